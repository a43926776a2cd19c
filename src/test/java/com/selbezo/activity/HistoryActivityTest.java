/*
 * Exercises the parking history list against a real UserDao. Each test seeds two records, opens
 * the screen and acts on rows. Row actions go through the list's long-click listener and the popup
 * menu it shows. The clear action goes through a confirm dialog. Row text is read back from the
 * list's child views, and the database is checked through the same DAO.
 */
package com.selbezo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.catbao.search.R;
import com.selbezo.database.UserDao;
import com.selbezo.node.ParkingRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * Built from the test application, so it writes to the same database the activity reads when
     * it starts.
     */
    UserDao dao = new UserDao(RuntimeEnvironment.getApplication());

    HistoryActivity open() {
        // insert takes the nearby spot, the zone code and the time, in that order: "121" is shown
        // as B1层-A区 and "40" as B2层-B区, as the first test asserts.
        dao.insert("B7", "121", "2026-01-01 08:00:00");
        dao.insert("C9", "40", "2026-01-02 09:00:00");
        HistoryActivity a = Robolectric.setupActivity(HistoryActivity.class);
        // The list is loaded after setupActivity returns, so pending main-looper work is run
        // before any row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static ListView list(HistoryActivity a) {
        // Idling first lets adapter changes made by a delete, re-park or clear reach the ListView
        // before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        return a.findViewById(R.id.history_list);
    }

    static String row(HistoryActivity a, int i) {
        View v = list(a).getChildAt(i);
        // Joins the zone, spot and time views of one row with spaces, so whole rows can be
        // compared as single strings.
        return ((TextView) v.findViewById(R.id.his_item_zone)).getText() + " "
                + ((TextView) v.findViewById(R.id.his_item_cw)).getText() + " "
                + ((TextView) v.findViewById(R.id.his_item_time)).getText();
    }

    /** Long-presses row i through the list's listener, then clicks a popup button. */
    static void press(HistoryActivity a, int i, int button) {
        ListView l = list(a);
        // Passing i as both position and id mimics a long press on row i without a real touch
        // sequence.
        l.getOnItemLongClickListener().onItemLongClick(l, l.getChildAt(i), i, i);
        assertTrue(a.popupMenu.isShowing());
        // The menu must close after any button press, which press asserts for every caller.
        a.popupMenu.getContentView().findViewById(button).performClick();
        assertFalse(a.popupMenu.isShowing());
    }

    @Test
    public void listsSavedParkingsNewestLast() {
        HistoryActivity a = open();
        assertEquals(2, list(a).getChildCount());
        // Rows follow insertion order, so the record inserted first is row 0.
        assertEquals("区域:B1层-A区 周围车位:B7 存入时间:2026-01-01 08:00:00", row(a, 0));
        assertEquals("区域:B2层-B区 周围车位:C9 存入时间:2026-01-02 09:00:00", row(a, 1));
    }

    @Test
    public void deleteRemovesPressedRow() {
        HistoryActivity a = open();
        // Deleting row 1 (C9) must leave only the B7 row, proving the row removed is the one
        // pressed and not its neighbour.
        press(a, 1, R.id.his_delete);
        assertEquals(1, list(a).getChildCount());
        assertTrue(row(a, 0).contains("B7"));
    }

    @Test
    public void parkAgainMakesPressedRowNewest() {
        HistoryActivity a = open();
        // Re-parking row 0 appends a copy as row 2 with a new time, which is why only the zone and
        // spot prefix is compared.
        press(a, 0, R.id.his_again);
        assertEquals(3, list(a).getChildCount());
        assertTrue(row(a, 2).startsWith("区域:B1层-A区 周围车位:B7"));
        // The copy also reaches the database as its third record and keeps the original zone code
        // "121".
        ParkingRecord newest = (ParkingRecord) dao.queryAll().get(2);
        assertEquals("121", newest.getStopPlace());
    }

    @Test
    public void clearEmptiesOnlyWhenConfirmed() {
        HistoryActivity a = open();
        a.findViewById(R.id.history_clear).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The cancel button closes the dialog without touching the list; only the positive button
        // empties both the list and the database.
        d.findViewById(R.id.negativeButton).performClick();
        assertFalse(d.isShowing());
        assertEquals(2, list(a).getChildCount());
        a.findViewById(R.id.history_clear).performClick();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.positiveButton).performClick();
        assertFalse(d.isShowing());
        assertEquals(0, list(a).getChildCount());
        assertTrue(dao.queryAll().isEmpty());
    }
}
