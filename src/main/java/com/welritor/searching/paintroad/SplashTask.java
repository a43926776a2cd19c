/*
 * Sleeps 1.9 seconds on a worker thread, then posts message 1 so the handler builds the overlay
 * views; an interrupt is logged and nothing is posted.
 */
package com.welritor.searching.paintroad;

import android.os.Message;

final class SplashTask implements Runnable {
    final Shortestpath activity;

    SplashTask(final Shortestpath activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1900);
            Message message = new Message();
            message.what = 1;
            activity.uiHandler.sendMessage(message);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
