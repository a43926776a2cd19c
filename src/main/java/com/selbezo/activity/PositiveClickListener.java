package com.selbezo.activity;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements android.view.View.OnClickListener {
    final DialogBuilder builder;
    private final StyledDialog dialog;

	PositiveClickListener(DialogBuilder dialogbuilder, StyledDialog styleddialog) {
		builder = dialogbuilder;
		dialog = styleddialog;
    }

    /**
     * Forwards the click to the builder's listener as DialogInterface.BUTTON_POSITIVE.
     */
    public final void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
