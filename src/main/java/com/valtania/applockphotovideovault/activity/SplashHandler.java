/*
 * Calls SplashActivity.navigateToNext when a message with what 0 arrives; messages with any other
 * code are ignored.
 */
package com.valtania.applockphotovideovault.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.activity.navigateToNext();
        }
    }
}
