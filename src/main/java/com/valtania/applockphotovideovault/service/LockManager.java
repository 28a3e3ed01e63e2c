/*
 * Wraps the locked-package set kept in shared preferences, plus a process-wide record of the
 * package whose unlock screen was last passed. Each change reads a fresh copy of the set, edits it
 * and commits it synchronously, so callers always see the stored state. The passed package is
 * static: every instance shares it, and it is lost when the process ends.
 */
package com.valtania.applockphotovideovault.service;

import android.content.Context;

import com.valtania.applockphotovideovault.R;
import com.valtania.applockphotovideovault.util.Preferences;

import java.util.Set;

/**
 * The locked packages, and the one that last passed its unlock screen (in memory).
 */
public class LockManager {
    /**
     * Static so that LockService and other callers, each holding its own LockManager, see the same
     * value; null means nothing is currently passed.
     */
    private static String passedPackage;

    private final Preferences prefs;

    public LockManager(Context context) {
        this.prefs = new Preferences(context);
    }

    public Set<String> getLockedPackages() {
        return this.prefs.getStringSet(R.string.pref_locked_packages);
    }

    public void lockPackage(String pkgName) {
        Set<String> locked = getLockedPackages();
        // Locking a package that is already locked leaves the set unchanged, but the set is still
        // committed.
        locked.add(pkgName);
        this.prefs.put(R.string.pref_locked_packages, locked).commit();
    }

    public void unlockPackage(String pkgName) {
        Set<String> locked = getLockedPackages();
        locked.remove(pkgName);
        this.prefs.put(R.string.pref_locked_packages, locked).commit();
    }

    public boolean isLocked(String pkgName) {
        return getLockedPackages().contains(pkgName);
    }

    public String getPassedPackage() {
        return passedPackage;
    }

    public void setPassedPackage(String pkgName) {
        passedPackage = pkgName;
    }
}
