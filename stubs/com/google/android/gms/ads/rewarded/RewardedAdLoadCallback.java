/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) rewarded load callback: gets the loaded ad or the
 * reason it failed.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
