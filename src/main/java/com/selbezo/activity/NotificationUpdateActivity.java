package com.selbezo.activity;

// SKELETON
import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selbezo.update.DownloadBinder;

public class NotificationUpdateActivity extends Activity {
    DownloadBinder downloadBinder;
    boolean bound;
    UpdateCallback updateCallback = new UpdateProgressListener(this);
    ProgressBar progressBar;
    TextView progressText;
    UpdateProgressHandler progressHandler = new UpdateProgressHandler(this);
}
