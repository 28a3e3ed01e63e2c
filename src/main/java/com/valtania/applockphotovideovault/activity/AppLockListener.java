/*
 * Adapts the ServiceCallback interface onto a LockManager. onLock and onUnlock each pass the
 * package name unchanged to lockPackage or unlockPackage, so code holding only the callback can
 * change which packages are locked.
 */
package com.valtania.applockphotovideovault.activity;

import com.valtania.applockphotovideovault.adapter.ServiceCallback;
import com.valtania.applockphotovideovault.service.LockManager;

public class AppLockListener
        implements ServiceCallback {
    final LockMainActivity activity;
    final LockManager lockManager;

    public AppLockListener(LockMainActivity activity, LockManager lockManager) {
        this.activity = activity;
        this.lockManager = lockManager;
    }

    @Override
    public void onLock(String pkgName) {
        this.lockManager.lockPackage(pkgName);
    }

    @Override
    public void onUnlock(String pkgName) {
        this.lockManager.unlockPackage(pkgName);
    }
}
