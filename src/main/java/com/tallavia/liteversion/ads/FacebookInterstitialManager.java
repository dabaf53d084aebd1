/*
 * Wraps a Facebook Audience Network interstitial and acts as its own listener. Each load creates a
 * new InterstitialAd for the stored activity. Once an ad is displayed, a replacement is created
 * and loaded right away, so the next showIfLoaded call checks the new one.
 */
package com.tallavia.liteversion.ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialManager implements InterstitialAdListener {

    private String placementId = "YOUR_FACEBOOK_PLACEMENT_ID";
    private InterstitialAd interstitialAd;
    private final Activity activity;

    public FacebookInterstitialManager(Activity activity) {
        this.activity = activity;
        loadAd(activity);
    }

    private void loadAd(Activity activity) {
        // A new instance replaces the field on every load, and showIfLoaded checks only the latest
        // one.
        interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }

    public boolean showIfLoaded() {
        // Returns false immediately if the current ad has not finished loading.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("fbinterstitial", "displayed");
        // Reloading on display rather than on dismissal starts loading the next ad while this one
        // is still showing.
        loadAd(activity);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d("fbinterstitial", "dismissed");
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
