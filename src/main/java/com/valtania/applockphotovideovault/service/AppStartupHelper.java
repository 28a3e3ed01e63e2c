/*
 * Checks each locked package with PackageManager.getPackageInfo on its own thread. A
 * NameNotFoundException marks the package as gone, and unlockPackage drops it. The helper must be
 * started with start(), not run(), to stay off the calling thread.
 */
package com.valtania.applockphotovideovault.service;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Drops from LockManager, in the background, the packages that are no longer installed.
 */
public class AppStartupHelper extends Thread {
    private final Context context;

    public AppStartupHelper(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        LockManager lockManager = new LockManager(this.context);
        for (String pkgName : lockManager.getLockedPackages()) {
            try {
                this.context.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                lockManager.unlockPackage(pkgName);
            }
        }
    }
}
