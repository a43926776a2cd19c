package com.selbezo.activity;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements android.view.View.OnClickListener {
    final DialogBuilder builder;
	private final StyledDialog dialog;

	NegativeClickListener(DialogBuilder dialogbuilder, StyledDialog styleddialog) {
		builder = dialogbuilder;
		dialog = styleddialog;
    }

    /**
     * Forwards the click to the builder's listener as DialogInterface.BUTTON_NEGATIVE.
     */
    public final void onClick(View view) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
