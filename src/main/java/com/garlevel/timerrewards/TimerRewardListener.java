package com.garlevel.timerrewards;

/**
 * Told when a reward timer of TimerRewardsEngine has run out and its reward can be claimed.
 */
public interface TimerRewardListener {

	void timerCompleted(int rewardId);
}
