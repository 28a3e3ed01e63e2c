package com.valtania.applockphotovideovault.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtania.applockphotovideovault.R;

/**
 * Works like AboutFollowClickListener but for LockMainActivity. It opens the
 * R.string.play_more_apps link with ACTION_VIEW, then dismisses popupDialog, which must be set
 * when the click comes.
 */
class FollowClickListener
        implements View.OnClickListener {
    final LockMainActivity activity;

    FollowClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(this.activity.getString(R.string.play_more_apps))));
        this.activity.popupDialog.dismiss();
    }
}
