/*
 * Click handler for a rate button: it records that the user chose to rate, opens this app's store
 * listing, and then closes the activity.
 */
package com.valtania.applockphotovideovault.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtania.applockphotovideovault.R;

class RateClickListener
        implements View.OnClickListener {
    final LockMainActivity activity;

    RateClickListener(LockMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The rated flag is written and committed before any navigation, so it is already stored
        // whether or not the store page opens.
        this.activity.prefs.put(R.string.pref_is_rate, true);
        this.activity.prefs.commit();
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        // If no app handles the market URI, the same listing opens as a web page instead.
        try {
            this.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
        }
        // Runs after either branch, so the activity ends once the store app or the browser has
        // been launched.
        this.activity.finish();
    }
}
