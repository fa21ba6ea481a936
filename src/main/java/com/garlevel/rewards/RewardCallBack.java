package com.garlevel.rewards;

/**
 * Answer of RewardEngine.checkReward: the daily reward day to show, or that there is none.
 */
public interface RewardCallBack {

	void showReward(int rewardDay);

	void nothingRetured();
}
