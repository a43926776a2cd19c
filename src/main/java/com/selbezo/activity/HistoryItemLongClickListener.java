package com.selbezo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.catbao.search.R;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryActivity activity;

    HistoryItemLongClickListener(HistoryActivity activity) {
		this.activity = activity;
    }

    /**
     * Stores the pressed row, then anchors the popup under the item's his_item_cw view, shifted
     * horizontally by screenWidth / 8. Returns false, so the event is not consumed.
     */
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		activity.selectedPosition = position;
		activity.popupMenu.showAsDropDown(view.findViewById(R.id.his_item_cw), activity.screenWidth / 8, 0);
        return false;
    }
}
