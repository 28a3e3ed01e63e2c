package com.valtania.applockphotovideovault.activity;

import com.valtania.applockphotovideovault.adapter.ServiceCallback;
import com.valtania.applockphotovideovault.service.LockManager;

/**
 * Forwards lock and unlock callbacks straight to LockManager by package name. The activity field
 * is held but never read here.
 */
public class AppLockListener
        implements ServiceCallback {
    final LockMainActivity activity;
    final LockManager lockService;

    public AppLockListener(LockMainActivity activity, LockManager lockService) {
        this.activity = activity;
        this.lockService = lockService;
    }

    @Override
    public void onLock(String pkgName) {
        this.lockService.lockPackage(pkgName);
    }

    @Override
    public void onUnlock(String pkgName) {
        this.lockService.unlockPackage(pkgName);
    }
}
