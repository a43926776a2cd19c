/*
 * Finds a route on a 24 by 40 int grid, where 0 blocks a cell and any other value is walkable,
 * moving only left, right, up and down. findPath keeps an open list, re-sorted by fCost after each
 * expansion, and a closed list, both matched by coordinates. On reaching the goal it rebuilds the
 * route from parent links, publishes it in PathHolder.path and writes 2 into each route cell of
 * the caller's grid. It returns -1 for out-of-range or blocked endpoints, 0 when no route exists
 * and 1 on success.
 */
package com.selbezo.pathfind;

import com.selbezo.node.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AStarPathFinder {
	private List openList;
	private List closedList;
	private int[][] grid;
	private int rowCount;
	private int columnCount;
	/**
	 * This is the cost of one step, and only the four straight moves are generated.
	 */
	private static final int straightCost = 10;
	private final int diagonalCost = 14;
	int visitCount;

	/**
	 * buildPath adds one per parent link, so a 5-cell route adds 4, and only the constructor sets
	 * it back to 0.
	 */
	int pathLength;

	/**
	 * The grid must be at least 24 by 40, since the bounds are fixed here rather than taken from
	 * grid. The lists are created once per instance and emptied by each search.
	 */
	public AStarPathFinder(int[][] grid) {
		visitCount = 0;
		pathLength = 0;
		this.grid = grid;
		rowCount = 24;
		columnCount = 40;
		openList = new ArrayList();
		closedList = new ArrayList();
	}

	/**
	 * Scans linearly by coordinates, since every visit creates a new Node, and returns the first
	 * match or -1.
	 */
	private static int indexOf(List list, int x, int y) {
		for (int i = 0; i < list.size(); i++) {
			Node node = (Node) list.get(i);
			if (node.getX() == x && node.getY() == y) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * For example, a parent with g 20 gives 30, while the start node never passes through here and
	 * keeps g 0.
	 */
	private static void updateGCost(Node aNode) {
		if (aNode.getParent() == null)
			aNode.setGCost(straightCost);
		else
			aNode.setGCost(aNode.getParent().getGCost() + straightCost);
	}

	private static void updateFCost(Node aNode) {
		aNode.setFCost(aNode.getGCost() + aNode.getHCost());
	}

	/**
	 * Recurses to the start before adding, so the list runs from start to goal.
	 */
	private void buildPath(List list, Node aNode) {
		if (aNode.getParent() != null) {
			pathLength = pathLength + 1;
			buildPath(list, aNode.getParent());
		}
		list.add(aNode);
	}

	private boolean relaxNeighbor(int currentX, int currentY, Node parentNode, Node goal) {
		boolean flag = false;
		Node neighbor = new Node(currentX, currentY, parentNode);

		if (grid[currentX][currentY] == 0) {
			closedList.add(neighbor);
		} else if (indexOf(closedList, currentX, currentY) == -1) {
			int index = indexOf(openList, currentX, currentY);
			if (index != -1) {
				// An open cell is replaced only when reaching it through parentNode is cheaper:
				// with an existing g of 40 and a parent g of 20, the new cost is 30, so it
				// replaces the entry.
				if (parentNode.getGCost() + straightCost < ((Node) openList.get(index))
						.getGCost()) {
					neighbor.setParent(parentNode);
					updateGCost(neighbor);
					updateFCost(neighbor);
					openList.set(index, neighbor);
				}
			} else {
				neighbor.setParent(parentNode);
				updateGCost(neighbor);
				neighbor
						.setFCost(straightCost * (Math.abs(neighbor.getX()
								- goal.getX()) + Math.abs(neighbor
								.getY()
								- goal.getY())));
				updateFCost(neighbor);
				openList.add(neighbor);
			}
			flag = true;
		}

		return flag;
	}

	public final int findPath(int startRow, int startColumn, int goalRow, int goalColumn) {		
				
		boolean found = false;
		if (startRow < 0 || startRow >= rowCount || goalRow < 0
				|| goalRow >= rowCount || startColumn < 0
				|| startColumn >= columnCount || goalColumn < 0
				|| goalColumn >= columnCount || grid[startRow][startColumn] == 0
				|| grid[goalRow][goalColumn] == 0) {
			return -1;
		}
		Node startNode = new Node(startRow, startColumn, null);
		Node goalNode = new Node(goalRow, goalColumn, null);
		openList.clear();
		closedList.clear();
		openList.add(startNode);
		List path = new ArrayList();
		Node node=null;
		Node node1=null;
		do {
			if (openList.size() <= 0)
				break;
			System.out.println("AStar----"+openList);
			node = (Node) openList.get(0);
			if (node.getX() == goalNode.getX()
					&& node.getY() == goalNode.getY()) {
				found = true;
				break;
			}
			int currentX = node.getX();
			int currentY = node.getY();
			if (currentY - 1 >= 0) {
				relaxNeighbor(currentX, currentY - 1, node, goalNode);// 左
			}
			if (currentY + 1 < columnCount) {
				relaxNeighbor(currentX, currentY + 1, node, goalNode);// 右
			}
			if (currentX - 1 >= 0) {
				relaxNeighbor(currentX - 1, currentY, node, goalNode);// 上
			}
			if (currentX + 1 < rowCount) {
				relaxNeighbor(currentX + 1, currentY, node, goalNode);// 下
			}
			// relaxNeighbor only appends or replaces by index, so the expanded node is still at
			// index 0 here.
			node1 = (Node) openList.remove(0);
			closedList.add(node1);
			// Collections.sort is stable, so nodes with equal f keep their insertion order, and
			// the next pass expands the lowest f first.
			Collections.sort(openList, new FCostComparator());
		} while (true);
		if (found) {
			buildPath(path, node);
		}
		PathHolder.path = path;
		if (path.size() == 0) {
			return 0;
		}
		
		// Because only 0 blocks a cell, cells marked 2 stay walkable for later searches on the
		// same grid.
		int value = 2;
		
		Node  m;
		
		// mark every cell of the found path in the grid
		for (Iterator iterator = path.iterator(); iterator.hasNext(); grid[m.getX()][m
				.getY()] = value)
			m = (Node) iterator.next();
		return 1;
	}
}
