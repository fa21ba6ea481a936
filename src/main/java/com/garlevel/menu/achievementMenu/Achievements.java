package com.garlevel.menu.achievementMenu;

import android.graphics.Bitmap;

import com.garlevel.mancala.Coins;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.util.ImageLoadInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * The player's achievements. The game reports events (wins, streaks, stones potted, league wins,
 * XP level, tutorial, first online win, match start); each achievement is a goal on one of these
 * counters. A reached goal can be claimed once, which pays its coins and XP. Counters and claims
 * are saved in the record RMS_ACHIEVEMENTS after every change, and read on first use.
 */
public class Achievements {

	static final String RMS_ACHIEVEMENTS = "RMS_Achievements_mancala";

	public static boolean IS_FIRST_WON_WITH_ONLINE_PLAYER = false;

	/** Counters, each the progress of one kind of achievement. */
	private static final int TUTORIAL = 0;
	private static final int ONLINE_WIN = 1;
	private static final int WINS = 2;
	private static final int WINS_IN_ROW = 3;
	private static final int STONES = 4;
	private static final int LEAGUES = 5;
	private static final int XP_LEVEL = 6;
	private static final int QUICK_WIN = 7;
	private static final int COUNTERS = 8;

	/** A win counts as quick when it comes within this many ms of the match start. */
	private static final long QUICK_WIN_TIME = 3 * 60 * 1000L;

	private static final String[] TITLE = { "Learner", "Online Winner", "Winner", "Champion", "Grand Master",
			"Hat Trick", "Unstoppable", "Collector", "Hoarder", "Stone Master", "League Winner", "Rising Star",
			"Expert", "Quick Win" };
	private static final String[] INFO = { "Finish the tutorial", "Win a match online", "Win 10 matches",
			"Win 50 matches", "Win 100 matches", "Win 3 matches in a row", "Win 5 matches in a row",
			"Pot 100 stones", "Pot 500 stones", "Pot 1000 stones", "Win a league", "Reach XP level 5",
			"Reach XP level 10", "Win a match within 3 minutes" };
	private static final int[] KIND = { TUTORIAL, ONLINE_WIN, WINS, WINS, WINS, WINS_IN_ROW, WINS_IN_ROW, STONES,
			STONES, STONES, LEAGUES, XP_LEVEL, XP_LEVEL, QUICK_WIN };
	private static final int[] TARGET = { 1, 1, 10, 50, 100, 3, 5, 100, 500, 1000, 1, 5, 10, 1 };
	private static final int[] REWARD = { 50, 100, 100, 300, 500, 100, 200, 100, 300, 500, 500, 200, 400, 150 };
	private static final int[] XP = { 5, 10, 10, 25, 50, 10, 20, 10, 25, 50, 50, 20, 40, 15 };

	/** One icon per kind of achievement. */
	private static final ImageLoadInfo[] ICONS = { new ImageLoadInfo("ach_tutorial.png", (byte) 0),
			new ImageLoadInfo("ach_online.png", (byte) 0), new ImageLoadInfo("ach_wins.png", (byte) 0),
			new ImageLoadInfo("ach_streak.png", (byte) 0), new ImageLoadInfo("ach_stones.png", (byte) 0),
			new ImageLoadInfo("ach_league.png", (byte) 0), new ImageLoadInfo("ach_xp.png", (byte) 0),
			new ImageLoadInfo("ach_quick.png", (byte) 0) };

	/** counters[WINS_IN_ROW] is the best streak; currentStreak the running one. */
	private static int[] counters = new int[COUNTERS];
	private static int currentStreak = 0;
	private static int[] claimed = new int[TITLE.length];
	private static boolean loaded = false;
	private static long matchStartTime = 0;

	private static Achievements instance;

	private Achievements() {
	}

	public static Achievements getInstance() {
		if (instance == null) {
			instance = new Achievements();
		}
		return instance;
	}

	/**
	 * Reads the saved counters and claims; without a record everything starts at zero.
	 */
	public void loadRms() {
		load();
	}

