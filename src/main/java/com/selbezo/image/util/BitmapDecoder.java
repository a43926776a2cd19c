package com.selbezo.image.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {
	/**
	 * Decodes a drawable, keeping one pixel of every inSampleSize in each direction.
	 */
	public static Bitmap decode(Resources res, int id, int inSampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = inSampleSize;
		return BitmapFactory.decodeResource(res, id, options);
	}
}
