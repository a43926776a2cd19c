package com.selbezo.activity;

import android.view.View;

final class IndexLongClickListener implements android.view.View.OnLongClickListener {
	final IndexActivity activity;

    IndexLongClickListener(IndexActivity indexactivity) {
        activity = indexactivity;
    }

    /**
     * Does nothing. Returning false leaves the long press unconsumed.
     */
    public final boolean onLongClick(View view) {
        return false;
    }
}
