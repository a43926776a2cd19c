/*
 * Holds one search cell for AStarPathFinder, where x is the row and y is the column. It also holds
 * g and f costs and a parent link, which the finder follows back from the goal to rebuild the
 * path.
 */
package com.selbezo.node;

public final class Node {
	private int x;
	private int y;
	private int gCost;
	private int hCost;
	private int fCost;
	private Node parent;
	
	public Node(int x, int y, Node parent) {
		this.x = x;
		this.y = y;
		this.parent = parent;
	}

	public final int getX() {
		return x;
	}

	public final void setGCost(int gCost) {
		this.gCost = gCost;
	}

	public final void setParent(Node parent) {
		this.parent = parent;
	}

	public final int getY() {
		return y;
	}

	public final void setFCost(int fCost) {
		this.fCost = fCost;
	}

	public final Node getParent() {
		return parent;
	}

	public final int getGCost() {
		return gCost;
	}

	public final int getHCost() {
		return hCost;
	}

	public final int getFCost() {
		return fCost;
	}

	/**
	 * Gives the "(x,y,f)" form used in the open-list trace.
	 */
	public final String toString() {
		return "(" + x + "," + y + "," + fCost + ")";
	}
}
