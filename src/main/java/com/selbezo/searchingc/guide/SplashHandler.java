/*
 * Receives the splash's delayed messages. Code 1000 opens IndexActivity and 1001 opens
 * GuideActivity, and both finish the splash so it does not stay behind the new screen. Other codes
 * are ignored.
 */
package com.selbezo.searchingc.guide;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.selbezo.activity.IndexActivity;

final class SplashHandler extends Handler {
    final SplashActivity target;

    SplashHandler(SplashActivity target) {
        this.target = target;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                target.startActivity(new Intent(target, IndexActivity.class));
                target.finish();
                break;
            case 1001:
                target.startActivity(new Intent(target, GuideActivity.class));
                target.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
