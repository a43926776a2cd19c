/*
 * Tests the main screen end to end: switching floor maps, the first-run hints and help menu,
 * parking by spot number, finding the car again, and leaving the app. Parking and finding go
 * through ScanNumberActivity, whose result is handed back to the main screen by hand with
 * receiveResult. Saved records are read back through UserDao. The exit test swaps in a
 * SecurityManager so that a process exit becomes a catchable exception.
 */
package com.selbezo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.catbao.search.R;
import com.selbezo.database.UserDao;
import com.selbezo.node.ParkingRecord;
import com.selbezo.pathfind.StorageManager;
import com.welritor.searching.paintroad.Shortestpath;

import java.io.File;
import java.security.Permission;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * A fresh main screen, created by start before each test.
     */
    private IndexActivity index;

    @Before
    public void start() {
        // Storage is marked mounted before the activity is created; the exit test later reads map
        // files from that storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        index = Robolectric.setupActivity(IndexActivity.class);
    }

    @After
    public void allowExit() {
        // blockExit leaves its SecurityManager installed, so it is removed after every test to let
        // later tests and the runner exit normally.
        System.setSecurityManager(null);
    }

    private void click(int id) {
        index.findViewById(id).performClick();
    }

    private int mapColour() {
        // The top-left pixel of the displayed bitmap serves as a fingerprint of which floor map is
        // showing.
        return ((BitmapDrawable) ((android.widget.ImageView) index.findViewById(R.id.img)).getDrawable())
                .getBitmap().getPixel(0, 0);
    }

    @Test
    public void mainScreenSwitchesFloorsAndShowsHelpAndHints() {
        int first = mapColour();
        click(R.id.btn_second);
        int second = mapColour();
        click(R.id.btn_third);
        // Each of the three floors must give a different colour, and returning to the first floor
        // must give back its colour.
        assertTrue(first != second && second != mapColour() && first != mapColour());
        click(R.id.btn_first);
        assertEquals(first, mapColour());

        View hint = index.findViewById(R.id.help_rl);
        // The first-run hint is showing on a fresh start, and a tap dismisses it.
        assertEquals(View.VISIBLE, hint.getVisibility());
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        click(R.id.ting_car_btn);
        View fsHint = index.findViewById(R.id.help_fs);
        assertEquals(View.VISIBLE, fsHint.getVisibility());
        fsHint.performClick();
        // A newly created main screen starts with help_rl hidden, so dismissing the hints must
        // persist beyond the activity instance.
        assertEquals(View.GONE, Robolectric.setupActivity(IndexActivity.class).findViewById(R.id.help_rl).getVisibility());

        click(R.id.title_right);
        assertEquals(View.VISIBLE, index.findViewById(R.id.help_item).getVisibility());
        // cz_tishi brings the first-run hint back and closes the help menu in the same click.
        click(R.id.cz_tishi);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(View.GONE, index.findViewById(R.id.help_item).getVisibility());
    }

    /** 停车, 输入车位, a number on a floor, 确定: the result handed back to IndexActivity. */
    private static Intent parkByNumber(IndexActivity index, int floorRadio, String number) {
        index.findViewById(R.id.ting_car_btn).performClick();
        // Panel "one" is the parking panel opened by ting_car_btn; its number entry must start
        // ScanNumberActivity with tz set to 1.
        index.findViewById(R.id.one).findViewById(R.id.xuan_scan_car_number).performClick();
        Intent started = shadowOf(index).getNextStartedActivityForResult().intent;
        assertEquals(1, started.getIntExtra("tz", 0));
        ScanNumberActivity scan = Robolectric.buildActivity(ScanNumberActivity.class, started).setup().get();
        scan.findViewById(floorRadio).performClick();
        ((EditText) scan.findViewById(R.id.carNumberdt)).setText(number);
        scan.findViewById(R.id.search).performClick();
        // An invalid number leaves no OK result, so null tells the caller that nothing was handed
        // back.
        if (shadowOf(scan).getResultCode() != Activity.RESULT_OK) {
            return null;
        }
        // receiveResult delivers the scan result to the main screen as if ScanNumberActivity had
        // returned, which triggers saving and the dialog.
        shadowOf(index).receiveResult(started, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        return shadowOf(scan).getResultIntent();
    }

    @Test
    public void parkByNumberSavesRecordAndShowsZone() {
        Intent result = parkByNumber(index, R.id.radio2, "20");
        // Spot "20" on the radio2 floor resolves to zone code "19", and its neighbour range 20--35
        // is stored with the 周围车位 prefix.
        assertEquals("19", result.getStringExtra("ma"));
        List<ParkingRecord> records = new UserDao(index).queryAll();
        assertEquals("19", records.get(0).getStopPlace());
        assertEquals("周围车位:20--35", records.get(0).getParkingSpot());
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
        // The dialog text combines the zone name, the neighbour range and the saved prompt,
        // separated by newlines.
        assertEquals("区域:B2层-A区\n周围车位:20--35\n已保存,是否退出", message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The same number on the radio1 floor resolves to "121" instead, so the chosen floor
        // changes the result.
        assertEquals("121", parkByNumber(index, R.id.radio1, "20").getStringExtra("ma"));
    }

    @Test
    public void badSpotNumbersShowToastsAndReturnNothing() {
        // A non-numeric entry and an out-of-range number each get their own toast, and neither
        // saves a record.
        assertNull(parkByNumber(index, R.id.radio1, "1x"));
        assertEquals("请输入数字车位号码(数字)", ShadowToast.getTextOfLatestToast());
        assertNull(parkByNumber(index, R.id.radio1, "9000"));
        assertEquals("超出范围,请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(new UserDao(index).queryAll().isEmpty());
    }

    @Test
    public void findCarByNumberShowsLastParkingAndRoutesToIt() {
        index.findViewById(R.id.sreach_car_btn).performClick();
        index.findViewById(R.id.two).findViewById(R.id.xuan_scan_car_number).performClick();
        Intent started = shadowOf(index).getNextStartedActivityForResult().intent;
        // With no saved parking, the number entry screen finishes at once and a toast explains
        // why.
        assertTrue(Robolectric.buildActivity(ScanNumberActivity.class, started).setup().get().isFinishing());
        assertEquals("您还没有停车信息,请先停车", ShadowToast.getTextOfLatestToast());
        index.findViewById(R.id.two).findViewById(R.id.xuan_sao_ewm).performClick();
        started = shadowOf(index).getNextStartedActivityForResult().intent;
        // A scanned code is fed straight in as the result extra; without a saved record it is
        // refused with a toast.
        shadowOf(index).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("result", "p?ewm=19&cw=x20y"));
        assertEquals("抱歉,您没有记录停车信息", ShadowToast.getTextOfLatestToast());

        new UserDao(index).insert("838--841", "118", "2026-01-01 08:00:00");
        index.findViewById(R.id.two).findViewById(R.id.xuan_scan_car_number).performClick();
        started = shadowOf(index).getNextStartedActivityForResult().intent;
        // Finding the car uses tz 2, and the entry screen then shows the stored zone, neighbour
        // range and time.
        assertEquals(2, started.getIntExtra("tz", 0));
        ScanNumberActivity scan = Robolectric.buildActivity(ScanNumberActivity.class, started).setup().get();
        assertEquals("存入信息   区域:B1层-A区\n周围车位:838--841\n存入时间:2026-01-01 08:00:00",
                ((TextView) scan.findViewById(R.id.stop_car_info)).getText().toString());
        scan.findViewById(R.id.radio2).performClick();
        ((EditText) scan.findViewById(R.id.carNumberdt)).setText("20");
        scan.findViewById(R.id.search).performClick();
        shadowOf(index).receiveResult(started, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent route = shadowOf(index).getNextStartedActivityForResult().intent;
        assertEquals(Shortestpath.class.getName(), route.getComponent().getClassName());
        // The route runs from the saved zone code "118" to "19", the code that spot 20 on the
        // radio2 floor resolved to in the parking test.
        assertEquals("118", route.getStringExtra("start"));
        assertEquals("19", route.getStringExtra("end"));
        assertEquals(1, route.getIntExtra("stamp", 0));
    }

    private static void blockExit() {
        // checkPermission is overridden empty so that only exit is refused; checkExit turns any
        // System.exit into a SecurityException the test can catch.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }

    @Test
    public void exitDeletesCopiedMap() {
        // Constructing StorageManager copies map_three.png to external storage, so the test can
        // check that leaving deletes it.
        File map = new File(Environment.getExternalStorageDirectory(), "SreachCar/images/map_three.png");
        new StorageManager(index, index.getResources());
        assertTrue(map.exists());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first back press only warns and keeps the map; the second one leaves.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(map.exists());
        blockExit();
        try {
            // The exit this triggers is turned into a SecurityException by blockExit, and the map
            // must already be gone when it is thrown.
            index.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } catch (SecurityException expected) {
        }
        assertFalse(map.exists());
        assertTrue(index.isFinishing());

        // The map is copied again so the second way out, the saved dialog's positive button, can
        // be checked to delete it too.
        new StorageManager(index, index.getResources());
        IndexActivity other = Robolectric.setupActivity(IndexActivity.class);
        parkByNumber(other, R.id.radio1, "20");
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        } catch (SecurityException expected) {
        }
        assertFalse(map.exists());
        assertTrue(other.isFinishing());
    }
}
