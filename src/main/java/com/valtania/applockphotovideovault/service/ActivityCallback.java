/*
 * A Runnable that starts LockService from the given activity when it runs, so the start can be
 * posted or run later.
 */
package com.valtania.applockphotovideovault.service;

import android.app.Activity;
import android.content.Intent;

public class ActivityCallback implements Runnable {
    private final Activity activity;

    public ActivityCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.startService(new Intent(this.activity, LockService.class));
    }
}
