package com.garlevel.adssdk.videoads;

/**
 * Told when a rewarded video can be shown and when the player has watched one.
 */
public interface RewardedVideoAdListener {

    /**
     * The player watched the video to its end and earns the reward.
     */
    void rewardCoins();

    void adAvailable();
}
