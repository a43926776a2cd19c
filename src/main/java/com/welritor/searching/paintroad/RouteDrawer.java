/*
 * Builds the on-screen route on a worker thread from the shared Shortestpath state that
 * RouteStarter prepared. When a transfer pair was chosen, the leg between pathIndex2 and startNode
 * is traced into routePathB. The leg that ends at endNode is traced into routePathA. The marker is
 * placed at endNode, and uiHandler is then notified with what 3.
 */
package com.welritor.searching.paintroad;

import android.os.Message;
import android.util.Log;

final class RouteDrawer implements Runnable {
	/**
	 * Holds the link to the shared Shortestpath. RouteStarter sets pathIndex1 and pathIndex2 there
	 * before it starts this runnable.
	 */
	final RouteStarter starter;

	RouteDrawer(RouteStarter starter) {
		this.starter = starter;
	}

	@Override
	public final void run() {

		// A nonzero pathIndex1 or pathIndex2 counts as a chosen transfer. Zero means none, so node
		// 0 can never act as a transfer node here.
		if ((starter.pathFinder.pathIndex1 != 0)
				|| (starter.pathFinder.pathIndex2 != 0)) {
			Log.i("222传值第一个===", "i===" + starter.pathFinder.startNode);
			Log.i("222传值第二个===", "end_dt" + starter.pathFinder.pathIndex2);
			starter.pathFinder.transferNodes = starter.pathFinder.routeStore
					.findRoute(starter.pathFinder.pathIndex2, starter.pathFinder.startNode);
			starter.pathFinder.markerX = starter.pathFinder.nodeCoords[starter.pathFinder.endNode][0];
			starter.pathFinder.markerY = starter.pathFinder.nodeCoords[starter.pathFinder.endNode][1];
			// findRoute must return a non-empty array, because index 0 of an empty one throws and
			// ends this thread before the handler is notified. The loop's first lineTo goes back
			// to this same point.
			starter.pathFinder.routePathB.moveTo(
					starter.pathFinder.nodeCoords[starter.pathFinder.transferNodes[0]][0],
					starter.pathFinder.nodeCoords[starter.pathFinder.transferNodes[0]][1]);
			for (int i = 0; i < starter.pathFinder.transferNodes.length; i++) {
				starter.pathFinder.routePathB
						.lineTo(starter.pathFinder.nodeCoords[starter.pathFinder.transferNodes[i]][0],
								starter.pathFinder.nodeCoords[starter.pathFinder.transferNodes[i]][1]);
				Log.i("2222222222222222222", "in[route2[m]][0]:"
						+ starter.pathFinder.transferNodes[i]
						+ "    in[route2[m]][1]"
						+ starter.pathFinder.nodeCoords[starter.pathFinder.transferNodes[i]][1]);
			}

		}

		Log.i("测试是否空值", "start_dt" + starter.pathFinder.pathIndex1 + "==j=="
				+ starter.pathFinder.endNode);
		// In launch mode 3 the transfer node is used only when startNode is 0. Otherwise the route
		// runs directly between endNode and startNode.
		if ((starter.pathFinder.pathIndex1 != 0) && (starter.pathFinder.launchMode != 3 || starter.pathFinder.startNode == 0)) {

			//已选出换层节点，则从终点寻路到该节点
			Log.i("测试空值22222", "start_dt=" + starter.pathFinder.pathIndex1);
			starter.pathFinder.routeNodes = starter.pathFinder.routeStore
					.findRoute(starter.pathFinder.endNode, starter.pathFinder.pathIndex1);
		} else {
			//否则直接在终点与起点之间寻路
			
			Log.i("测试空值11111或333333", "j  : " + starter.pathFinder.nodeCoords[starter.pathFinder.endNode][2] + "    i: " + starter.pathFinder.nodeCoords[starter.pathFinder.startNode][2]);
			starter.pathFinder.routeNodes = starter.pathFinder.routeStore
					.findRoute(starter.pathFinder.endNode,starter.pathFinder.startNode);
		}
		
		starter.pathFinder.markerX = starter.pathFinder.nodeCoords[starter.pathFinder.endNode][0];
		starter.pathFinder.markerY = starter.pathFinder.nodeCoords[starter.pathFinder.endNode][1];
		Log.i("我看看来==========4", "i===========" + starter.pathFinder.startNode + "===j==="
				+ starter.pathFinder.endNode);
		starter.pathFinder.routePathA.moveTo(
				starter.pathFinder.nodeCoords[starter.pathFinder.routeNodes[0]][0],
				starter.pathFinder.nodeCoords[starter.pathFinder.routeNodes[0]][1]);
		Log.i("11111111111111", "size===" + starter.pathFinder.routeNodes.length + "     "
				+ starter.pathFinder.routeNodes.toString());

		for (int i = 0; i < starter.pathFinder.routeNodes.length; i++) {
			starter.pathFinder.routePathA
					.lineTo(starter.pathFinder.nodeCoords[starter.pathFinder.routeNodes[i]][0],
							starter.pathFinder.nodeCoords[starter.pathFinder.routeNodes[i]][1]);
			Log.i("11111111111111", "in[route[m]][0]:" + starter.pathFinder.routeNodes[i]
					+ "in[route[m]][1]"
					+ starter.pathFinder.nodeCoords[starter.pathFinder.routeNodes[i]][1]);
		}

		// The message is sent last, so the handler is notified only after both paths and the
		// marker are fully set.
		Message message = starter.pathFinder.uiHandler.obtainMessage();
		message.what = 3;
		starter.pathFinder.uiHandler.sendMessage(message);
	}
}
