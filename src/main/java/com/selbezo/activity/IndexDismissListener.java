package com.selbezo.activity;

import android.content.DialogInterface;

final class IndexDismissListener implements android.content.DialogInterface.OnClickListener {
    final IndexActivity activity;

	IndexDismissListener(IndexActivity indexactivity) {
		activity = indexactivity;
    }

    /**
     * Closes the confirm dialog and leaves the activity running.
     */
    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
