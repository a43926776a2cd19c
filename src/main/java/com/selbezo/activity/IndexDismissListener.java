/*
 * Only dismisses the dialog it is attached to when clicked, and leaves IndexActivity's state as it
 * is.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

final class IndexDismissListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

	IndexDismissListener(IndexActivity activity) {
		this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
