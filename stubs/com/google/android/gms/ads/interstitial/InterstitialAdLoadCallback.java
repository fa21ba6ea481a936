/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interstitial load callback: gets the loaded ad
 * or the reason it failed.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
