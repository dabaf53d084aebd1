// Stand-in for the Google Mobile Ads (AdMob) SDK, which no registry here serves. No ad server
// exists: a load fills at once with an ad that draws nothing, and show() logs it, then tells the
// listener it closed, as a shown ad would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Marks the ad loaded at once and never calls the listener, unlike Google's asynchronous load.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        Log.d("admob", "interstitial shown");
        adListener.onAdClosed();
    }
}
