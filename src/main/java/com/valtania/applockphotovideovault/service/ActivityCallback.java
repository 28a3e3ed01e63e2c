package com.valtania.applockphotovideovault.service;

import android.app.Activity;
import android.content.Intent;

/**
 * A TaskRunner task that starts LockService for an activity; the service decides whether it
 * stays.
 */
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
