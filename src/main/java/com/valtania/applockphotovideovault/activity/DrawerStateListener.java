package com.valtania.applockphotovideovault.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Calls LockMainActivity.updateLockStatus each time the drawer finishes opening, so the drawer's
 * content is recomputed at that moment.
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
