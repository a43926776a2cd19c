/*
 * Drives the map view of the main screen with synthetic touch events and checks its image matrix.
 * touch builds one- or two-finger events with a shared down time, and advances the main looper
 * clock after each one so later events carry later times. The tests cover the initial fit, pinch
 * zoom around the fingers, bounded panning, double-tap zoom, fling and the tap and long-press
 * hooks. The view's viewWidth, viewHeight, currentScale and state fields are read directly.
 */
package com.selbezo.image.util;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.catbao.search.R;
import com.selbezo.activity.IndexActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchImageViewTest {
    /**
     * Places pointer index 1 in the action bits, so POINTER_DOWN and POINTER_UP refer to the
     * second finger.
     */
    private static final int POINTER_2 = 1 << ACTION_POINTER_INDEX_SHIFT;
    private IndexActivity activity;
    private TouchImageView view;
    /**
     * Down time of the current gesture; every later event of that gesture reuses it.
     */
    private long down;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(IndexActivity.class);
        // Running the tasks already posted gives the view its size before any test reads viewWidth
        // or the matrix.
        idle(0);
        view = activity.findViewById(R.id.img);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private float[] values() {
        float[] v = new float[9];
        // Matrix.getValues fills all nine entries; the tests use MSCALE_X, MTRANS_X and MTRANS_Y.
        view.getImageMatrix().getValues(v);
        return v;
    }

    // One finger at (x, y), or two at x - span/2 and x + span/2 when span > 0; 10 ms pass after it.
    private void touch(int action, float x, float y, float span) {
        int n = span > 0 ? 2 : 1;
        PointerProperties[] pp = new PointerProperties[n];
        PointerCoords[] pc = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new PointerProperties();
            pp[i].id = i;
            pc[i] = new PointerCoords();
            // Pointer 0 goes at x - span/2 and pointer 1 at x + span/2; with span 200 they are 200
            // px apart, centred on x.
            pc[i].x = x + (i == 0 ? -span : span) / 2;
            pc[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        if (action == ACTION_DOWN) down = now;
        // The trailing arguments give zero meta and button state, a precision of 1 and zero
        // device, edge, source and flags.
        view.dispatchTouchEvent(obtain(down, now, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        // Advancing 10 ms keeps event times distinct, which gives movement a velocity for the
        // fling test.
        idle(10);
    }

    private void tap(float x, float y) {
        touch(ACTION_DOWN, x, y, 0);
        touch(ACTION_UP, x, y, 0);
        // A tap takes 70 ms in all, so the second tap of doubleTap lands 70 ms after the first.
        idle(50);
    }

    private void doubleTap() {
        tap(160, 150);
        tap(160, 150);
        // One second lets any zoom animation finish before the scale is checked.
        idle(1000);
    }

    @Test
    public void mapFitsTheView() {
        float[] v = values();
        float w = view.getImageWidth(), h = view.getImageHeight();
        assertTrue(view.viewWidth > 0 && view.viewHeight > 0);
        assertEquals(view.getDrawable().getIntrinsicWidth() * v[Matrix.MSCALE_X], w, 0.01);
        assertTrue(w <= view.viewWidth && h <= view.viewHeight);
        // The drawable is scaled to fit inside the view and fills at least one dimension.
        assertTrue(w == view.viewWidth || h == view.viewHeight);
        // Any leftover space is split evenly, so the fitted image is centred on both axes.
        assertEquals((view.viewWidth - w) / 2, v[Matrix.MTRANS_X], 0.01);
        assertEquals((view.viewHeight - h) / 2, v[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void pinchZoomsAroundFingersAndSettlesAtThree() {
        float fx = view.viewWidth / 2 + 10, fy = view.viewHeight / 2 + 10;
        Matrix inv = new Matrix();
        view.getImageMatrix().invert(inv);
        // The image point under the fingers' centre, found through the inverse matrix, must stay
        // under that centre after zooming.
        float[] p = {fx, fy};
        inv.mapPoints(p);
        touch(ACTION_DOWN, fx - 100, fy, 0);
        touch(ACTION_POINTER_DOWN | POINTER_2, fx, fy, 200);
        touch(ACTION_MOVE, fx, fy, 250);
        touch(ACTION_MOVE, fx, fy, 500);
        // Moving the span from 250 to 500 gives a scale of 2, the ratio between those two moves
        // rather than against the starting 200.
        assertEquals(2f, view.currentScale, 0.01);
        view.getImageMatrix().mapPoints(p);
        assertEquals(fx, p[0], 0.5);
        assertEquals(fy, p[1], 0.5);
        touch(ACTION_MOVE, fx, fy, 1000);
        // Pinching past 3 is allowed while the fingers are down; after release the scale settles
        // back to exactly 3 and the state returns to NONE.
        assertTrue(view.currentScale > 3);
        touch(ACTION_POINTER_UP | POINTER_2, fx, fy, 1000);
        // The first finger lifts at fx - 500, where the span of 1000 left it.
        touch(ACTION_UP, fx - 500, fy, 0);
        idle(1000);
        assertEquals(3f, view.currentScale, 0);
        assertEquals(State.NONE, view.state);
    }

    @Test
    public void dragPansOnlyWithinTheImage() {
        float[] fit = values();
        touch(ACTION_DOWN, 100, 100, 0);
        touch(ACTION_MOVE, 150, 150, 0);
        // At the fitted scale a drag leaves every matrix value unchanged.
        assertArrayEquals(fit, values(), 0);
        touch(ACTION_UP, 150, 150, 0);
        doubleTap();
        float[] v = values();
        touch(ACTION_DOWN, 100, 100, 0);
        touch(ACTION_MOVE, 130, 120, 0);
        // Once zoomed in by doubleTap, the translation follows the finger exactly, here by 30 and
        // 20 px.
        assertEquals(v[Matrix.MTRANS_X] + 30, values()[Matrix.MTRANS_X], 0.01);
        assertEquals(v[Matrix.MTRANS_Y] + 20, values()[Matrix.MTRANS_Y], 0.01);
        touch(ACTION_MOVE, 2000, 2000, 0);
        // A huge drag is clamped so the image's left and top edges stop at the view's edges.
        assertEquals(0, values()[Matrix.MTRANS_X], 0.01);
        assertEquals(0, values()[Matrix.MTRANS_Y], 0.01);
        touch(ACTION_MOVE, -2000, -2000, 0);
        // Dragging the other way stops the right and bottom edges at the view's edges, that is,
        // translation equals view size minus image size.
        assertEquals(view.viewWidth - view.getImageWidth(), values()[Matrix.MTRANS_X], 0.01);
        assertEquals(view.viewHeight - view.getImageHeight(), values()[Matrix.MTRANS_Y], 0.01);
    }

    @Test
    public void doubleTapTogglesOneAndThree() {
        float[] fit = values();
        doubleTap();
        assertEquals(3f, view.currentScale, 0);
        assertEquals(State.NONE, view.state);
        doubleTap();
        assertEquals(1f, view.currentScale, 0);
        // The second double tap returns to scale 1 and restores the fitted matrix, within
        // rounding.
        assertArrayEquals(fit, values(), 0.01f);
    }

    @Test
    public void flingGlidesOnAfterTheFingerLifts() {
        doubleTap();
        touch(ACTION_DOWN, 200, 150, 0);
        touch(ACTION_MOVE, 190, 150, 0);
        touch(ACTION_MOVE, 180, 150, 0);
        // The finger moves left 20 px over two 10 ms steps; the position at lift is the baseline
        // for the glide.
        float lifted = values()[Matrix.MTRANS_X];
        touch(ACTION_UP, 180, 150, 0);
        idle(1000);
        float x = values()[Matrix.MTRANS_X];
        assertTrue(x < lifted - 50);
        // The glide carries the image more than 50 px further and ends clamped at the right edge,
        // within 1 px.
        assertEquals(view.viewWidth - view.getImageWidth(), x, 1);
    }

    @Test
    public void tapClosesPanelsAndLongPressReachesIndexListener() {
        activity.findViewById(R.id.ting_car_btn).performClick();
        View one = activity.findViewById(R.id.one);
        assertEquals(View.VISIBLE, one.getVisibility());
        tap(100, 100);
        idle(500);
        // A tap on the map hides the open parking panel once the pending 500 ms have run.
        assertEquals(View.GONE, one.getVisibility());
        View.OnLongClickListener app = shadowOf(view).getOnLongClickListener();
        assertEquals("IndexLongClickListener", app.getClass().getSimpleName());
        boolean[] hit = {false};
        // The existing listener is wrapped so the test can record the call and still let it run.
        view.setOnLongClickListener(v -> {
            hit[0] = true;
            return app.onLongClick(v);
        });
        touch(ACTION_DOWN, 100, 100, 0);
        // Holding the finger down for a second without lifting must fire the long click.
        idle(1000);
        assertTrue(hit[0]);
    }
}
