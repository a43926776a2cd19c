/*
 * Closes the dialog on click and takes no other action, leaving the history data as it is.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

final class HistoryDismissListener implements DialogInterface.OnClickListener {
    final HistoryActivity activity;

	HistoryDismissListener(HistoryActivity activity) {
		this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
