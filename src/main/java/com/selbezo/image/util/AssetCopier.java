/*
 * Copies an asset to external storage inside the constructor, using an 8 KB buffer. An
 * IOException, from the asset or from the output file, is only logged, with the target path as its
 * message.
 */
package com.selbezo.image.util;

import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an asset into the SreachCar/images folder on external storage, under the same name.
 */
public final class AssetCopier {

	public AssetCopier(Resources resources, String name) {
		File file = new File(imagePath(name));
		try {
			InputStream in = resources.getAssets().open(name);
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			Log.e("复制地图", file.toString(), e);
		}
	}

	/**
	 * ImageLoader uses the same path, so it reads exactly the file that was written here.
	 */
	static String imagePath(String name) {
		return Environment.getExternalStorageDirectory().getPath() + "/SreachCar/images/" + name;
	}
}
