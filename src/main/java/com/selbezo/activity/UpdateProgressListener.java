package com.selbezo.activity;

final class UpdateProgressListener implements UpdateCallback {
    final NotificationUpdateActivity activity;

    UpdateProgressListener(NotificationUpdateActivity notificationupdateactivity) {
        activity = notificationupdateactivity;
    }

    /**
     * The string "finish" closes the activity. Any other value must be an Integer percentage, or
     * the cast throws ClassCastException.
     */
    public final void onResult(Object obj) {
        if ("finish".equals(obj)) {
            activity.finish();
        } else {
            Integer integer = (Integer)obj;
            activity.progressBar.setProgress(integer.intValue());
            activity.progressHandler.sendEmptyMessage(integer.intValue());
        }
    }
}
