/*
 * Bridges a View click on the dialog's negative button to the builder's DialogInterface listener,
 * passing the StyledDialog so that listener can dismiss it. create() installs it only when a
 * negative listener was set.
 */
package com.selbezo.activity;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
	private final StyledDialog dialog;

	NegativeClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
    }

    /**
     * Forwards the click to the builder's listener as DialogInterface.BUTTON_NEGATIVE.
     */
    public final void onClick(View view) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
