package com.selbezo.pathfind;

import com.selbezo.node.Node;
import com.selbezo.parking.SpotCoordinates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lays the rows of SpotCoordinates on AStarPathFinder's 24 by 40 grid and finds routes between
 * them. A point's row is x * 24 / 1290 and its column y * 40 / 2048 in the 1290 by 2048 map frame.
 */
public final class QrMatrixLayout {
	private int[][] nodeCoords = new SpotCoordinates().buildCoordinates();

	/**
	 * Returns rows of nodeCoords: from, then every other row whose cell lies on the grid path, in
	 * path order, then to.
	 */
	public final int[] findRoute(int from, int to) {
		int[][] grid = new int[24][40];
		for (int[] row : grid) {
			Arrays.fill(row, 1);
		}
		new AStarPathFinder(grid).findPath(row(from), column(from), row(to), column(to));
		List<Integer> route = new ArrayList<Integer>();
		route.add(from);
		for (Object cell : PathHolder.path) {
			Node node = (Node) cell;
			for (int i = 1; i < nodeCoords.length; i++) {
				if (i != from && i != to && row(i) == node.getX() && column(i) == node.getY()) {
					route.add(i);
				}
			}
		}
		route.add(to);
		int[] result = new int[route.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = route.get(i);
		}
		return result;
	}

	private int row(int node) {
		return nodeCoords[node][0] * 24 / 1290;
	}

	private int column(int node) {
		return nodeCoords[node][1] * 40 / 2048;
	}
}
