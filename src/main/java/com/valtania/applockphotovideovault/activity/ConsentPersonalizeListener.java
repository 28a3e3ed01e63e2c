package com.valtania.applockphotovideovault.activity;

import android.view.View;

import com.consent.helper.ConsentHelper;

/**
 * Flips the stored personalization choice on each click and shows the new state through
 * ConsentCallback.
 */
class ConsentPersonalizeListener
        implements View.OnClickListener {
    final SettingSectioned activity;
    final ConsentHelper consentHelper;

    ConsentPersonalizeListener(SettingSectioned activity, ConsentHelper consentHelper) {
        this.activity = activity;
        this.consentHelper = consentHelper;
    }

    @Override
    public void onClick(View view) {
        // Reads the current value before writing, so two clicks return to the starting state.
        boolean personalized = !ConsentHelper.isPersonalized(this.activity);
        this.consentHelper.setPersonalized(personalized);
        // Passing true for withinEea means the message is always rewritten, whatever the user's
        // region.
        new ConsentCallback(this.activity).onConsent(true, personalized);
    }
}
