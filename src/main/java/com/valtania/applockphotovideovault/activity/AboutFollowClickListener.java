/*
 * Opens the link stored in R.string.play_more_apps with an ACTION_VIEW intent from
 * SettingSectioned, then dismisses that activity's dialog. The dialog field is read at click time,
 * so it must be set by then.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtania.applockphotovideovault.R;

class AboutFollowClickListener
        implements View.OnClickListener {
    final SettingSectioned activity;

    AboutFollowClickListener(SettingSectioned activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(this.activity.getString(R.string.play_more_apps))));
        this.activity.dialog.dismiss();
    }
}
