package com.selbezo.image.util;

/**
 * Animates a fling by stepping a scroller each frame and applying only the movement since the
 * previous frame to the view's matrix.
 */
final class FlingRunnable implements Runnable {
    int lastX;
    int lastY;
    ScrollerWrapper scroller;
    final TouchImageView view;

    FlingRunnable(TouchImageView touchImageview, int velocityX, int velocityY) {
        this.view = touchImageview;
        touchImageview.state = State.FLING;
        this.scroller = new ScrollerWrapper(touchImageview, touchImageview.context);
        touchImageview.matrix.getValues(touchImageview.matrixValues);
        // Indices 2 and 5 of a 3x3 matrix value array are the X and Y translations, so the fling
        // starts from the image's current offset.
        int startX = (int) touchImageview.matrixValues[2];
        int startY = (int) touchImageview.matrixValues[5];
        int minX = startX;
        int maxX = startX;
        int minY = startY;
        int maxY = startY;
        // If the image fits the view on an axis, min and max both stay at the start, so the fling
        // cannot move it on that axis. If it is wider, the offset may range from viewWidth minus
        // imageWidth up to 0; a view of 1080 and an image of 1620 give -540 to 0.
        if (touchImageview.getImageWidth() > touchImageview.viewWidth) {
            minX = touchImageview.viewWidth - ((int) touchImageview.getImageWidth());
            maxX = 0;
        }
        if (touchImageview.getImageHeight() > touchImageview.viewHeight) {
            minY = touchImageview.viewHeight - ((int) touchImageview.getImageHeight());
            maxY = 0;
        }
        ScrollerWrapper scrollerWrapper = this.scroller;
        if (scrollerWrapper.useOverScroller) {
            scrollerWrapper.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            scrollerWrapper.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
        // Deltas in run() are measured from here, so the first frame moves from the fling origin.
        this.lastX = startX;
        this.lastY = startY;
    }

    /**
     * Stops the scroller at once and resets the state to NONE; the next run() sees it finished and
     * drops it.
     */
    public final void cancelFling() {
        if (this.scroller != null) {
            this.view.state = State.NONE;
            ScrollerWrapper scrollerWrapper = this.scroller;
            if (scrollerWrapper.useOverScroller) {
                scrollerWrapper.overScroller.forceFinished(true);
                return;
            } else {
                scrollerWrapper.scroller.forceFinished(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        if (this.view.touchImageViewListener != null) {
        }
        ScrollerWrapper scrollerWrapper = this.scroller;
        // A finished scroller is cleared and the runnable is not reposted, which ends the
        // animation.
        boolean isFinished = scrollerWrapper.useOverScroller ? scrollerWrapper.overScroller.isFinished() : scrollerWrapper.scroller.isFinished();
        if (isFinished) {
            this.scroller = null;
            return;
        }
        ScrollerWrapper scrollerWrapper2 = this.scroller;
        boolean computeScrollOffset;
        if (scrollerWrapper2.useOverScroller) {
            computeScrollOffset = scrollerWrapper2.overScroller.computeScrollOffset();
        } else {
            scrollerWrapper2.scroller.computeScrollOffset();
            computeScrollOffset = scrollerWrapper2.scroller.computeScrollOffset();
        }
        if (computeScrollOffset) {
            ScrollerWrapper scrollerWrapper3 = this.scroller;
            int currX = scrollerWrapper3.useOverScroller ? scrollerWrapper3.overScroller.getCurrX() : scrollerWrapper3.scroller.getCurrX();
            ScrollerWrapper scrollerWrapper4 = this.scroller;
            int currY = scrollerWrapper4.useOverScroller ? scrollerWrapper4.overScroller.getCurrY() : scrollerWrapper4.scroller.getCurrY();
            // Only the change since the last frame is posted, so the matrix keeps adjustments made
            // between frames, such as the fixTranslation call below.
            int x = currX - this.lastX;
            int y = currY - this.lastY;
            this.lastX = currX;
            this.lastY = currY;
            this.view.matrix.postTranslate((float) x, (float) y);
            this.view.fixTranslation();
            this.view.setImageMatrix(this.view.matrix);
            // Reposts itself while the scroller still reports movement.
            TouchImageView.postAnimation(this.view, this);
        }
    }
}
