/*
 * Base activity that keeps the ads layer bound to whichever game screen is in front. The static
 * adsActivity and apponAds are shared by all instances, and each create or resume rebinds them to
 * the current activity. Dialog requests from the ads layer are posted to a main-looper handler, so
 * they may come from any thread. Sign-in state comes from a GameHelper that wraps a
 * GoogleApiClient, and subclasses supply the toast and the sign-in success and failure callbacks.
 */
package com.garlevel.adssdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.garlevel.adssdk.housead.HouseAdDialog;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.billing.AppOnBillingActivity;
import com.garlevel.util.GlobalStorage;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Activity that hosts the ads and the Google Play Games sign-in. On create it opens the game's
 * storage, sets up the one AppOnAds (interstitials, house ad) and attaches itself to it, and
 * starts loading a rewarded video. Sign-in goes through its GameHelper; a successful one comes
 * back as onSignInSucceeded.
 */
public abstract class AppOnAdActivity extends AppOnBillingActivity {

    /**
     * Reassigned on every create and resume, so it names the most recently created or resumed
     * activity; RewardedVideoAd and checkInternetConnection reach the activity through it.
     */
    public static AppOnAdActivity adsActivity;
    /**
     * Built only by the first activity of the process and then reused; later activities only
     * change which activity it is attached to.
     */
    public static AppOnAds apponAds;

    private Handler adsHandler;
    private GameHelper gameHelper;
    private ProgressDialog waitDialog;

    public static AppOnAdActivity getAdsActivity() {
        return adsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Storage is opened once per process; a later activity finds it already initialised and
        // skips init.
        if (!GlobalStorage.getInstance().isInit()) {
            GlobalStorage.getInstance().init(getApplicationContext(), false);
        }
        adsActivity = this;
        // Bound to the main looper, so runnables posted here run on the UI thread whatever thread
        // posts them.
        adsHandler = new Handler(Looper.getMainLooper());
        gameHelper = new GameHelper(this);
        if (apponAds == null) {
            apponAds = new AppOnAds();
            apponAds.setup(this);
        }
        // Attaching in both onCreate and onResume keeps the shared AppOnAds pointing at the
        // activity now in front.
        apponAds.attachActivity(this);
        apponAds.excecuteDismissEntry();
        // The posted load does nothing when a video is already loaded or loading, so calling it on
        // every create starts no second load.
        RewardedVideoAd.getInstance().load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adsActivity = this;
        apponAds.attachActivity(this);
        apponAds.excecuteDismissEntry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameHelper.disconnect();
        // Only the activity that AppOnAds is attached to detaches it, so destroying an older
        // activity does not unbind a newer one that attached in its own create or resume.
        if (apponAds.getContext() == this) {
            apponAds.dettachActivity();
        }
    }

    public Handler getAdsHandler() {
        return adsHandler;
    }

    /**
     * Shows the house ad for STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG and a wait dialog for the
     * wait statuses.
     */
    public void showAdsDialogue(final int status) {
        // Posted to the main-looper handler because dialogs must be shown on the UI thread.
        adsHandler.post(new Runnable() {
            @Override
            public void run() {
                if (status == AppOnAds.STATUS_SHOWING_VSERV_AD_DIALOG_DIALOG) {
                    HouseAdDialog dialog = apponAds.getHouseAdDialog();
                    // Showing only when not already visible keeps a repeated request from calling
                    // show on the open house ad again.
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                } else if (status != AppOnAds.STATUS_NO_DIALOG) {
                    if (waitDialog == null) {
                        waitDialog = new ProgressDialog(AppOnAdActivity.this);
                        waitDialog.setMessage("Please wait...");
                    }
                    waitDialog.show();
                }
            }
        });
    }

    public void dissmissAdsDialogue() {
        adsHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only the wait dialog is closed here; the house ad closes itself through its own
                // touch and back handling.
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
            }
        });
    }

    public boolean isPackageExists(String packageName) {
        try {
            // NameNotFoundException from the package manager is what marks the package as not
            // installed.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True while the device has a network connection.
     */
    public static boolean checkInternetConnection() {
        // Without an activity there is no context to get the system service from, so no connection
        // is reported.
        if (adsActivity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) adsActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both give null info, which counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public abstract void showToast(String message);

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();

    public GameHelper getGameHelper() {
        return gameHelper;
    }

    public GoogleApiClient getApiClient() {
        // Null-safe, like isSignedIn, so callers get null or false instead of an exception when no
        // helper exists.
        return gameHelper == null ? null : gameHelper.getApiClient();
    }

    public boolean isSignedIn() {
        return gameHelper != null && gameHelper.isSignedIn();
    }

    public void beginUserInitiatedSignIn() {
        gameHelper.beginUserInitiatedSignIn();
    }

    public void signOut() {
        gameHelper.signOut();
    }

    /**
     * The Google Play Games connection of the activity; tells the activity when the player is
     * signed in.
     */
    public static class GameHelper implements GoogleApiClient.ConnectionCallbacks {
        private final AppOnAdActivity activity;
        private final GoogleApiClient apiClient;

        public GameHelper(AppOnAdActivity activity) {
            this.activity = activity;
            // Connection callbacks go to this helper, and connection failures go to onSignInFailed
            // of the activity.
            apiClient = new GoogleApiClient.Builder(activity).addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult result) {
                            GameHelper.this.activity.onSignInFailed();
                        }
                    }).build();
        }

        public GoogleApiClient getApiClient() {
            return apiClient;
        }

        public boolean isSignedIn() {
            return apiClient.isConnected();
        }

        public void beginUserInitiatedSignIn() {
            // When already connected, success is reported at once; otherwise it arrives later
            // through onConnected, and failure through the failed listener.
            if (apiClient.isConnected()) {
                activity.onSignInSucceeded();
            } else {
                apiClient.connect();
            }
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            activity.onSignInSucceeded();
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }

        /**
         * Signing out only disconnects the client, so a later beginUserInitiatedSignIn connects it
         * again.
         */
        public void signOut() {
            apiClient.disconnect();
        }

        public void disconnect() {
            apiClient.disconnect();
        }
    }
}
