package com.valtania.applockphotovideovault.activity;

import android.support.v4.view.ViewPager;

/**
 * Hides LockMainActivity's popup whenever a new ViewPager page is selected, so a popup never stays
 * over a different page.
 */
class PageChangeListener
        extends ViewPager.SimpleOnPageChangeListener {
    final LockMainActivity activity;

    PageChangeListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.hidePopup();
    }
}
