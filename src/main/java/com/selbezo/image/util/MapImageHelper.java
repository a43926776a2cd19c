package com.selbezo.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

/**
 * Shows a floor's map in the zoomable view and keeps the bitmap so that its owner can recycle it.
 */
public final class MapImageHelper {
	public Bitmap bitmap;
	private TouchImageView view;
	private Resources resources;

	public MapImageHelper(TouchImageView view, Resources resources) {
		this.view = view;
		this.resources = resources;
	}

	public final void showFloor(int drawableId) {
		bitmap = BitmapDecoder.decode(resources, drawableId, 1);
		view.setImageBitmap(bitmap);
	}
}
