package com.selbezo.image.util;

import android.graphics.Bitmap;

/**
 * The guide page image decoded last, kept so that it can be recycled on leaving the guide.
 */
public final class SharedBitmap {
	public static Bitmap bitmap;
}
