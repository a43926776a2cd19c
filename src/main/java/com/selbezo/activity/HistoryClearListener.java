package com.selbezo.activity;

import android.content.DialogInterface;

final class HistoryClearListener implements android.content.DialogInterface.OnClickListener {
    final HistoryActivity activity;

	HistoryClearListener(HistoryActivity historyactivity) {
		activity = historyactivity;
    }

    /**
     * Dismisses first, then deletes every history record and redraws the list from the now empty
     * store.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
		activity.historyStore.deleteAll();
		activity.refreshList();
	}
}
