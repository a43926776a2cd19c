package com.selbezo.activity;

import android.content.DialogInterface;

final class HistoryDismissListener implements android.content.DialogInterface.OnClickListener {
    final HistoryActivity activity;

	HistoryDismissListener(HistoryActivity historyactivity) {
		activity = historyactivity;
    }

    /**
     * Only closes the dialog. History records and the list stay unchanged.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
