// Stand-in for the ad-consent helper: callback for ConsentHelper.checkConsent.
package com.consent.helper;

public interface ConsentListener {
    void onConsent(boolean withinEea, boolean personalized);
}
