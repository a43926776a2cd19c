/*
 * Checks UserDao's row actions, which address records by their position in the list returned by
 * queryAll, not by a stored id. Sequences of insert, reinsert, delete and clear are run, and the
 * resulting list is read back.
 */
package com.selbezo.database;

import static org.junit.Assert.assertEquals;

import com.selbezo.node.ParkingRecord;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {
    @Test
    public void recordsKeepOrderAndRowActionsFollowListPositions() {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        // The string "null" as a spot is shown as 周围车位:无, as both records in the final list show.
        dao.insert("null", "121", "t1");
        // The quote in the spot value must not break the insert: the final count of 2 only works
        // out if this row was stored and later deleted.
        dao.insert("B'7", "13", "t2");
        // Position 5 is beyond the two rows and adds nothing; position 0 appends a copy of the
        // first row. Deleting position 1 then removes the B'7 row.
        dao.reinsertWithTime(5);
        dao.reinsertWithTime(0);
        dao.deleteById(1);
        List<ParkingRecord> records = dao.queryAll();
        assertEquals(2, records.size());
        assertEquals("周围车位:无", records.get(0).getParkingSpot());
        assertEquals("121", records.get(1).getStopPlace());
        assertEquals("周围车位:无", records.get(1).getParkingSpot());
    }

    @Test
    public void deleteRemovesRowAtPositionAfterEarlierDeleteAndClear() {
        UserDao dao = new UserDao(RuntimeEnvironment.getApplication());
        dao.insert("3", "B1-3", "t1");
        dao.insert("75", "B1-75", "t2");
        dao.insert("121", "B1-121", "t3");
        dao.deleteById(1);
        // After the first delete removes "75", position 1 is the former third row, so the second
        // delete removes "121" and leaves B1-3.
        dao.deleteById(1);
        List<ParkingRecord> records = dao.queryAll();
        assertEquals(1, records.size());
        assertEquals("B1-3", records.get(0).getStopPlace());
        dao.deleteAll();
        dao.insert("10", "B2-10", "t4");
        dao.insert("20", "B2-20", "t5");
        // After deleteAll, position 0 is the first new row, so B2-20 is the one left.
        dao.deleteById(0);
        records = dao.queryAll();
        assertEquals(1, records.size());
        assertEquals("B2-20", records.get(0).getStopPlace());
    }
}
