package com.valtania.applockphotovideovault.activity;

import com.consent.helper.ConsentListener;
import com.valtania.applockphotovideovault.R;

/**
 * Writes the consent state into SettingSectioned's messageView as the EEA message followed by
 * "Personalize" or "Non-Personalize". When withinEea is false, the text is left as it was.
 */
class ConsentCallback
        implements ConsentListener {
    final SettingSectioned activity;

    ConsentCallback(SettingSectioned activity) {
        this.activity = activity;
    }

    @Override
    public void onConsent(boolean withinEea, boolean personalized) {
        if (withinEea) {
            this.activity.messageView.setText(this.activity.getString(R.string.user_within_eea_msg)
                    + (personalized ? "Personalize" : "Non-Personalize"));
        }
    }
}
