// Stand-in for the Google Mobile Ads (AdMob) SDK, which no registry here serves: a request that
// carries nothing, since no ad server exists.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Ignores the device ID, which Google's builder records.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
