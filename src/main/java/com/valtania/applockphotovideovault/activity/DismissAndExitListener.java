/*
 * Click listener that closes the given dialog and then ends the activity, so one button both
 * dismisses the popup and leaves the screen.
 */
package com.valtania.applockphotovideovault.activity;

import android.app.Dialog;
import android.view.View;

class DismissAndExitListener
        implements View.OnClickListener {
    final LockMainActivity activity;
    final Dialog dialog;

    DismissAndExitListener(LockMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.finish();
    }
}
