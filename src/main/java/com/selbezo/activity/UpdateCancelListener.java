/*
 * On click, stops and then cancels the download through the activity's DownloadBinder and closes
 * the update screen. downloadBinder must already have been set by UpdateServiceConnection.
 */
package com.selbezo.activity;

import android.view.View;

final class UpdateCancelListener implements View.OnClickListener {
    final NotificationUpdateActivity activity;

    UpdateCancelListener(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.downloadBinder.stopDownload();
        activity.downloadBinder.cancelDownload();
        activity.finish();
    }
}
