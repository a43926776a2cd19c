/*
 * View click handler that finishes the CaptureActivity passed to its constructor each time the
 * view is tapped.
 */
package com.selbezo.activity;

import android.view.View;

final class FinishClickListener
		implements View.OnClickListener {

	final CaptureActivity activity;

	FinishClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {     //点击后结束当前界面
		activity.finish();
	}
}
