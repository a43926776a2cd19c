/*
 * Animates a fling of TouchImageView's image. The constructor marks the view as flinging and
 * starts a scroller at the current offset, with a range for each axis. Each run() moves the view's
 * matrix by the scroller's change since the last frame, then reposts itself while the scroller
 * still reports movement. cancelFling() sets the state back to NONE and stops the scroller, and
 * the next run() then drops it.
 */
package com.selbezo.image.util;

import android.graphics.Matrix;

final class FlingRunnable implements Runnable {
    int lastX;
    int lastY;
    ScrollerWrapper scroller;
    final TouchImageView view;

    FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        view.state = State.FLING;
        this.scroller = new ScrollerWrapper(view, view.context);
        view.matrix.getValues(view.matrixValues);
        // The fling starts from the image's current offset.
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX = startX;
        int maxX = startX;
        int minY = startY;
        int maxY = startY;
        // An axis gets a range only when the image is larger than the view. With a 1080 px view
        // and a 1620 px image, minX is -540 and maxX is 0, so the fling range keeps the image's
        // edges outside the view. Otherwise min and max both equal the start, and that axis stays
        // put.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - ((int) view.getImageWidth());
            maxX = 0;
        }
        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - ((int) view.getImageHeight());
            maxY = 0;
        }
        if (this.scroller.useOverScroller) {
            this.scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            this.scroller.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        this.lastX = startX;
        this.lastY = startY;
    }

    public final void cancelFling() {
        if (this.scroller != null) {
            this.view.state = State.NONE;
            if (this.scroller.useOverScroller) {
                this.scroller.overScroller.forceFinished(true);
                return;
            } else {
                this.scroller.scroller.forceFinished(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        boolean isFinished = this.scroller.useOverScroller ? this.scroller.overScroller.isFinished() : this.scroller.scroller.isFinished();
        if (isFinished) {
            // With the scroller cleared, a later cancelFling() does nothing.
            this.scroller = null;
            return;
        }
        boolean computeScrollOffset;
        if (this.scroller.useOverScroller) {
            computeScrollOffset = this.scroller.overScroller.computeScrollOffset();
        } else {
            this.scroller.scroller.computeScrollOffset();
            computeScrollOffset = this.scroller.scroller.computeScrollOffset();
        }
        if (computeScrollOffset) {
            int currX = this.scroller.useOverScroller ? this.scroller.overScroller.getCurrX() : this.scroller.scroller.getCurrX();
            int currY = this.scroller.useOverScroller ? this.scroller.overScroller.getCurrY() : this.scroller.scroller.getCurrY();
            // Moving by the difference rather than to the absolute position keeps any correction
            // made to the matrix between frames.
            int x = currX - this.lastX;
            int y = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            this.view.matrix.postTranslate(x, y);
            this.view.fixTranslation();
            this.view.setImageMatrix(this.view.matrix);
            TouchImageView.postAnimation(this.view, this);
        }
    }
}