	private static synchronized void load() {
		counters = new int[COUNTERS];
		claimed = new int[TITLE.length];
		currentStreak = 0;
		byte[] data = com.garlevel.util.Util.getRmsData(RMS_ACHIEVEMENTS);
		if (data != null) {
			ByteArrayInputStream in = new ByteArrayInputStream(data);
			try {
				int[] savedCounters = com.garlevel.miniframework.Util.readIntArray(in);
				int[] savedClaims = com.garlevel.miniframework.Util.readIntArray(in);
				currentStreak = com.garlevel.miniframework.Util.readInt(in, 4);
				System.arraycopy(savedCounters, 0, counters, 0, Math.min(savedCounters.length, COUNTERS));
				System.arraycopy(savedClaims, 0, claimed, 0, Math.min(savedClaims.length, claimed.length));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		loaded = true;
	}

	private static synchronized void save() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			com.garlevel.miniframework.Util.writeIntArray(out, counters);
			com.garlevel.miniframework.Util.writeIntArray(out, claimed);
			com.garlevel.miniframework.Util.writeInt(out, currentStreak, 4);
			com.garlevel.util.Util.updateRecord(RMS_ACHIEVEMENTS, out.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static synchronized void add(int counter, int amount) {
		if (!loaded) {
			load();
		}
		counters[counter] += amount;
		save();
	}

	private static synchronized void reach(int counter, int value) {
		if (!loaded) {
			load();
		}
		if (value > counters[counter]) {
			counters[counter] = value;
			save();
		}
	}

	public void setMatchStartTime() {
		matchStartTime = System.currentTimeMillis();
	}

	public void OnTutorialFinshed() {
		reach(TUTORIAL, 1);
	}

	public static void OnFirstWinWithOnlinePlayer() {
		if (IS_FIRST_WON_WITH_ONLINE_PLAYER) {
			reach(ONLINE_WIN, 1);
		}
	}

	/**
	 * Counts a win; a win within QUICK_WIN_TIME of setMatchStartTime is also a quick win.
	 */
	public static void addWin() {
		add(WINS, 1);
		if (matchStartTime > 0 && System.currentTimeMillis() - matchStartTime <= QUICK_WIN_TIME) {
			reach(QUICK_WIN, 1);
		}
	}

	public static synchronized void addWinInRow() {
		if (!loaded) {
			load();
		}
		currentStreak++;
		if (currentStreak > counters[WINS_IN_ROW]) {
			counters[WINS_IN_ROW] = currentStreak;
		}
		save();
	}

	/**
	 * A lost match ends the winning streak.
	 */
	public static synchronized void onLost() {
		if (!loaded) {
			load();
		}
		currentStreak = 0;
		save();
	}

	public static void addStonePotted(int stones) {
		add(STONES, stones);
	}

	public static void addLeagueWin(int leagueId) {
		add(LEAGUES, 1);
	}

	public static void checkXpLevelAchievement() {
		reach(XP_LEVEL, ProfileMenu.getInstacne().getXpLevel());
	}

	public static int getTotalAchievemnt() {
		return TITLE.length;
	}

	public static synchronized int getAchievementCountClaimed() {
		int count = 0;
		for (int id = 0; id < TITLE.length; id++) {
			if (isClaimed(id)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Achievements reached but not yet claimed.
	 */
	public static synchronized int getCountAvailabelforClaim() {
		int count = 0;
		for (int id = 0; id < TITLE.length; id++) {
			if (isAvailabelforClaim(id) && !isClaimed(id)) {
				count++;
			}
		}
		return count;
	}

	public static String getTITLE(int id) {
		return TITLE[id];
	}

	public static String getINFO(int id) {
		return INFO[id];
	}

	public static int getReward(int id) {
		return REWARD[id];
	}

	public static int getXp(int id) {
		return XP[id];
	}

	public static Bitmap getICONS(int id) {
		return ICONS[KIND[id]].getImage();
	}

	public static synchronized boolean isClaimed(int id) {
		if (!loaded) {
			load();
		}
		return claimed[id] != 0;
	}

	/**
	 * True once the goal is reached, whether or not it was claimed.
	 */
	public static synchronized boolean isAvailabelforClaim(int id) {
		if (!loaded) {
			load();
		}
		return counters[KIND[id]] >= TARGET[id];
	}

	/**
	 * Claims a reached achievement once: saves the claim, then pays its coins and XP.
	 */
	public static void setAchievementClaimed(int id) {
		synchronized (Achievements.class) {
			if (!isAvailabelforClaim(id) || isClaimed(id)) {
				return;
			}
			claimed[id] = 1;
			save();
		}
		Coins.getInstance().addToCount(REWARD[id]);
		if (XP[id] > 0) {
			ProfileMenu.getInstacne().addXP(XP[id]);
		}
	}
}
