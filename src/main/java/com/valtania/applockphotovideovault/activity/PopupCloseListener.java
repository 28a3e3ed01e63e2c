package com.valtania.applockphotovideovault.activity;

import android.view.View;

/**
 * Dismisses SettingSectioned's dialog on a tap; the field is read at click time, so it must be set
 * by then.
 */
class PopupCloseListener
        implements View.OnClickListener {
    final SettingSectioned activity;

    PopupCloseListener(SettingSectioned activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
