// Stand-in for the ad-consent helper: the choice is read from and stored on the device.
package com.consent.helper;

import android.content.Context;

public final class ConsentBuilder {
    private final Context context;

    public ConsentBuilder(Context context) {
        this.context = context;
    }

    public ConsentBuilder logTag(String tag) {
        return this;
    }

    public ConsentBuilder privacyPolicy(String url) {
        return this;
    }

    public ConsentBuilder publisherId(String id) {
        return this;
    }

    public ConsentHelper build() {
        return new ConsentHelper(this.context);
    }
}
