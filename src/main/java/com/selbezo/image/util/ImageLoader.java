package com.selbezo.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads an image that AssetCopier has copied out; null when it is not there.
 */
public final class ImageLoader {

	public static Bitmap loadBitmap(Resources resources, String name) {
		return BitmapFactory.decodeFile(AssetCopier.imagePath(name));
	}
}
