/*
 * Touch handler for the activity's back button: a press shows the pressed background and closes
 * the activity at once, and a release sets the same background again.
 */
package com.welritor.searching.paintroad;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.catbao.search.R;

final class BackButtonTouchListener implements View.OnTouchListener {
    private final Button button;
    final Shortestpath activity;

    BackButtonTouchListener(final Shortestpath activity, final Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setBackgroundResource(R.drawable.btn_back_over);
            activity.finish();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            button.setBackgroundResource(R.drawable.btn_back_over);
        }
        // Returning false leaves the event unconsumed, so the button's own touch handling still
        // runs.
        return false;
    }
}
