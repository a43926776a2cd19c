/*
 * Dialog button handler that finishes the CaptureActivity passed in, whatever the which argument
 * says.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

final class FinishDialogClickListener implements DialogInterface.OnClickListener {

	final CaptureActivity activity;

	FinishDialogClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
