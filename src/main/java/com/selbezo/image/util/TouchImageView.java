package com.selbezo.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose image can be pinched, double tapped, dragged and flung. The image is fitted
 * inside the view at scale 1; currentScale is measured from that fitted size.
 */
public class TouchImageView extends ImageView {
    State state;
    Context context;
    Matrix matrix;
    float[] matrixValues;
    int viewWidth;
    int viewHeight;
    float currentScale;
    float minScale;
    float maxScale;
    FlingRunnable flingRunnable;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener userTouchListener;
    // The image's size on screen at scale 1.
    private float fitWidth;
    private float fitHeight;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.state = State.NONE;
        this.matrix = new Matrix();
        this.matrixValues = new float[9];
        this.currentScale = 1.0f;
        this.minScale = 1.0f;
        this.maxScale = 3.0f;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageMatrix(this.matrix);
        // The view's own listener; one set by the app is kept in userTouchListener and called from
        // it.
        super.setOnTouchListener(new TouchListener(this));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.userTouchListener = l;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        fitImage();
    }

    /**
     * Scales the image to fit inside the view, centres it and resets currentScale to 1. A 323x512
     * image in a 320x300 view is scaled by 300/512 to about 189x300.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        float fit = Math.min(this.viewWidth / drawableWidth, this.viewHeight / drawableHeight);
        this.fitWidth = drawableWidth * fit;
        this.fitHeight = drawableHeight * fit;
        this.currentScale = 1.0f;
        this.matrix.setScale(fit, fit);
        this.matrix.postTranslate((this.viewWidth - this.fitWidth) / 2, (this.viewHeight - this.fitHeight) / 2);
        setImageMatrix(this.matrix);
    }

    float getImageWidth() {
        return this.fitWidth * this.currentScale;
    }

    float getImageHeight() {
        return this.fitHeight * this.currentScale;
    }

    /**
     * Moves the matrix back so that the image covers the view on an axis where it is larger, and
     * centres it on an axis where it is smaller.
     */
    void fixTranslation() {
        this.matrix.getValues(this.matrixValues);
        float fixTransX = fixTrans(this.matrixValues[Matrix.MTRANS_X], this.viewWidth, getImageWidth());
        float fixTransY = fixTrans(this.matrixValues[Matrix.MTRANS_Y], this.viewHeight, getImageHeight());
        this.matrix.postTranslate(fixTransX, fixTransY);
    }

    /**
     * The correction for one axis. Content larger than the view may sit from viewSize minus
     * contentSize up to 0; a view of 320 and an image of 567 allow -247 to 0.
     */
    private static float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        float minTrans = viewSize - contentSize;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        return 0;
    }

    /**
     * Runs the runnable on the next animation frame.
     */
    static void postAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

    /**
     * On an axis where the content fits the view there is nothing to drag, so the delta is dropped.
     */
    static float fixDragTranslation(float delta, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return 0;
        }
        return delta;
    }

    /**
     * Scales the image by factor around the focus point. The result stays within minScale and
     * maxScale; with stretch it may go a quarter past them, which the pinch's end animates back.
     */
    static void zoomBy(TouchImageView view, float factor, float focusX, float focusY, boolean stretch) {
        float lowerScale = view.minScale;
        float upperScale = view.maxScale;
        if (stretch) {
            lowerScale = view.minScale * 0.75f;
            upperScale = view.maxScale * 1.25f;
        }
        float origScale = view.currentScale;
        view.currentScale *= factor;
        if (view.currentScale > upperScale) {
            view.currentScale = upperScale;
            factor = upperScale / origScale;
        } else if (view.currentScale < lowerScale) {
            view.currentScale = lowerScale;
            factor = lowerScale / origScale;
        }
        view.matrix.postScale(factor, factor, focusX, focusY);
        view.fixTranslation();
    }
}
