package com.selbezo.image.util;

import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates the scale from the current one to targetZoom around a focus point, one step per
 * animation frame, and leaves the view in NONE at the end.
 */
final class ZoomRunnable implements Runnable {
    private static final float ZOOM_TIME = 500.0f;
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private final long startTime;
    private final float startZoom;
    private final float targetZoom;
    private final float focusX;
    private final float focusY;
    private final boolean stretch;
    final TouchImageView view;

    ZoomRunnable(TouchImageView view, float targetZoom, float focusX, float focusY, boolean stretch) {
        this.view = view;
        // ANIMATE_ZOOM keeps TouchListener from dragging while the zoom runs.
        view.state = State.ANIMATE_ZOOM;
        this.startTime = SystemClock.uptimeMillis();
        this.startZoom = view.currentScale;
        this.targetZoom = targetZoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.stretch = stretch;
    }

    @Override
    public final void run() {
        float t = Math.min(1.0f, (SystemClock.uptimeMillis() - this.startTime) / ZOOM_TIME);
        float zoom = this.startZoom + this.interpolator.getInterpolation(t) * (this.targetZoom - this.startZoom);
        // zoomBy takes a factor, so the wanted scale is divided by the one reached so far.
        TouchImageView.zoomBy(this.view, zoom / this.view.currentScale, this.focusX, this.focusY, this.stretch);
        if (t < 1.0f) {
            this.view.setImageMatrix(this.view.matrix);
            TouchImageView.postAnimation(this.view, this);
            return;
        }
        // The last step lands on targetZoom exactly, so GestureListener's test against minScale
        // holds after a double tap back.
        this.view.currentScale = this.targetZoom;
        this.view.setImageMatrix(this.view.matrix);
        this.view.state = State.NONE;
    }
}
