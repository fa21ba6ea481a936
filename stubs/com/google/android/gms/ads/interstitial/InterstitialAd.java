/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) interstitial: there is no ad network here, so an
 * ad loads at once (given a context and an ad unit) and, when shown, is shown, counted and closed
 * at once. An ad shows once; showing it again fails.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private FullScreenContentCallback callback;
    private boolean shown = false;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adUnitId.length() == 0 || request == null) {
            loadCallback.onAdFailedToLoad(new LoadAdError(0, "Invalid request: no context, ad unit or request", AdError.DOMAIN));
            return;
        }
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown || activity == null) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, shown ? "The ad has already been shown" : "No activity to show the ad in", AdError.DOMAIN));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
