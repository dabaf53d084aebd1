/*
 * Wraps one AdMob interstitial. The constructor sets the unit id and a listener, then loads the
 * first ad. showIfLoaded displays the ad only when it is ready, and ReloadOnCloseListener calls
 * requestAd when the ad closes, so a new ad loads after each display.
 */
package com.tallavia.liteversion.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialManager {

    private String adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    private final InterstitialAd interstitialAd;

    public AdMobInterstitialManager(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new ReloadOnCloseListener(this));
        // Loading starts at once, so an ad may be ready by the first showIfLoaded call.
        requestAd();
    }


    /**
     * Package-private so that ReloadOnCloseListener can reload.
     */
    final void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Returns false at once if no ad has loaded yet; the caller decides what to do instead.
     */
    public boolean showIfLoaded() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            return false;
        }
    }

}
