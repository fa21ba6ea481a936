/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) full screen callback: told when a full screen
 * ad is shown, counted and closed, or could not be shown.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
