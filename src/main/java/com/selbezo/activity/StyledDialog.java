/*
 * Plain Dialog built with the app's R.style.Dialog theme.
 */
package com.selbezo.activity;

import android.app.Dialog;
import android.content.Context;

import com.catbao.search.R;

public final class StyledDialog extends Dialog {

	public StyledDialog(Context context) {
		super(context, R.style.Dialog);
	}
}
