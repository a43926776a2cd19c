/*
 * Dismisses the dialog, empties the activity's history store with deleteAll, then refreshes the
 * list so it shows the now empty store.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

final class HistoryClearListener implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

	HistoryClearListener(HistoryActivity activity) {
		this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
		activity.historyStore.deleteAll();
		activity.refreshList();
	}
}
