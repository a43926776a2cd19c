/*
 * Handles every raw touch on TouchImageView. Each event goes first to the gesture and scale
 * detectors, then one-finger dragging is applied to the view's matrix. Finally the matrix is set
 * on the view and the event is forwarded to any user touch listener.
 */
package com.selbezo.image.util;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

final class TouchListener implements View.OnTouchListener {
    private PointF lastTouch;
    final TouchImageView view;

    TouchListener(TouchImageView view) {
        this.view = view;
        this.lastTouch = new PointF();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float fixTransX;
        float fixTransY;
        this.view.gestureDetector.onTouchEvent(event);
        this.view.scaleDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        // Drag handling is skipped in ZOOM and ANIMATE_ZOOM, so finger movement does not disturb a
        // pinch or a zoom animation.
        if (this.view.state == State.NONE || this.view.state == State.DRAG || this.view.state == State.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.lastTouch.set(curr);
                    // A new touch stops a running fling so the finger takes over the image at
                    // once.
                    if (this.view.flingRunnable != null) {
                        this.view.flingRunnable.cancelFling();
                    }
                    this.view.state = State.DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.view.state != State.DRAG) {
                        break;
                    }
                    // On each axis, the finger's movement since the previous event passes through
                    // fixDragTranslation, together with the view and image size, before it moves
                    // the matrix.
                    fixTransX = TouchImageView.fixDragTranslation(curr.x - this.lastTouch.x, this.view.viewWidth, this.view.getImageWidth());
                    fixTransY = TouchImageView.fixDragTranslation(curr.y - this.lastTouch.y, this.view.viewHeight, this.view.getImageHeight());
                    this.view.matrix.postTranslate(fixTransX, fixTransY);
                    this.view.fixTranslation();
                    this.lastTouch.set(curr.x, curr.y);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.view.state = State.NONE;
                    break;
            }
        }
        this.view.setImageMatrix(this.view.matrix);
        if (this.view.userTouchListener != null) {
            this.view.userTouchListener.onTouch(v, event);
        }
        return true;
    }
}
