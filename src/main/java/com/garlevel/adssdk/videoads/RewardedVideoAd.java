package com.garlevel.adssdk.videoads;

import android.os.Handler;

import com.garlevel.adssdk.AppOnAdActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Rewarded videos from AdMob. One video is kept loaded; after it has been shown the next one is
 * loaded. A video is offered while the house-ad configuration allows videos (showVideoAds) and
 * fewer than MAX_ADS_ALLOWED have been shown since the game started. The listener set before
 * showRewardedAd gets rewardCoins once the player has watched the video.
 */
public class RewardedVideoAd {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static int MAX_ADS_ALLOWED = 10;
    public static boolean showVideoAds = true;

    private static RewardedVideoAd instance;

    private RewardedAd rewardedAd;
    private boolean loading = false;
    private int adsShown = 0;
    private RewardedVideoAdListener listener;

    public static synchronized RewardedVideoAd getInstance() {
        if (instance == null) {
            instance = new RewardedVideoAd();
        }
        return instance;
    }

    /**
     * Starts loading a video when none is loaded. The load runs on the ads handler, since the ad
     * network must be called from the main thread.
     */
    public void load() {
        final AppOnAdActivity activity = AppOnAdActivity.getAdsActivity();
        if (activity == null) {
            return;
        }
        activity.getAdsHandler().post(new Runnable() {
            @Override
            public void run() {
                synchronized (RewardedVideoAd.this) {
                    if (rewardedAd != null || loading) {
                        return;
                    }
                    loading = true;
                }
                RewardedAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        RewardedVideoAdListener toTell;
                        synchronized (RewardedVideoAd.this) {
                            rewardedAd = ad;
                            loading = false;
                            toTell = listener;
                        }
                        if (toTell != null) {
                            toTell.adAvailable();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        synchronized (RewardedVideoAd.this) {
                            loading = false;
                        }
                        System.out.println("Rewarded video failed to load: " + error.getMessage());
                    }
                });
            }
        });
    }

    /**
     * Also starts loading the next video when none is loaded, so a later call may answer true.
     */
    public synchronized boolean isRewardedVideoAdAvailable() {
        if (rewardedAd == null) {
            load();
        }
        return showVideoAds && rewardedAd != null && adsShown < MAX_ADS_ALLOWED;
    }

    public synchronized void setListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the loaded video on the ads handler. The listener set at this call is the one
     * rewarded.
     */
    public void showRewardedAd() {
        final RewardedAd ad;
        final RewardedVideoAdListener rewarded;
        synchronized (this) {
            if (!isRewardedVideoAdAvailable()) {
                return;
            }
            ad = rewardedAd;
            rewardedAd = null;
            adsShown++;
            rewarded = listener;
        }
        Handler handler = AppOnAdActivity.getAdsActivity().getAdsHandler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        load();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        synchronized (RewardedVideoAd.this) {
                            adsShown--;
                        }
                        load();
                    }
                });
                ad.show(AppOnAdActivity.getAdsActivity(), new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward() {
                        if (rewarded != null) {
                            rewarded.rewardCoins();
                        }
                    }
                });
            }
        });
    }
}
