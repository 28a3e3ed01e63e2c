package com.valtania.applockphotovideovault.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Resets LockMainActivity.backPressedOnce when a message with EXIT_MSG_WHAT arrives, so the next
 * back press counts as a first press again.
 */
class MainHandler extends Handler {
    final LockMainActivity activity;

    MainHandler(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == LockMainActivity.EXIT_MSG_WHAT) {
            LockMainActivity.backPressedOnce = false;
        }
    }
}
