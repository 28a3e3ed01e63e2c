package com.valtania.applockphotovideovault.activity;

import android.view.View;

/**
 * Dismisses LockMainActivity's popupDialog directly rather than through hidePopup; the dialog must
 * exist when the tap comes.
 */
class PopupCloseClickListener
        implements View.OnClickListener {
    final LockMainActivity activity;

    PopupCloseClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.popupDialog.dismiss();
    }
}
