// Stand-in for Firebase JobDispatcher (scheduler in Google Play services): jobs run at once.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class JobParameters {
    private final String tag;
    private final Bundle extras;

    JobParameters(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() {
        return this.tag;
    }

    public Bundle getExtras() {
        return this.extras;
    }
}
