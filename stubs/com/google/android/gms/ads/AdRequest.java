// Stand-in for the Google Mobile Ads SDK: no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {
    final boolean nonPersonalized;

    AdRequest(boolean nonPersonalized) {
        this.nonPersonalized = nonPersonalized;
    }

    public static final class Builder {
        private boolean nonPersonalized;

        public Builder setNonPersonalized(boolean nonPersonalized) {
            this.nonPersonalized = nonPersonalized;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this.nonPersonalized);
        }
    }
}
