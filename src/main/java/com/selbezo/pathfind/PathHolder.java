package com.selbezo.pathfind;

import java.util.List;

/**
 * The path of Nodes, start to goal, that AStarPathFinder.findPath found last.
 */
public final class PathHolder {
	public static List path;
}
