/*
 * Base for an ad network adaptor: a subclass fetches and shows its ad and reports to the listener
 * given at construction, under getName.
 */
package com.garlevel.adssdk.apponadaptor;

import android.app.Activity;

import com.garlevel.adssdk.ApponAdsListener;

/**
 * One full screen ad network in the waterfall. Its name is its class name.
 */
public abstract class AppOnFullScreenAbstractAd {
    protected Activity activity;
    protected ApponAdsListener adsListener;

    public AppOnFullScreenAbstractAd(Activity activity, ApponAdsListener listener) {
        this.activity = activity;
        this.adsListener = listener;
    }

    public String getName() {
        // The simple name, so an adaptor class named AppOnAdmobFullscreenAd reports under exactly
        // that name.
        return getClass().getSimpleName();
    }

    public abstract void fetchAd();

    public abstract void displayAd();

    public abstract void setRetryCount(int retryCount);

    public abstract int getRetrayCount();

    /**
     * AdsAI calls fetchAd only while this answers false.
     */
    public abstract boolean isAdLoaded();
}
