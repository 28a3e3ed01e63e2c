package com.valtania.applockphotovideovault.activity;

import android.view.View;

/**
 * Hides LockMainActivity's popup through hidePopup when the view this listener is attached to is
 * tapped.
 */
class PopupBackgroundClickListener
        implements View.OnClickListener {
    final LockMainActivity activity;

    PopupBackgroundClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.hidePopup();
    }
}
