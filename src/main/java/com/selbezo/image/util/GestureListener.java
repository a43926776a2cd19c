/*
 * Turns gestures from the view's GestureDetector into actions on TouchImageView: double taps
 * toggle zoom and flings start a FlingRunnable. Taps and long presses go to the view's double-tap
 * listener or to its click handlers.
 */
package com.selbezo.image.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    GestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        boolean doubleTapConsumed = false;
        if (this.view.doubleTapListener != null) {
            doubleTapConsumed = this.view.doubleTapListener.onDoubleTap(e);
        }
        // This runs only when no gesture or animation is active. At exactly minScale the target is
        // maxScale, and at any other scale it is minScale, so with a range of 1 to 3 a double tap
        // at 1.5 zooms out to 1.
        if (this.view.state == State.NONE) {
            float targetZoom = this.view.currentScale == this.view.minScale ? this.view.maxScale : this.view.minScale;
            TouchImageView.postAnimation(this.view, new ZoomRunnable(this.view, targetZoom, e.getX(), e.getY(), false));
            doubleTapConsumed = true;
        }
        return doubleTapConsumed;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        if (this.view.doubleTapListener != null) {
            return this.view.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Stopping the old fling first leaves flingRunnable referring only to the fling now
        // animating.
        if (this.view.flingRunnable != null) {
            this.view.flingRunnable.cancelFling();
        }
        this.view.flingRunnable = new FlingRunnable(this.view, (int) velocityX, (int) velocityY);
        TouchImageView.postAnimation(this.view, this.view.flingRunnable);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        this.view.performLongClick();
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return this.view.doubleTapListener != null ? this.view.doubleTapListener.onSingleTapConfirmed(e) : this.view.performClick();
    }
}
