/*
 * Checks the pure parking lookups. ZoneResolver turns a zone code into a floor and area name.
 * CarNumberLocator turns a spot number on a floor into a zone code and its list of neighbouring
 * spot ranges.
 */
package com.selbezo.parking;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParkingRulesTest {
    @Test
    public void zoneCodesResolveToFloorAndArea() {
        assertEquals("B2层-A区", ZoneResolver.resolveZone("2"));
        // Codes "104" and "105" sit on either side of the boundary between the B2 and B1 areas.
        assertEquals("B2层-E区", ZoneResolver.resolveZone("104"));
        assertEquals("B1层-A区", ZoneResolver.resolveZone("105"));
        assertEquals("B1层-D区", ZoneResolver.resolveZone("199"));
        assertEquals("地下一层观光走廊", ZoneResolver.resolveZone("201"));
        assertEquals("地面", ZoneResolver.resolveZone("206"));
        assertEquals("下沉式广场", ZoneResolver.resolveZone("281"));
    }

    private static String locate(String spot, int floor) {
        // The result list is printed with String.valueOf, so "[118, 1--9,838--841]" means the zone
        // code 118 and a single string of neighbour ranges.
        return String.valueOf(new CarNumberLocator().locateSpot(spot, floor));
    }

    @Test
    public void spotsResolveToTheirZoneCodeAndNeighbours() {
        assertEquals("[118, 1--9,838--841]", locate("840", 1));
        assertEquals("[204, 802--805,816--819]", locate("805", 1));
        // Spot 40 on floor 1 gets an extra range 37--41 appended after the ranges shared with spot
        // 840.
        assertEquals("[118, 1--9,838--841,37--41]", locate("40", 1));
        assertEquals("[14, 812--817,828--831,10]", locate("10", 2));
        // A leading zero is not treated as spot 10: the zone code is 0 and there are no
        // neighbours.
        assertEquals("[0, null]", locate("010", 2));
        // Spot "0" and an empty entry give the distinct codes "-3" and "-2" with no neighbour
        // list.
        assertEquals(Arrays.asList("-3", null), new CarNumberLocator().locateSpot("0", 1));
        assertEquals(Arrays.asList("-2", null), new CarNumberLocator().locateSpot("", 2));
    }
}
