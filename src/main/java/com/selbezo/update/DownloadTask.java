/*
 * Worker body that streams the APK from downloadUrl into apkPath in 1 KB chunks. After each read
 * it recomputes the percentage. Only when that value has risen by at least one point does it post
 * a what 1 message to the service handler and call the progress listener. End of stream posts what
 * 0 and sets stopped. An IOException sets stopped and posts what 2. Setting stopped from outside
 * ends the loop after the current chunk is written.
 */
package com.selbezo.update;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class DownloadTask implements Runnable {
	final DownloadService service;

	DownloadTask(DownloadService service) {
		this.service = service;
	}

	public final void run() {
		try {
			URL url = new URL(service.downloadUrl);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.connect();
			int fileSize = connection.getContentLength();
			InputStream is = connection.getInputStream();
			File file = new File(service.appDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File apkFile = new File(service.apkPath);
			FileOutputStream fos = new FileOutputStream(apkFile);
			apkFile.setReadable(true, false);//the installer reads it; only this app can write it
			int downloadedSize = 0;
			byte[] buffer = new byte[1024];
			int read;
			while (true) {
				read = is.read(buffer);
				downloadedSize += read;
				// 通过Handler更新下载条
				service.progress = (int) ((float) downloadedSize / fileSize * 100);
				Message message = service.handler.obtainMessage();
				message.what = 1;
				message.arg1 = service.progress;
				if (service.progress >= service.lastProgress + 1) {
					service.handler.sendMessage(message);
					service.lastProgress = service.progress;
					if(service.progressListener != null)
					service.progressListener.onResult(service.progress);//同步进度条					
				}
				if (read <= 0) {
					service.handler.sendEmptyMessage(0);
					service.stopped = true;
					break;
				}
				fos.write(buffer, 0, read);
				if (service.stopped) {
					break;
				}
			}
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			service.stopped = true;
			service.handler.sendEmptyMessage(2);
		}
	}
}
