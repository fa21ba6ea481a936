/*
 * Shows Google Mobile Ads interstitials for the game and reports ad events to Analytics. setup
 * builds the AdsAI and starts loadAdmob, whose callbacks keep one loaded interstitial in
 * mInterstitial and load a new one after each dismissal or failure. loadAd shows it on the ads
 * activity's handler when enough time has passed since the last attempt. attachActivity must run
 * before dialogs, connectivity checks or house ads work, because each of them checks context;
 * dismiss requests made with no activity are queued and replayed by excecuteDismissEntry. The
 * analytics methods share lastLocation, lastStoredTime, overallTime and the static soFarAdsShown
 * counter.
 */
package com.garlevel.adssdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.garlevel.adssdk.adsai.AdsAI;
import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.util.GameActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AppOnAds {
    /**
     * Location codes passed to loadAd; only APP_END changes analytics, where it makes the "exit"
     * field "true".
     */
    public static final int APP_START = 0;
    public static final int APP_MIDDLE = 1;
    public static final int APP_END = 2;
    public static final int VERSION_NO = 1;
    private static final String TAG = "Admob_G";

    private int level = 0;

    private int location;

    public static boolean firstTimeSkipAd;
    public static boolean ON_DEVICE_DEBUG = false;
    /**
     * 1000 * 150 = 150,000 ms, that is 150 seconds.
     */
    public static int VIDEO_ADS_TIMER = 1000 * 150;

    public static boolean showReminders = true;

    /**
     * Dialog status codes used by setShowDialog and setDismissDialog; the common wait dialog is
     * treated apart from the other codes in both.
     */
    public static final int STATUS_SHOWING_COMMAN_WAIT_DIALOG = 0;
    public static final int STATUS_HOWING_VSERV_WAIT_DIALOG = 1;
    public static final int STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG = 2;
    public static final int STATUS_NO_DIALOG = 3;


    /**
     * Static, so it is shared by every AppOnAds; it holds the last shown status until a dismissal
     * with that same status resets it to STATUS_NO_DIALOG.
     */
    private static int dialogStatus;

    private boolean isAbortOperation = false;
    /**
     * Statuses dismissed while no activity was attached, kept in arrival order for
     * excecuteDismissEntry.
     */
    private ArrayList<Integer> dismissWaitList = new ArrayList<Integer>();

    private boolean waitUntilLoaded = false;
    /**
     * Stamped both when loadAd passes its delay check and when an interstitial is dismissed, so
     * the delay counts from whichever happened later.
     */
    private long lastAdShownTime = 0;
    private final static int ID_MOPUB = 0;
    private final static int ID_HOUSE_AD = 1;

    /**
     * Set by the constructor, so it refers to the most recently built AppOnAds.
     */
    public static AppOnAds instance;
    public long videoAdsTimer = 0;
    public static boolean enableVideoAds;
    /**
     * -1 until an ad is counted; showHouseAd and start stamp it when they count an ad.
     */
    private long lastStoredTime = -1;

    /**
     * Written by loadAd before its premium and delay checks, so even skipped calls change the
     * "exit" field of later events.
     */
    private int lastLocation = 0;

    /**
     * Ensures setupHouseAd builds the HouseAdDialog only once, even if activities are attached
     * again.
     */
    private boolean houseAdInit = false;

    /**
     * The attached activity, or null after dettachActivity; with null, isOnline returns false and
     * dialog requests are stored or queued.
     */
    private AppOnAdActivity context;

    AdsAI adsAI;

    HouseAdDialog dialog;

    /**
     * Static count of ads shown, raised by showHouseAd and start and sent as the "Index" field.
     */
    public static int soFarAdsShown = 0;
    private static final int TOTAL_AD_NETWORKS = 2;

    /**
     * Construction time, from which the "overalltime" field is measured in seconds.
     */
    private long overallTime;

    public AppOnAds() {
        instance = this;
        overallTime = System.currentTimeMillis();
    }

    public void printMessage(String name, String[] values) {

    }

    /**
     * Needs setup to have run, since adsAI supplies the geo code. Example: built at 0 s, previous
     * ad stamped at 60 s, called at 90 s with soFarAdsShown 2 and lastLocation APP_MIDDLE gives
     * values 2, name, geo, 30, false, 90.
     */
    public void adShownForAnalytics(String name) {
        long deltaOverallTime = (System.currentTimeMillis() - overallTime) / 1000;


        String lastLevelShown = (lastLocation == AppOnAds.APP_END ? "true" : "false");
        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        // Integer division truncates, so 59,999 ms reports as 59 seconds.
        long deltaTime = (System.currentTimeMillis() - lastStoredTime) / 1000;
        // The first counted ad always reports a delay of 0.
        if (soFarAdsShown == 1) {
            deltaTime = 0;
        }

        String[] values = { soFarAdsShown + "", name, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                deltaTime + "", lastLevelShown, deltaOverallTime + "" };
        Analytics.getInstance().logEventWithData("AdShownNew", keys, values);
        printMessage("AdShownNew", values);

    }

    /**
     * Sends the same six fields as adShownForAnalytics under the event AdClickedNew.
     */
    public void adClickedForAnalytics(String name) {
        long deltaOverallTime = (System.currentTimeMillis() - overallTime) / 1000;
        String lastLevelShown = (lastLocation == AppOnAds.APP_END ? "true" : "false");
        long deltaTime = (System.currentTimeMillis() - lastStoredTime) / 1000;
        if (soFarAdsShown == 1) {
            deltaTime = 0;
        }

        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        String[] values = { soFarAdsShown + "", name, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                deltaTime + "", lastLevelShown, deltaOverallTime + "" };
        Analytics.getInstance().logEventWithData("AdClickedNew", keys, values);
        printMessage("AdClickedNew", values);
    }

    /**
     * Sends the same six fields under EmptryInventryNew and also writes a verbose log line with
     * the current ad count.
     */
    public void inventryLeftEmptry(String name) {
        long deltaOverallTime = (System.currentTimeMillis() - overallTime) / 1000;

        String lastLevelShown = (lastLocation == AppOnAds.APP_END ? "true" : "false");
        long deltaTime = (System.currentTimeMillis() - lastStoredTime) / 1000;
        if (soFarAdsShown == 1) {
            deltaTime = 0;
        }

        String[] keys = { "Index", "Name", "geo", "delay", "exit", "overalltime" };
        String[] values = { soFarAdsShown + "", name, adsAI.getWaterfallGenerator().getLocalGeoShortcode(),
                deltaTime + "", lastLevelShown, deltaOverallTime + "" };
        Analytics.getInstance().logEventWithData("EmptryInventryNew", keys, values);
        printMessage("EmptryInventryNew", values);
        Log.v("EmptryInventryNew", " inventry left empty" + soFarAdsShown);
    }

    private void log(String tag, String msg, String videoName) {
        System.out.println(" " + tag + " : " + msg + "," + videoName);
    }

    /**
     * Null until a load succeeds and again after a dismissal or failure; loadAd shows only a
     * non-null one.
     */
    InterstitialAd mInterstitial;

    /**
     * adsAI must exist before the analytics methods or reloadMopubAd run, and loadAdmob needs the
     * ads activity to be available.
     */
    public void setup(Activity a) {
        adsAI = new AdsAI(a, this);
        loadAdmob();
        videoAdsTimer = System.currentTimeMillis();
    }

    private void initMobvista() {
        loadMobvista();
    }

    /**
     * Returns early only when an activity is attached and offline; with no activity it still posts
     * the waterfall load. Errors, such as a missing ads activity, are printed and ignored.
     */
    public void reloadMopubAd(String name) {
        if (context != null && !isOnline()) {
            return;
        }
        try {
            AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                public void run() {
                    adsAI.loadWaterfallAD();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void attachActivity(AppOnAdActivity context) {
        this.context = context;
        setupHouseAd();
    }

    public AppOnAdActivity getContext() {
        return context;
    }

    public void dettachActivity() {
        context = null;
    }

    public boolean isAbortOperation() {
        return isAbortOperation;
    }

    /**
     * Checks run in order: record the location, skip for premium players, then skip if less than
     * MIDDLE_AD_TIME_DELAY has passed. For example, with a 60,000 ms delay and the last attempt 45
     * s ago, the call returns at once.
     */
    public void loadAd(final int location) {

        lastLocation = location;
        if (GameActivity.premiumVesion) {
            return;
        }
        if ((System.currentTimeMillis() - lastAdShownTime < AdsConstants.MIDDLE_AD_TIME_DELAY)) {
            System.out.println("Admob_G Interstitial ads time called............");
            return;
        }

        level = ID_MOPUB;
        this.location = location;
        // Stamped before the show is posted, so a call with no loaded interstitial still starts a
        // new delay period.
        lastAdShownTime = System.currentTimeMillis();

        try {
            AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                public void run() {
                    // Checked on the handler's thread when the task runs, not when it was posted.
                    if (mInterstitial != null) {
                        mInterstitial.show(AppOnAdActivity.getAdsActivity());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Tries the two store package names in turn; any exception from the lookup counts as not
     * installed.
     */
    public static boolean isGooglePlayInstalled(Context context) {
        final PackageManager packMan = context.getPackageManager();
        boolean installed = false;
        try {
            PackageInfo packInfo = packMan.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES);
            installed = packInfo != null;
        } catch (Exception e) {
        }

        if (!installed) {
            try {
                PackageInfo packInfo = packMan.getPackageInfo("com.google.market", PackageManager.GET_ACTIVITIES);
                installed = packInfo != null;
            } catch (Exception e) {
            }
        }

        return installed;
    }

    /**
     * Counts the ad, stops the game canvas thread, stamps the time, shows the ad dialog status and
     * reports the impression. Needs setupHouseAd to have built the dialog first.
     */
    public void showHouseAd() {
        soFarAdsShown++;
        GameActivity.getInstance().getCanvas().threadStop();
        lastStoredTime = System.currentTimeMillis();
        setShowDialog(STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG);
        dialog.getHouseAd().houseAdShown();
        Analytics.getInstance().houseAdShown();
    }

    /**
     * Reached through setShowDialog with the common wait status; it counts an ad and stamps its
     * time.
     */
    private void start(int location) {
        lastStoredTime = System.currentTimeMillis();
        soFarAdsShown++;
        System.out.println("Interstitial ads show called............");
    }

    /**
     * A connection that is connected or still connecting counts as online.
     */
    public boolean isOnline() {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The status is always stored, but dialogs and the start task need an attached activity.
     */
    public void setShowDialog(int status) {
            dialogStatus = status;
            if (context != null) {
                // && binds tighter than ||, so the common wait dialog appears only at APP_START,
                // while every other status always appears. Example: APP_MIDDLE with the common
                // status shows nothing, yet start is still posted below.
                if (location == APP_START && status == STATUS_SHOWING_COMMAN_WAIT_DIALOG || status != STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                    if (context != null) {
                        AppOnAdActivity.adsActivity.showAdsDialogue(status);
                    }
                }
                if (status == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                    try {
                        AppOnAdActivity.getAdsActivity().getAdsHandler().post(new Runnable() {
                            public void run() {
                                start(location);
                            }
                        });

                    } catch (Exception e) {
                    }
                }
            }
    }

    /**
     * dialogStatus is cleared only when it matches; the activity dialog is closed only for the
     * common wait status at APP_START.
     */
    public void setDismissDialog(int status) {
            if (status == dialogStatus) {
                dialogStatus = STATUS_NO_DIALOG;
            }
            if (context != null) {
                if (location == APP_START && status == STATUS_SHOWING_COMMAN_WAIT_DIALOG) {
                    AppOnAdActivity.adsActivity.dissmissAdsDialogue();
                }
            } else {
                dismissWaitList.add(status);
            }
    }

    /**
     * Replays queued statuses in order. It needs an attached activity, because setDismissDialog
     * appends the status again whenever context is null and the loop would not end.
     */
    public void excecuteDismissEntry() {
        while (dismissWaitList.size() > 0) {
            setDismissDialog(dismissWaitList.get(0));
            dismissWaitList.remove(0);
        }
    }

    public void showWait() {
        if (isAbortOperation) {
            return;
        }
        setShowDialog(STATUS_SHOWING_COMMAN_WAIT_DIALOG);
    }

    public void dismissWait() {
        if (isAbortOperation) {
            return;
        }
    }

    public boolean isAdsLoaded() {
        return true;
    }

    private void showToast(final String s) {
    }

    public void adLoaded() {

    }

    /**
     * The house ad load runs on a Timer thread after 1 ms, so it runs off the caller's thread. If
     * the dialog constructor throws, houseAdInit stays false and a later attach tries again.
     */
    private void setupHouseAd() {
        try {
            if (!houseAdInit && context != null) {
                dialog = new HouseAdDialog(context);
                houseAdInit = true;
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.getHouseAd().loadAd();
                    }
                }, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public HouseAdDialog getHouseAdDialog() {
        return dialog;
    }

    /**
     * Opens the store app's publisher search; if no activity handles that, it opens the store web
     * page instead, and other errors are ignored.
     */
    public void openApponGiftBox() {
        try {
            Uri uri = Uri.parse("market://search?q=pub:Example+Studio");

            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            GameActivity.getInstance().startActivity(goToMarket);
        } catch (ActivityNotFoundException anfe) {
            // else internet browser
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            GameActivity.getInstance().startActivity(goToMarket);
        } catch (Exception e) {
        }
    }

    /**
     * Loads one interstitial. Success stores it and adds callbacks that clear it and load again
     * after a dismissal or failed show. A failed load retries every 10 s for as long as it fails.
     */
    public void loadAdmob(){

        String adMobKey = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(AppOnAdActivity.getAdsActivity(),adMobKey, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitial reference will be null until
                        // an ad is loaded.
                        mInterstitial = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        mInterstitial.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitial = null;
                                        loadAdmob();

                                        // Restarts the loadAd delay from the moment the ad was
                                        // closed.
                                        lastAdShownTime = System.currentTimeMillis();

                                        Log.i(TAG, "The ad was dismissed.");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        mInterstitial = null;
                                        loadAdmob();
                                        Log.i(TAG, "The ad failed to show.");

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        Log.i(TAG, "The ad was shown.");

                                    }

                                    @Override
                                    public void onAdImpression() {
                                        // Called when an impression is recorded for an ad.
                                        super.onAdImpression();
                                        Log.i(TAG, "On Ad Impression.");

                                    }
                                });


                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitial = null;

                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage());
                        System.out.println("ADMOB FAILED: " + error);

                        // The retry is posted on the ads activity's handler, so it needs that
                        // activity to still be available.
                        Handler mHandler = AppOnAdActivity.getAdsActivity().getAdsHandler();

                        // retry loading after a delay
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadAdmob();
                            }
                        }, 10 * 1000);

                    }
                });
    }
    public void loadMobvista(){
    }

}
