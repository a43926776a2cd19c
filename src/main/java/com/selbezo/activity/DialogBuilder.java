/*
 * Assembles a custom dialog from a layout that the constructor inflates once. The setters record
 * the title, message, button texts and listeners, and each returns the builder so calls can be
 * chained. create() writes these values into that view and attaches it to a new StyledDialog.
 * Button clicks reach the stored DialogInterface listeners through PositiveClickListener and
 * NegativeClickListener, which read the listener fields back from this builder, so those two
 * fields are package-visible.
 */
package com.selbezo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.catbao.search.R;

public final class DialogBuilder {
	private String positiveText;
	private String negativeText;
	private String title;
	private String message;
	private View customView;
	private View view;
	private Context context;
	/**
	 * PositiveClickListener reads this field when the button is clicked, not when create() runs,
	 * so a later setPositiveButton on the same builder changes what an existing dialog's button
	 * calls.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	

	public DialogBuilder(Context context) {
		this.context = context;
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated with a null parent, and create() supplies the layout params when it
        // attaches it.
        this.view = layoutInflater.inflate(R.layout.dialog_normal_layout, null);
	}

	public final DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

	public final DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

	public final DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return  this;
    }

	public final DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return  this;
    }

	public final StyledDialog create() {
        final StyledDialog dialog = new StyledDialog(context);
        dialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((TextView) view.findViewById(R.id.title)).setText(title);
        // A button is hidden with GONE unless its text was set. If it has text but no listener, it
        // is shown but does nothing on click. The dialog does not dismiss itself, so listeners
        // such as HistoryClearListener call dismiss themselves.
        if (positiveText != null) {
			((Button) view.findViewById(R.id.positiveButton)).setText(positiveText);
            if (positiveListener != null) {
                ((Button) view.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveClickListener(this, dialog));
            }
        } else {
            view.findViewById(R.id.positiveButton).setVisibility(View.GONE);
        }

		if (negativeText != null) {
			((Button) view.findViewById(R.id.negativeButton)).setText(negativeText);
			if (negativeListener != null) {
				((Button) view.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeClickListener(this, dialog));
			}
		} else {
			view.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

        // message takes precedence over customView, and when neither is set the content area keeps
        // what the layout already holds.
        if (message != null) {
            ((TextView) view.findViewById(R.id.message)).setText(message);
        } else if (customView != null){
            ((LinearLayout) view.findViewById(R.id.content)).removeAllViews();
            ((LinearLayout) view.findViewById(R.id.content)).addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dialog.setContentView(view);
        return dialog;
    }
}
