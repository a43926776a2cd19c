/*
 * Robolectric tests for the Shortestpath route screen, covering a route on one floor, a route
 * across floors through an elevator pair, and the compass and back button. Before each test,
 * external storage is marked mounted and a StorageManager is built. Each test then starts the
 * screen through route(), which pumps the main looper until the route and compass view exist, and
 * checks the screen's public fields.
 */
package com.welritor.searching.paintroad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import com.selbezo.pathfind.StorageManager;

@RunWith(RobolectricTestRunner.class)
public class ShortestpathTest {
    @Before
    public void copyMap() {
        // Storage must read as mounted before StorageManager is constructed on the next line, so
        // this order matters.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new StorageManager(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getResources());
    }

    /** Starts the route screen as IndexActivity.navigateToCar does, and waits for the route and the splash. */
    private static Shortestpath route(String car, String user) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Shortestpath.class)
                .putExtra("stamp", 1).putExtra("start", car).putExtra("end", user);
        Shortestpath screen = Robolectric.buildActivity(Shortestpath.class, intent).setup().get();
        // Polls at most 100 times at 50 ms each, about five seconds in all, and stops once the map
        // has a start point and the compass view exists. On timeout it still returns the screen,
        // so the test's own assertions are what fail.
        for (int i = 0; i < 100 && (screen.mapView.startX == 0 || screen.compassView == null); i++) {
            Thread.sleep(50);
            // Idling runs the tasks posted to the main thread meanwhile, so results handed back
            // from other threads reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void sameFloorRouteRunsFromUserToCarWithIcons() throws Exception {
        Shortestpath screen = route("30", "13");
        int[][] at = screen.nodeCoords;
        // The start extra is the car, 30, and the end extra is the user, 13, yet the route is
        // expected to run from node 13 to node 30.
        assertEquals(13, screen.routeNodes[0]);
        assertEquals(30, screen.routeNodes[screen.routeNodes.length - 1]);
        assertTrue(screen.routeNodes.length > 2);
        RectF bounds = new RectF();
        screen.routePathA.computeBounds(bounds, true);
        // RectF.contains leaves out the right and bottom edges, so the bounds grow by one pixel
        // per side to count endpoints lying on them.
        bounds.inset(-1, -1);
        assertTrue(bounds.contains(at[13][0], at[13][1]) && bounds.contains(at[30][0], at[30][1]));
        assertTrue(screen.routePathB.isEmpty());
        MySurfaceView3 map = screen.mapView;
        assertArrayEquals(new int[] {at[13][0], at[13][1], at[30][0], at[30][1]},
                new int[] {map.startX, map.startY, map.endX, map.endY});
        // An elevator x of 0 means no elevator marker is placed on a one-floor route.
        assertEquals(0, map.elevator1X);

        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, screen.carImage.getVisibility());
        assertEquals(View.VISIBLE, screen.promptView.getVisibility());
        screen.promptView.performClick();
        assertEquals(View.GONE, screen.promptView.getVisibility());
        // The click hides the prompt and saves "yes", so the second visit below builds no prompt
        // view at all.
        assertEquals("yes", screen.getSharedPreferences("FirstPromat", 0).getString("path_promat", ""));
        assertEquals(null, route("30", "13").promptView);
    }

    @Test
    public void otherFloorRouteGoesThroughNearestElevatorPair() throws Exception {
        Shortestpath screen = route("118", "13");
        // Elevators on the first floor are nodes 1 to 12, and each one's partner on the other
        // floor is 104 higher. For example, lift 5 pairs with node 109.
        int lift = screen.pathIndex1;
        assertTrue(lift >= 1 && lift <= 12);
        assertEquals(lift + 104, screen.pathIndex2);
        assertEquals(13, screen.routeNodes[0]);
        assertEquals(lift, screen.routeNodes[screen.routeNodes.length - 1]);
        assertEquals(lift + 104, screen.transferNodes[0]);
        assertEquals(118, screen.transferNodes[screen.transferNodes.length - 1]);
        int[][] at = screen.nodeCoords;
        // Brute-force check that the chosen lift minimises the sum of straight-line legs user to
        // lift and partner to car, with 2 pixels of slack. Lifts 10 and 12 are left out of the
        // comparison.
        for (int other = 1; other <= 12; other++) {
            if (other != 10 && other != 12) {
                double best = Math.hypot(at[13][0] - at[lift][0], at[13][1] - at[lift][1])
                        + Math.hypot(at[118][0] - at[lift + 104][0], at[118][1] - at[lift + 104][1]);
                double via = Math.hypot(at[13][0] - at[other][0], at[13][1] - at[other][1])
                        + Math.hypot(at[118][0] - at[other + 104][0], at[118][1] - at[other + 104][1]);
                assertTrue(best <= via + 2);
            }
        }
        assertEquals(at[lift][0], screen.mapView.elevator1X);
        assertEquals(at[lift + 104][1], screen.mapView.elevator2Y);
        assertFalse(screen.routePathB.isEmpty());
    }

    @Test
    public void compassFollowsSensorsAndBackButtonCloses() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor field = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(gravity);
        shadowOf(sensors).addSensor(field);
        Shortestpath screen = route("30", "13");
        // a dialog-style screen over it pauses it without stopping it
        screen.onPause();
        // Pausing must unregister the sensor listener, and resuming must register it again before
        // the events below.
        assertFalse(shadowOf(sensors).hasListener(screen.sensorListener));
        screen.onResume();
        // With gravity only on z the device lies flat. The field's horizontal part points along
        // +x, a quarter turn from the device's y axis, which the test expects to appear as a
        // 90-degree compass rotation.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(gravity).setValues(new float[] {0, 0, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(field).setValues(new float[] {20, 0, -40}).build());
        assertEquals(90, screen.compassView.getRotation(), 0.01);

        ViewGroup content = screen.findViewById(android.R.id.content);
        Button back = null;
        // The back button is looked for only among direct children of the content frame, and the
        // last Button found wins.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof Button) {
                back = (Button) content.getChildAt(i);
            }
        }
        assertNotNull(back);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the screen must close on touch down
        // rather than on a full click.
        back.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(screen.isFinishing());
    }
}
