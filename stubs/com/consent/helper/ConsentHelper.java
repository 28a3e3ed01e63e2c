// Stand-in for the ad-consent helper: the choice is read from and stored on the device.
package com.consent.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public final class ConsentHelper {
    private final Context context;

    ConsentHelper(Context context) {
        this.context = context;
    }

    /** Answers later on the main looper, so the caller can finish setting up its views first. */
    public void checkConsent(ConsentListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onConsent(isWithinEea(this.context), isPersonalized(this.context)));
    }

    public void setPersonalized(boolean personalized) {
        prefs(this.context).edit().putBoolean("personalized", personalized).apply();
    }

    public static AdRequest getAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }

    public static boolean isWithinEea(Context context) {
        return prefs(context).getBoolean("within_eea", false);
    }

    /** Nothing here detects the region; only tests set this flag. */
    public static void setWithinEea(Context context, boolean withinEea) {
        prefs(context).edit().putBoolean("within_eea", withinEea).apply();
    }

    public static boolean isPersonalized(Context context) {
        return prefs(context).getBoolean("personalized", false);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
