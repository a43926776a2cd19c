/*
 * Chooses a floor-transfer node pair for a route, then hands drawing to RouteDrawer on a new
 * thread. Floors are inferred from node-number ranges, and transfers are computed only in launch
 * mode 1. In that mode nearestElevator yields pathIndex1, and a fixed offset between two range
 * starts yields pathIndex2. Drawing starts for modes 1 and 3. The pathIndex fields are never
 * reset, so any case that assigns nothing keeps their earlier values.
 */
package com.welritor.searching.paintroad;

import android.util.Log;

final class RouteStarter implements Runnable {
	final Shortestpath pathFinder;

	RouteStarter(Shortestpath shortestpath) {
		pathFinder = shortestpath;
	}

	@Override
	public final void run() {
		// Stays 2 when endNode is in 105-205, because the range checks below assign a value only
		// for the other ranges.
		int decisionValue = 2;
		
		if (pathFinder.launchMode == 1) {
			// 按节点编号区间划分楼层：1-104、105-205、206-280、281 以上
			int startCategory;
			if (pathFinder.startNode > 104) {
				if (pathFinder.startNode > 205) {
					if (pathFinder.startNode > 280) {
						startCategory = 4;
					} else {
						startCategory = 3;
					}
				} else {
					startCategory = 2;
				}
			} else {
				startCategory = 1;
			}

			// Example: startNode 50 and endNode 150 give category 1 and decision 2. If
			// nearestElevator then returns 130, pathIndex2 becomes 130 - 104 = 26.
			switch (startCategory) {
			case 1:
				if (pathFinder.endNode > 104) {
					if (pathFinder.endNode > 205) {
						if (pathFinder.endNode > 280) {
							decisionValue = 4;
						} else {
							decisionValue = 3;
						}
					}
				} else {
					decisionValue = 1;
				}

				// An end in the same range (1) or in range 4 falls to default and sets no transfer
				// nodes.
				switch (decisionValue) {
				case 2:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 105, 1);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 - 104;
					break;
				case 3:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 206, 1);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 - 205;
					break;
				default:
					break;
				}
				break;
			case 2:
				if (pathFinder.endNode > 104) {
					if (pathFinder.endNode > 205) {
						if (pathFinder.endNode > 280) {
							decisionValue = 4;
						} else {
							decisionValue = 3;
						}
					}
				} else {
					decisionValue = 1;
				}

				switch (decisionValue) {
				case 1:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 1, 105);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 + 104;
					break;
				case 2:
					break;
				case 3:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 206, 105);
					// 101 is the gap between range starts 206 and 105, so node n pairs with n -
					// 101.
					pathFinder.pathIndex2 = pathFinder.pathIndex1 - 101;
					break;
				// An end above 280 gets the same transfer selection as an end in range 1.
				default:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 1, 105);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 + 104;
					break;
				}
				break;
			case 3:
				if (pathFinder.endNode > 104) {
					if (pathFinder.endNode > 205) {
						if (pathFinder.endNode > 280) {
							decisionValue = 4;
						} else {
							decisionValue = 3;
						}
					}
				} else {
					decisionValue = 1;
				}

				switch (decisionValue) {
				case 1:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 1, 206);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 + 205;
					break;
				case 2:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 105, 206);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 + 101;
					break;
				case 3:
					break;
				default:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 1, 206);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 + 205;
					break;
				}
				break;
			// A start above 280 reuses the range-1 handling, so transfers are chosen only toward
			// ends in ranges 2 and 3.
			default:
				if (pathFinder.endNode > 104) {
					if (pathFinder.endNode > 205) {
						if (pathFinder.endNode > 280) {
							decisionValue = 4;
						} else {
							decisionValue = 3;
						}
					}
				} else {
					decisionValue = 1;
				}

				switch (decisionValue) {
				case 2:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 105, 1);
					Log.i("多少！？", "++" + pathFinder.pathIndex1);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 - 104;
					break;
				case 3:
					pathFinder.pathIndex1 = pathFinder.nearestElevator(
							pathFinder.nodeCoords, 206, 1);
					pathFinder.pathIndex2 = pathFinder.pathIndex1 - 205;
					break;
				default:
					break;
				}
				break;
			}
		}
		
		// Mode 3 skips the selection above and draws with whatever pathIndex values pathFinder
		// already holds.
		if(pathFinder.launchMode == 1 || pathFinder.launchMode == 3) {
			Log.i("我看看来==========5", "i===========" + pathFinder.startNode + "===j==="
					+ pathFinder.endNode);
			// Any exception from creating or starting the thread is swallowed, so a failed start
			// draws nothing and sends no handler message.
			try {
				new Thread(new RouteDrawer(this)).start();
			} catch (Exception exception) {
			}
		}
	}
}
