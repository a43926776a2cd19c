/*
 * Decodes a drawable resource at reduced resolution in two passes, the first reading only its size
 * and the second decoding pixels with a sample factor taken from the shorter side.
 */
package com.welritor.searching.paintroad;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {
	public static Bitmap decodeSampledBitmap(Resources res, int id, int reqWidth,
			int reqHeight) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(res, id, options);
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 1;
			
			// Example: a 400 by 300 image asked for at 40 by 40 is wider than tall, so the factor
			// is round(300 / 40) = round(7.5) = 8.
			if (height > reqHeight || width > reqWidth) {
			
			if (width > height) {
			inSampleSize = Math.round((float) height / reqHeight);
			} else {
			inSampleSize = Math.round((float) width / reqWidth);
			}
			}
			options.inSampleSize = inSampleSize;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeResource(res, id, options);
			}
}
