/*
 * Turns a View click on the positive button into a call on the builder's DialogInterface listener,
 * handing over the StyledDialog so the listener can close it. create() installs it only if a
 * positive listener exists.
 */
package com.selbezo.activity;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    private final StyledDialog dialog;

	PositiveClickListener(DialogBuilder builder, StyledDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
    }

    /**
     * Forwards the click to the builder's listener as DialogInterface.BUTTON_POSITIVE.
     */
    public final void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
