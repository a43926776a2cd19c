/*
 * Positive-button handler: it dismisses the dialog, stores the checker's versionPath in
 * MyApp.downloadUrl and opens NotificationUpdateActivity.
 */
package com.selbezo.update;

import android.content.DialogInterface;
import android.content.Intent;

import com.selbezo.activity.MyApp;
import com.selbezo.activity.NotificationUpdateActivity;

final class UpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateChecker checker;

    UpdateClickListener(UpdateChecker checker)
    {
      this.checker = checker;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
      dialog.dismiss();      
      // Set before the activity starts, because a DownloadService created afterwards copies this
      // value in its field initializer.
      MyApp.downloadUrl = checker.versionPath;//下载链接
      Intent intent = new Intent(checker.context,NotificationUpdateActivity.class);
      checker.context.startActivity(intent);
	}
}
