/*
 * Passes AdMob's close callback back to its manager, which then requests the next interstitial.
 */
package com.tallavia.liteversion.ads;

import com.google.android.gms.ads.AdListener;

class ReloadOnCloseListener extends AdListener {
    final AdMobInterstitialManager manager;

    ReloadOnCloseListener(AdMobInterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
        manager.requestAd();
    }
}
