/*
 * Stand-in for the Google Mobile Ads SDK (AdMob) reward listener: told when the player has
 * watched a rewarded ad to its end.
 */
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}
