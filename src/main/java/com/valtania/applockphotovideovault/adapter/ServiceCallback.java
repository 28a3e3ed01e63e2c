package com.valtania.applockphotovideovault.adapter;

/**
 * Receives the lock switch of an app row.
 */
public interface ServiceCallback {
    void onLock(String pkgName);

    void onUnlock(String pkgName);
}
