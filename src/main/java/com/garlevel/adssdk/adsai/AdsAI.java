package com.garlevel.adssdk.adsai;

import android.app.Activity;

import com.garlevel.adssdk.AppOnAds;
import com.garlevel.adssdk.ApponAdsListener;
import com.garlevel.adssdk.apponadaptor.AppOnAdmobFullscreenAd;
import com.garlevel.adssdk.apponadaptor.AppOnFullScreenAbstractAd;

import java.util.HashMap;

/**
 * Runs the waterfall of full screen ad networks: each network in the generator's order is asked
 * for an ad, and what the networks report is passed on to AppOnAds for its analytics and reloads.
 */
public class AdsAI implements ApponAdsListener {

    private Activity activity;
    private AppOnAds appOnAds;
    private WaterfallGenerator waterfallGenerator;
    private HashMap<String, AppOnFullScreenAbstractAd> adaptors = new HashMap<String, AppOnFullScreenAbstractAd>();

    public AdsAI(Activity activity, AppOnAds appOnAds) {
        this.activity = activity;
        this.appOnAds = appOnAds;
        waterfallGenerator = new WaterfallGenerator();
    }

    public WaterfallGenerator getWaterfallGenerator() {
        return waterfallGenerator;
    }

    /**
     * Asks every network of the waterfall that holds no ad yet to fetch one; networks it has no
     * adaptor for are reported as empty inventory.
     */
    public void loadWaterfallAD() {
        for (String name : waterfallGenerator.getNetworks()) {
            AppOnFullScreenAbstractAd ad = getAdaptor(name);
            if (ad == null) {
                appOnAds.inventryLeftEmptry(name);
            } else if (!ad.isAdLoaded()) {
                ad.fetchAd();
            }
        }
    }

    private AppOnFullScreenAbstractAd getAdaptor(String name) {
        AppOnFullScreenAbstractAd ad = adaptors.get(name);
        if (ad == null && WaterfallGenerator.ADMOB.equals(name)) {
            ad = new AppOnAdmobFullscreenAd(activity, this);
            adaptors.put(name, ad);
        }
        return ad;
    }

    @Override
    public void adLoaded(String name) {
    }

    @Override
    public void adDisplayed(String name, AppOnFullScreenAbstractAd ad) {
        appOnAds.adShownForAnalytics(name);
    }

    @Override
    public void adClosed(String name, AppOnFullScreenAbstractAd ad) {
    }

    @Override
    public void requestReload(String name) {
        appOnAds.reloadMopubAd(name);
    }
}
