/*
 * Polls every 500 ms for the package that was most recently resumed according to usage stats. When
 * that package changes, it decides whether to put the unlock screen over it. It shares the passed
 * package with the unlock screens through LockManager, and it records here when that package left
 * the front, which is where the 30-second allow-leave window is measured from. onStartCommand
 * restarts the single polling loop, and onDestroy removes it.
 */
package com.valtania.applockphotovideovault.service;

import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.activity.UserUnlockActivity;
import com.valtania.applockphotovideovault.util.LockServiceState;
import com.valtania.applockphotovideovault.util.Preferences;

/**
 * Puts UserUnlockActivity over a locked app in front. The app that passed stays open while in
 * front; after it leaves it locks again, unless "allow leave" is on and it is back in time.
 */
public class LockService extends Service {
    static final long POLL_INTERVAL = 500;
    static final long ALLOW_LEAVE_TIME = 30000;

    /**
     * Bound to the thread that constructs the service, so each poll runs there; the Runnable
     * reposts itself after every check.
     */
    private final Handler handler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            LockService.this.handler.postDelayed(this, POLL_INTERVAL);
        }
    };
    private LockManager lockManager;
    private String foregroundPackage;
    private long passedLeftAt = 0; // when the passed package left the front; 0 while it has not

    @Override
    public void onCreate() {
        super.onCreate();
        this.lockManager = new LockManager(this);
        // Both flags let other code tell that the service is running; onDestroy clears the same
        // pair.
        AppLockApplication.getInstance().lockStarted = true;
        LockServiceState.setServiceStarted(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A disabled service stops at once and asks not to be recreated; otherwise START_STICKY
        // lets the system restart it after it is killed.
        if (!LockServiceState.isServiceEnabled()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Removing first keeps exactly one loop when the service is started again while it is
        // already polling.
        this.handler.removeCallbacks(this.poll);
        this.handler.post(this.poll);
        return START_STICKY;
    }

    private String readForegroundPackage() {
        UsageStatsManager usage = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Scans the last minute of usage events and keeps the last ACTIVITY_RESUMED package, taken
        // as the one in front. The result is null when nothing resumed in that minute, and
        // checkForeground treats null as no change.
        UsageEvents events = usage.queryEvents(now - 60000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String top = null;
        while (events != null && events.getNextEvent(event)) {
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                top = event.getPackageName();
            }
        }
        return top;
    }

    private void checkForeground() {
        String top = readForegroundPackage();
        // Work happens only when the foreground package changes, so a locked app that stays in
        // front gets one prompt, not one per poll.
        if (top == null || top.equals(this.foregroundPackage)) {
            return;
        }
        String passed = this.lockManager.getPassedPackage();
        // The package in front until now was the passed one, so its leaving starts the grace
        // clock; elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        if (this.foregroundPackage != null && this.foregroundPackage.equals(passed)) {
            this.passedLeftAt = SystemClock.elapsedRealtime();
        }
        this.foregroundPackage = top;
        boolean allowLeave = new Preferences(this).getBoolean(R.string.pref_allow_leave, false);
        // The passed package stays open if it has not left since it was passed (passedLeftAt is
        // 0), or if allow-leave is on and it came back within 30 s. Example: it leaves at t and
        // returns at t+20 s with allow-leave on; 20000 <= 30000, so there is no prompt. Returning
        // after 31 s gives 31000 > 30000, and the prompt shows.
        boolean stillPassed = top.equals(passed) && (this.passedLeftAt == 0
                || allowLeave && SystemClock.elapsedRealtime() - this.passedLeftAt <= ALLOW_LEAVE_TIME);
        // Prompting clears the passed package and the grace clock, so opening any locked app
        // revokes the pass held by the previous one.
        if (this.lockManager.isLocked(top) && !stillPassed) {
            this.lockManager.setPassedPackage(null);
            this.passedLeftAt = 0;
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service; the extra
            // tells the unlock screen which package it guards.
            startActivity(new Intent(this, UserUnlockActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("lock_package_name", top));
        }
    }

    @Override
    public void onDestroy() {
        this.handler.removeCallbacks(this.poll);
        AppLockApplication.getInstance().lockStarted = false;
        LockServiceState.setServiceStarted(false);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
