/*
 * Returns false from every long click, so the event is not consumed and the view's default
 * long-click handling still runs.
 */
package com.selbezo.activity;

import android.view.View;

final class IndexLongClickListener implements View.OnLongClickListener {
	final IndexActivity activity;

    IndexLongClickListener(IndexActivity activity) {
        this.activity = activity;
    }

    public final boolean onLongClick(View view) {
        return false;
    }
}
