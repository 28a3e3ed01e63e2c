package com.valtania.applockphotovideovault.activity;

import com.valtania.applockphotovideovault.service.LockManager;

/**
 * The PIN check for a locked app: the right PIN lets "lock_package_name" through and shows it again.
 */
public class NumberUnlockActivity extends NumberCheckActivity {
    @Override
    protected void onPassed() {
        new LockManager(this).setPassedPackage(getIntent().getStringExtra("lock_package_name"));
        finish();
    }
}
