package com.valtania.applockphotovideovault.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Refreshes the lock status and version each time the drawer opens.
 */
class DrawerStateListener
        extends DrawerLayout.SimpleDrawerListener {
    final LockMainActivity activity;

    DrawerStateListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.activity.updateLockStatus();
    }
}
