/*
 * Closes the CaptureActivity it was given when the dialog it is attached to is cancelled.
 */
package com.selbezo.activity;

import android.content.DialogInterface;

final class FinishCancelListener implements DialogInterface.OnCancelListener {

	final CaptureActivity activity;

	FinishCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
