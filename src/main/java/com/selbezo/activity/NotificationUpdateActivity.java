/*
 * Shows the progress of an update download run by DownloadService. The service is both started and
 * bound in onCreate, so it keeps running after this screen unbinds. The progress callback,
 * handler, connection and cancel listener are helper objects that each receive this activity.
 * onDestroy unbinds only while bound is true.
 */
package com.selbezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbezo.update.DownloadBinder;
import com.selbezo.update.DownloadService;
import com.catbao.search.R;

/**
 * 下载更新的页面
 */
public class NotificationUpdateActivity extends Activity {
	DownloadBinder downloadBinder;
	/**
	 * onDestroy checks this before calling unbindService and clears it afterwards.
	 */
	boolean bound;
	UpdateCallback updateCallback = new UpdateProgressListener(this);
	ProgressBar progressBar;
	TextView progressText;
	UpdateProgressHandler progressHandler = new UpdateProgressHandler(this);
	private UpdateServiceConnection connection = new UpdateServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_update);
		progressBar = (ProgressBar) findViewById(R.id.update_progressbar);
		progressText = (TextView) findViewById(R.id.update_progress_text);
		Button cancel = (Button) findViewById(R.id.update_cancel);
		cancel.setOnClickListener(new UpdateCancelListener(this));
		//启动并绑定下载服务
		Intent intent = new Intent(this, DownloadService.class);
		// Starting the service as well as binding it keeps it alive after unbindService, until it
		// is stopped.
		startService(intent);
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bound) {
			unbindService(connection);
			bound = false;
		}
	}
}
