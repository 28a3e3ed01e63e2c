package com.valtania.applockphotovideovault.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Disarms the double-Back exit when LockMainActivity's delayed message 0 (EXIT_MSG_WHAT) arrives.
 */
class MainHandler extends Handler {
    final LockMainActivity activity;

    MainHandler(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            LockMainActivity.backPressedOnce = false;
        }
    }
}
