package com.valtania.applockphotovideovault.activity;

import com.valtania.applockphotovideovault.service.LockManager;

/**
 * The gesture check for a locked app: the right gesture lets "lock_package_name" through and shows
 * it again.
 */
public class GestureUnlockActivity extends GestureCheckActivity {
    @Override
    protected void onPassed() {
        new LockManager(this).setPassedPackage(getIntent().getStringExtra("lock_package_name"));
        finish();
    }
}
