package com.valtania.applockphotovideovault.activity;

import com.valtania.applockphotovideovault.service.LockManager;

/**
 * On a correct gesture, marks the package from the "lock_package_name" extra as passed in
 * LockManager, then closes instead of opening LockMainActivity.
 */
public class GestureUnlockActivity extends GestureCheckActivity {
    @Override
    protected void onPassed() {
        new LockManager(this).setPassedPackage(getIntent().getStringExtra("lock_package_name"));
        finish();
    }
}
