/*
 * Binder handed to clients of DownloadService that drives a download through the service's shared
 * fields. startDownload posts an ongoing notification with a custom progress layout and launches a
 * DownloadThread, which in turn starts the worker that runs the service's DownloadTask.
 * stopDownload and isDownloading both go through the stopped flag that the worker polls.
 * cancelDownload posts what 2 to the service's DownloadHandler.
 */
package com.selbezo.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Binder;
import android.widget.RemoteViews;

import com.selbezo.activity.IndexActivity;
import com.selbezo.activity.UpdateCallback;
import com.catbao.search.R;

public final class DownloadBinder extends Binder {
	final DownloadService service;

	public DownloadBinder(DownloadService service) {
		this.service = service;
	}

	public final void startDownload() {
		// A new download starts only when no worker thread exists or the previous one has ended,
		// so calls made while a download is running are ignored.
		if ((service.downloadThread == null)
				|| !service.downloadThread.isAlive()) {
			service.progress = 0;
			long curTime = System.currentTimeMillis();
			service.notification = new Notification(R.drawable.myicon, "开始下载", curTime);
			service.notification.flags = Notification.FLAG_ONGOING_EVENT;
			RemoteViews contentView = new RemoteViews(
					service.getPackageName(), R.layout.download_notification_layout);
			contentView.setTextViewText(R.id.name, "SearchCar.apk 正在下载...");
			service.notification.contentView = contentView;
			// 点击通知后的动作
			Intent intent = new Intent(service, IndexActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			service.notification.contentIntent = pendingIntent;
			// Notification id 0 is the same id that DownloadHandler updates and cancels, so all
			// progress goes into this one entry.
			service.notificationManager.notify(0, service.notification);
			DownloadThread dt = new DownloadThread(this);
			dt.start();
		}
	}
	
	public final void setListener(UpdateCallback callback){
		service.progressListener = callback;
	}

	public final void stopDownload() {
		service.stopped = true;
	}

	public final boolean isDownloading() {
		// stopped starts as false, so this also returns true before any download has been started.
		return !service.stopped;
	}

	public final void cancelDownload() {
		service.handler.sendEmptyMessage(2);
	}
}
