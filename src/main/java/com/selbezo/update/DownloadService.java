/*
 * Android service that holds all download state in package-private fields shared with
 * DownloadBinder, DownloadTask, DownloadThread and DownloadHandler. onCreate builds the binder
 * that onBind returns, and it sets the APK path, notification manager and app object that those
 * helpers read. The worker thread writes progress, lastProgress and stopped, while the handler
 * uses the notification and path on the service's thread.
 */
package com.selbezo.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.selbezo.activity.MyApp;
import com.selbezo.activity.UpdateCallback;

public class DownloadService extends Service {
	/**
	 * Read once when the service object is constructed, so a later change to MyApp.downloadUrl
	 * does not affect this instance.
	 */
	String downloadUrl = MyApp.downloadUrl;//下载链接		
	String appDir;//下载目录: the app's private files folder (set in onCreate), which other apps can't write
	String apkPath;
	
	int progress;//下载进度
	/**
	 * Last percentage forwarded by DownloadTask, so at most one progress message is sent per whole
	 * percent.
	 */
	int lastProgress = 0;
	Notification notification;//通知栏
	NotificationManager notificationManager;
	
	Thread downloadThread;
	boolean stopped;//下载线程是否停止
	boolean finished = false;
	Handler handler = new DownloadHandler(this);
	Runnable downloadTask = new DownloadTask(this);
	Context context = this;
	UpdateCallback progressListener;
	private DownloadBinder binder;
	MyApp app;
	
	@Override
	public IBinder onBind(Intent intent) {
		System.out.println("是否执行了 onBind");
		return binder;
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
		System.out.println("downloadservice onRebind");
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("downloadservice onUnbind");
		return super.onUnbind(intent);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder(this);
		appDir = getFilesDir().getPath();
		apkPath = appDir + "/SearchCar.apk";
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		app = (MyApp)getApplication();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("downloadservice ondestroy");
		app.setDownloading(false);
	}
}
