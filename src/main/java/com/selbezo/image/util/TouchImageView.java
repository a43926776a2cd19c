package com.selbezo.image.util;

// SKELETON: replaced by the real view.
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {
    State state = State.NONE;
    Context context;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    int viewWidth, viewHeight;
    float currentScale = 1, minScale = 1, maxScale = 3;
    FlingRunnable flingRunnable;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener userTouchListener;
    TouchImageViewListener touchImageViewListener;

    public TouchImageView(Context context, AttributeSet attrs) { super(context, attrs); this.context = context; }
    float getImageWidth() { return 0; }
    float getImageHeight() { return 0; }
    void fixTranslation() { }
    static void postAnimation(View view, Runnable runnable) { }
    static float fixDragTranslation(float delta, float viewSize, float contentSize) { return delta; }
    static void zoomBy(TouchImageView view, double factor, float focusX, float focusY, boolean stretch) { }
}
