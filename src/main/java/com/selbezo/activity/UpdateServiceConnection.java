/*
 * Binds the update screen to the download service. On connect it keeps the DownloadBinder, marks
 * the activity as bound, registers the activity's updateCallback and starts the download. On
 * disconnect it only clears the bound flag.
 */
package com.selbezo.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selbezo.update.DownloadBinder;

final class UpdateServiceConnection implements ServiceConnection {
    final NotificationUpdateActivity activity;

    UpdateServiceConnection(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onServiceConnected(ComponentName name, IBinder service) {
        // The cast works only when the service hands back its DownloadBinder object directly, as a
        // local bound service does.
        activity.downloadBinder = (DownloadBinder) service;
        System.out.println("\u670D\u52A1\u542F\u52A8!!!");
        activity.bound = true;
        // The listener is registered before startDownload so that the first progress reports
        // already have a receiver.
        activity.downloadBinder.setListener(activity.updateCallback);
        activity.downloadBinder.startDownload();
    }

    public final void onServiceDisconnected(ComponentName name) {
        activity.bound = false;
    }
}
