/*
 * Runs on the thread that constructed the service and turns download events into notification
 * updates and follow-up actions. what 1 carries a percentage in arg1: below 100 it redraws the
 * progress bar and text, and at 100 or more it switches the notification to an auto-cancelling
 * completion entry, marks the service finished and stops it. what 0 means end of stream: it
 * removes the notification and opens the package installer for the saved APK. what 2 means
 * cancelled or failed: it removes the notification and tells the listener.
 */
package com.selbezo.update;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.RemoteViews;

import com.selbezo.activity.IndexActivity;
import com.catbao.search.R;

import java.io.File;

final class DownloadHandler extends Handler {
    final DownloadService service;

    DownloadHandler(DownloadService service)
    {
      this.service = service;
    }

    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      switch (message.what)
      {
      default:
        return;
      case 1:
    	  int progress = message.arg1;
    	  // Every progress message marks the app as downloading, so the flag is set again even if
    	  // it was cleared earlier.
    	  service.app.setDownloading(true);
    	  if(progress < 100){
    		  RemoteViews contentView = service.notification.contentView;
    		  contentView.setTextViewText(R.id.tv_progress, progress + "%");
              contentView.setProgressBar(R.id.progressbar, 100, progress,
                      false);
    	  }else{
    		  System.out.println("下载完毕!!!!!!!!!!!");
    		  service.notification.flags = Notification.FLAG_AUTO_CANCEL;
    		  service.notification.contentView = null;
        	  Intent intent = new Intent(service.context,IndexActivity.class);
        	  intent.putExtra("completed", "yes");
        	  PendingIntent pendingIntent = PendingIntent.getActivity(service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        	  service.notification.setLatestEventInfo(service.context,"下载完成", "文件已下载完毕", pendingIntent);
        	  service.finished = true;        	  
        	  service.stopSelf();
    	  }
      	  // Both branches reach this notify with id 0, so the same entry is either updated in
      	  // place or replaced by the completion notice.
      	  service.notificationManager.notify(0, service.notification);
        return;
      case 0:
        this.service.app.setDownloading(false);
        this.service.notificationManager.cancel(0);
        File file = new File(this.service.apkPath);
        // The installer is opened only when the APK was actually written to apkPath.
        if (file.exists())
        {
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
          this.service.context.startActivity(intent);
          service.progressListener.onResult("finish");//同步进度条
        }
        return;
      case 2:
         this.service.app.setDownloading(false);
         this.service.notificationManager.cancel(0);
         if (service.progressListener != null)
           service.progressListener.onResult("finish");
      }
    }
}
