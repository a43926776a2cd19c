/*
 * Drives pinch zoom. While the pinch lasts the view is in ZOOM, and each scale step is applied
 * through zoomBy at the gesture's focus point. When the pinch ends, a scale left outside the
 * allowed range is animated back into it.
 */
package com.selbezo.image.util;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        TouchImageView.zoomBy(this.view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        this.view.state = State.ZOOM;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        boolean animateToZoomBoundary = false;
        this.view.state = State.NONE;
        // With maxScale 3, a scale of 3.4 targets 3 around the view's center, while a scale
        // already within range starts no animation.
        float targetZoom = this.view.currentScale;
        if (this.view.currentScale > this.view.maxScale) {
            targetZoom = this.view.maxScale;
            animateToZoomBoundary = true;
        } else if (this.view.currentScale < this.view.minScale) {
            targetZoom = this.view.minScale;
            animateToZoomBoundary = true;
        }
        if (animateToZoomBoundary) {
            TouchImageView.postAnimation(this.view, new ZoomRunnable(this.view, targetZoom, this.view.viewWidth / 2, this.view.viewHeight / 2, true));
        }
    }
}
