/*
 * Tests the grid path finder and the route built over the map's nodes. AStarPathFinder searches a
 * grid in which 1 is open and 0 is a wall. It returns a status code and leaves its path in the
 * static PathHolder.path, which the tests read after each call. QrMatrixLayout produces a node
 * route, which is checked against the node coordinates from SpotCoordinates.
 */
package com.selbezo.pathfind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selbezo.node.Node;
import com.selbezo.parking.SpotCoordinates;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RouteSearchTest {
    private static int[][] open() {
        // 24 rows by 40 columns, every cell open.
        int[][] grid = new int[24][40];
        for (int[] row : grid) {
            Arrays.fill(row, 1);
        }
        return grid;
    }

    @Test
    public void pathGoesAroundWallsAndReportsBlockedOrClosedEnds() {
        int[][] grid = open();
        // The wall fills column 5 except for row 23, so the only way across is through the bottom
        // row.
        for (int row = 0; row < 23; row++) {
            grid[row][5] = 0;
        }
        assertEquals(1, new AStarPathFinder(grid).findPath(0, 0, 0, 10));
        List path = PathHolder.path;
        // The path goes 23 down, 5 across, 23 up and 5 across: 56 moves and 57 nodes, so only
        // straight steps are taken.
        assertEquals(57, path.size());
        Node last = (Node) path.get(56);
        assertEquals("(0,0)", "(" + ((Node) path.get(0)).getX() + "," + ((Node) path.get(0)).getY() + ")");
        assertEquals("(0,10)", "(" + last.getX() + "," + last.getY() + ")");
        // The finder writes 2 into the grid cells it used, as the gap cell at row 23 shows.
        assertEquals(2, grid[23][5]);
        AStarPathFinder finder = new AStarPathFinder(open());
        finder.findPath(0, 0, 0, 10);
        // A finder can be reused for a second search; the straight 10-step path has 11 nodes and
        // starts at the new start point.
        assertEquals(1, finder.findPath(0, 10, 0, 0));
        assertEquals(11, PathHolder.path.size());
        assertEquals(10, ((Node) PathHolder.path.get(0)).getY());

        // A start on a wall gives -1.
        assertEquals(-1, new AStarPathFinder(grid).findPath(0, 5, 0, 10));
        grid = open();
        grid[0][1] = 0;
        grid[1][0] = 0;
        // With both straight neighbours of the goal walled off, the goal is unreachable even
        // though the diagonal cell is open: the result is 0 and the path is empty.
        assertEquals(0, new AStarPathFinder(grid).findPath(5, 5, 0, 0));
        assertTrue(PathHolder.path.isEmpty());
    }

    private static int[] cell(int[][] at, int node) {
        // Scales pixel coordinates on a 1290 by 2048 map down to the 24 by 40 grid with integer
        // division; x 645 maps to row 12.
        return new int[] {at[node][0] * 24 / 1290, at[node][1] * 40 / 2048};
    }

    @Test
    public void routeRunsFromStartThroughNodesOnThePathToEnd() {
        int[][] at = new SpotCoordinates().buildCoordinates();
        int[] route = new QrMatrixLayout().findRoute(13, 30);
        assertEquals(13, route[0]);
        assertEquals(30, route[route.length - 1]);
        assertTrue(route.length > 2);
        int[] from = cell(at, 13);
        int[] to = cell(at, 30);
        int walked = 0;
        for (int i = 1; i < route.length - 1; i++) {
            int[] c = cell(at, route[i]);
            // Intermediate nodes must be new, non-zero nodes inside the box spanned by the start
            // and end cells.
            assertTrue(route[i] != 13 && route[i] != 30 && route[i] != 0);
            assertTrue(c[0] >= Math.min(from[0], to[0]) && c[0] <= Math.max(from[0], to[0]));
            assertTrue(c[1] >= Math.min(from[1], to[1]) && c[1] <= Math.max(from[1], to[1]));
            int steps = Math.abs(c[0] - from[0]) + Math.abs(c[1] - from[1]);
            // Each node's grid distance from the start must not fall below the previous one, so
            // the route never steps back.
            assertTrue(steps >= walked);
            walked = steps;
        }
    }
}
