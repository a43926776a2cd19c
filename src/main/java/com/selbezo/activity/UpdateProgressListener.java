/*
 * Receives download updates: the string "finish" closes the update screen, and any other value
 * must be an Integer percentage.
 */
package com.selbezo.activity;

final class UpdateProgressListener implements UpdateCallback {
    final NotificationUpdateActivity activity;

    UpdateProgressListener(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onResult(Object obj) {
        if ("finish".equals(obj)) {
            activity.finish();
        } else {
            int progress = (Integer) obj;
            activity.progressBar.setProgress(progress);
            // The bar is updated directly, while the text is updated by progressHandler, which
            // receives the percentage as Message.what.
            activity.progressHandler.sendEmptyMessage(progress);
        }
    }
}
