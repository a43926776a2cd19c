package com.selbezo.activity;

import android.app.Application;

public class MyApp extends Application {
    private boolean initialized;
    public static String appLabel;

    public final void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every new process starts uninitialized, and setInitialized changes that later.
        initialized = false;
    }

}
