/*
 * Shows the latest download percentage, carried in Message.what, as a line of text on the update
 * screen.
 */
package com.selbezo.activity;

import android.os.Handler;
import android.os.Message;

final class UpdateProgressHandler extends Handler {
    final NotificationUpdateActivity activity;

    UpdateProgressHandler(NotificationUpdateActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        // Writes a fixed prefix followed by the number and a percent sign, so what = 42 shows the
        // prefix and then "42%".
        activity.progressText.setText((new StringBuilder("\u5F53\u524D\u8FDB\u5EA6 \uFF1A ")).append(message.what).append("%").toString());
    }
}
