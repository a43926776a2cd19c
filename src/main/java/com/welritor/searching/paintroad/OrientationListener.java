/*
 * Keeps the activity's compass turned to match the device heading. Each accelerometer or
 * magnetometer event stores its readings in the activity's arrays, derives a rotation matrix and
 * orientation from the latest pair, and rotates compassView by the negated azimuth rounded to 5
 * degrees.
 */
package com.welritor.searching.paintroad;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class OrientationListener implements SensorEventListener {
    final Shortestpath activity;

    OrientationListener(final Shortestpath activity) {
        this.activity = activity;
    }

    @Override
    public final void onSensorChanged(final SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            activity.accelerometerValues = sensorEvent.values;
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
            activity.magnetometerValues = sensorEvent.values;

        SensorManager.getRotationMatrix(activity.rotationMatrix, null, activity.accelerometerValues,
                activity.magnetometerValues);
        SensorManager.getOrientation(activity.rotationMatrix, activity.orientationValues);
        // Only the azimuth is converted from radians to degrees; pitch and roll stay in radians.
        activity.orientationValues[0] = (float) Math.toDegrees(activity.orientationValues[0]);

        // Azimuth 47.6 rounds to 48, integer division by 5 gives 9, and times 5 is 45, so the view
        // turns -45; for -12.4 the steps give -12, -2 and -10, a turn of 10.
        activity.compassView.setRotation(-((Math.round(activity.orientationValues[0]) / 5) * 5));

    }

    @Override
    public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
        // 当前传感器精度
    }
}
