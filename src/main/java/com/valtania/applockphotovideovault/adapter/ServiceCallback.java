/*
 * Receives a package name when its lock switch is turned on or off.
 */
package com.valtania.applockphotovideovault.adapter;

public interface ServiceCallback {
    void onLock(String pkgName);

    void onUnlock(String pkgName);
}
