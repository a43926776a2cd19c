/*
 * Bundles a zoom scale, a focus point and a scale type with the view they belong to; all fields
 * can be reassigned.
 */
package com.selbezo.image.util;

import android.widget.ImageView;

final class ZoomVariables {
    public float focusX;
    public float focusY;
    public float scale;
    public ImageView.ScaleType scaleType;
    final TouchImageView view;

    public ZoomVariables(TouchImageView view, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
