/*
 * Turns messages from background tasks into UI changes on the activity. Code 1 builds the overlay
 * views, hides the car animation and shows the map; code 3 copies the route paths, marker
 * positions and two elevator rows of nodeCoords into the map view. Other codes are ignored.
 */
package com.welritor.searching.paintroad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ShortestpathHandler extends Handler {
    final Shortestpath activity;
    ShortestpathHandler(final Shortestpath activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == 1) {
            activity.setupViews();
            activity.carImage.setVisibility(View.GONE);
            activity.mapView.setVisibility(View.VISIBLE);
        }

        if (msg.what == 3) {
            activity.mapView.setRoutePaths(activity.routePathA, activity.routePathB);
            // The start marker goes at markerX/markerY and the end marker at the start node's
            // coordinates, both in bitmap pixels.
            activity.mapView.setPoints(activity.markerX, activity.markerY, activity.startNodeX, activity.startNodeY);
            // pathIndex1 and pathIndex2 pick nodeCoords rows, and an elevator whose x is zero is
            // not drawn.
            activity.mapView.setElevators(activity.nodeCoords[activity.pathIndex1][0],
                    activity.nodeCoords[activity.pathIndex1][1], activity.nodeCoords[activity.pathIndex2][0],
                    activity.nodeCoords[activity.pathIndex2][1]);

        }

    }
}
