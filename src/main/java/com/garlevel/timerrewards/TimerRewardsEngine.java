package com.garlevel.timerrewards;

import android.content.Context;

import com.garlevel.util.GlobalStorage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown timers of the timed rewards: free chips (CHIPS_TIME) and the timer club
 * (CLUB1_TIME). A timer that was never claimed is available. Claiming starts its countdown; the
 * moment it ends is kept in GlobalStorage, so it survives a restart. Time comes from GlobalTimer.
 * Once started, the engine checks every second and tells its listener when a countdown ends.
 */
public class TimerRewardsEngine implements GlobalTimerListener {

	public static final int CHIPS_TIME = 0;
	public static final int CLUB1_TIME = 1;

	/**
	 * Countdown length of each timer in ms: chips 4 hours, club 2 hours.
	 */
	private static final long[] DURATIONS = { 4 * 60 * 60 * 1000L, 2 * 60 * 60 * 1000L };
	static final String STORAGE_KEY = "TimerRewardEnd_";

	private long[] endTimes = new long[DURATIONS.length];
	private boolean[] loaded = new boolean[DURATIONS.length];
	private boolean[] completed = new boolean[DURATIONS.length];
	private TimerRewardListener listener;
	private Timer ticker;

	/**
	 * Reads the timer's end time from storage.
	 */
	public synchronized void initRewardTimer(Context context, int id) {
		Object stored = GlobalStorage.getInstance().getValue(STORAGE_KEY + id);
		endTimes[id] = stored == null ? 0 : ((Long) stored).longValue();
		loaded[id] = true;
		completed[id] = getRemainingTime(id) <= 0;
	}

	public void startTimerRewardEngine(Context context) {
		GlobalTimer.getGlobalTimerInst().setTimerListener(this);
		GlobalTimer.getGlobalTimerInst().prepareTimer();
		synchronized (this) {
			if (ticker == null) {
				ticker = new Timer(true);
				ticker.schedule(new TimerTask() {
					public void run() {
						checkTimers();
					}
				}, 1000, 1000);
			}
		}
	}

	public synchronized void setTimerRewardListener(TimerRewardListener listener) {
		this.listener = listener;
	}

	/**
	 * "Available" when the reward can be claimed, else the time left as HH:MM:SS.
	 */
	public synchronized String getCurrentTimeText(int id) {
		long left = getRemainingTime(id);
		if (left <= 0) {
			return "Available";
		}
		long seconds = (left + 999) / 1000;
		return twoDigits(seconds / 3600) + ":" + twoDigits((seconds / 60) % 60) + ":" + twoDigits(seconds % 60);
	}

	/**
	 * Starts the timer's countdown again from now and stores its end.
	 */
	public synchronized void rewardClaimed(int id, Context context) {
		endTimes[id] = GlobalTimer.getGlobalTimerInst().getCurrentGlobalTime() + DURATIONS[id];
		loaded[id] = true;
		completed[id] = false;
		GlobalStorage.getInstance().addValue(STORAGE_KEY + id, Long.valueOf(endTimes[id]));
	}

	public void timerAvailable() {
		checkTimers();
	}

	public void timerError() {
		GlobalTimer.getGlobalTimerInst().tryToRevive();
	}

	private long getRemainingTime(int id) {
		if (!loaded[id]) {
			initRewardTimer(null, id);
		}
		return endTimes[id] - GlobalTimer.getGlobalTimerInst().getCurrentGlobalTime();
	}

	void checkTimers() {
		TimerRewardListener toTell = null;
		int done = -1;
		synchronized (this) {
			for (int id = 0; id < endTimes.length && done == -1; id++) {
				if (loaded[id] && !completed[id] && getRemainingTime(id) <= 0) {
					completed[id] = true;
					done = id;
					toTell = listener;
				}
			}
		}
		if (toTell != null) {
			toTell.timerCompleted(done);
		}
	}

	private static String twoDigits(long value) {
		return value < 10 ? "0" + value : "" + value;
	}
}
