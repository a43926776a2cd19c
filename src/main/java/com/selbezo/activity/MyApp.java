package com.selbezo.activity;

import android.app.Application;

public class MyApp extends Application {
    private boolean downloading;
    public static String downloadUrl;

    public final void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public final boolean isDownloading() {
        return downloading;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every new process starts with no download, and setDownloading changes that later.
        downloading = false;
    }

}
