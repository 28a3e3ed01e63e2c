/*
 * Static access to the lock service's state. Settings are read fresh from the default preferences
 * on every call, and an in-memory flag is set by LockService when it is created and cleared when
 * it is destroyed. Because the flag is a static, it resets with the process.
 */
package com.valtania.applockphotovideovault.util;

import com.valtania.applockphotovideovault.AppLockApplication;
import com.valtania.applockphotovideovault.R;

public class LockServiceState {
    private static boolean serviceStarted = false;

    private static Preferences prefs() {
        return new Preferences(AppLockApplication.getInstance());
    }

    // The lock kind is saved with the first PIN or gesture.
    public static boolean isFirstLaunch() {
        return !prefs().contains(R.string.pref_number_lock);
    }

    public static boolean isNumberLock() {
        // Number lock is assumed while no lock kind has been saved.
        return prefs().getBoolean(R.string.pref_number_lock, true);
    }

    public static boolean isServiceEnabled() {
        // The service counts as enabled unless it has been turned off.
        return prefs().getBoolean(R.string.pref_service_enabled, true);
    }

    public static boolean isServiceStarted() {
        return serviceStarted;
    }

    public static void setServiceStarted(boolean started) {
        serviceStarted = started;
    }
}
