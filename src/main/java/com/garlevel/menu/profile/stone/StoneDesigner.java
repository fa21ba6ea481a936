/*
 * Keeps the static catalogue of seventeen board stones, ids 0 to 16, with each id's unlock
 * progress, locked state and the selected id, and maps each id to its image in Constants: id 0
 * goes to STONE_DEFAILT and id n to STONE_n for the rest. Progress, status and selection live in
 * shared static arrays and fields that checkUnlockTargetAcheved updates and that saveStoneRms and
 * loadStoneRms persist as one record under STONE_RMS. Unlocking a stone also selects it and asks
 * the StoneSelection screen to rebuild its tiles. Images are loaded and released per id through
 * loadStone and unloadStone.
 */
package com.garlevel.menu.profile.stone;

import android.graphics.Bitmap;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class StoneDesigner {

	/**
	 * UNLOCKED is 0 and LOCKED is 1, as stored in stoneStatus and in the saved record.
	 */
	static int LOCKED = 1;
	static int UNLOCKED = 0;
	public static String STONE_RMS = "stoneRms_mancala";

	public static final int ID_STONE_DEFAULT = 0;
	public static final int ID_STONE_0 = 1;
	public static final int ID_STONE_1 = 2;
	public static final int ID_STONE_2 = 3;
	public static final int ID_STONE_3 = 4;
	public static final int ID_STONE_4 = 5;
	public static final int ID_STONE_5 = 6;
	public static final int ID_STONE_6 = 7;
	public static final int ID_STONE_7 = 8;
	public static final int ID_STONE_8 = 9;
	public static final int ID_STONE_9 = 10;
	public static final int ID_STONE_10 = 11;
	public static final int ID_STONE_11 = 12;
	public static final int ID_STONE_12 = 13;
	public static final int ID_STONE_13 = 14;
	public static final int ID_STONE_14 = 15;
	public static final int ID_STONE_15 = 16;

	/**
	 * Kinds returned by getStoneUnlockType; they decide how checkUnlockTargetAcheved grows a
	 * stone's progress.
	 */
	public static final int UNLOCK_TYPE_COINS = 0;
	public static final int UNLOCK_TYPE_WATCH_VIDEO = 1;
	public static final int UNLOCK_TYPE_LEVEL = 2;

	/**
	 * Number of stone ids; both arrays below hold this many entries, one per id from
	 * ID_STONE_DEFAULT to ID_STONE_15, and the load and unload loops run over it.
	 */
	public static int maxStoneCount = 17;

	/**
	 * Per-stone progress that checkUnlockTargetAcheved adds to and compares with
	 * getStoneUnlockTarget.
	 */
	public static int[] stoneCurrentValue = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, };
	/**
	 * Only the default stone at index 0 starts unlocked; loadStoneRms replaces both arrays with
	 * the saved ones.
	 */
	public static int[] stoneStatus = { UNLOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED };
	public static Bitmap facebookImage , googleImage;
	/**
	 * Id of the chosen stone; getStone() with no argument draws with it, and it is saved as the
	 * last field of the record.
	 */
	public static int STONE_SELCTED = 0;

	/**
	 * Changes memory only; it reaches storage when saveStoneRms runs next.
	 */
	public static void unlockStone(int id) {
		stoneStatus[id] = UNLOCKED;
	}

	public static void loadAllStones() {
		for (int i = 0; i < getStoneCoount(); i++) {
			loadStone(i);
		}
	}

	public static void unloadAllStones() {
		for (int i = 0; i < getStoneCoount(); i++) {
			unloadStone(i);
		}
	}

	/**
	 * Has no case for ID_STONE_DEFAULT, so unloadAllStones leaves the default image loaded while
	 * clearing the sixteen others.
	 */
	public static void unloadStone(int id) {
		switch (id) {
		case ID_STONE_0:
			Constants.STONE_1.clear();
			break;
		case ID_STONE_1:
			Constants.STONE_2.clear();
			break;
		case ID_STONE_2:
			Constants.STONE_3.clear();
			break;
		case ID_STONE_3:
			Constants.STONE_4.clear();
			break;
		case ID_STONE_4:
			Constants.STONE_5.clear();
			break;
		case ID_STONE_5:
			Constants.STONE_6.clear();
			break;
		case ID_STONE_6:
			Constants.STONE_7.clear();
			break;
		case ID_STONE_7:
			Constants.STONE_8.clear();
			break;
		case ID_STONE_8:
			Constants.STONE_9.clear();
			break;
		case ID_STONE_9:
			Constants.STONE_10.clear();
			break;
		case ID_STONE_10:
			Constants.STONE_11.clear();
			break;
		case ID_STONE_11:
			Constants.STONE_12.clear();
			break;
		case ID_STONE_12:
			Constants.STONE_13.clear();
			break;
		case ID_STONE_13:
			Constants.STONE_14.clear();
			break;
		case ID_STONE_14:
			Constants.STONE_15.clear();
			break;
		case ID_STONE_15:
			Constants.STONE_16.clear();
			break;
		default:
			break;
		}
	}

	public static void loadStone(int id) {
		switch (id) {
		case ID_STONE_DEFAULT:
			Constants.STONE_DEFAILT.loadImage();
			break;
		case ID_STONE_0:
			Constants.STONE_1.loadImage();
			break;
		case ID_STONE_1:
			Constants.STONE_2.loadImage();
			break;
		case ID_STONE_2:
			Constants.STONE_3.loadImage();
			break;
		case ID_STONE_3:
			Constants.STONE_4.loadImage();
			break;
		case ID_STONE_4:
			Constants.STONE_5.loadImage();
			break;
		case ID_STONE_5:
			Constants.STONE_6.loadImage();
			break;
		case ID_STONE_6:
			Constants.STONE_7.loadImage();
			break;
		case ID_STONE_7:
			Constants.STONE_8.loadImage();
			break;
		case ID_STONE_8:
			Constants.STONE_9.loadImage();
			break;
		case ID_STONE_9:
			Constants.STONE_10.loadImage();
			break;
		case ID_STONE_10:
			Constants.STONE_11.loadImage();
			break;
		case ID_STONE_11:
			Constants.STONE_12.loadImage();
			break;
		case ID_STONE_12:
			Constants.STONE_13.loadImage();
			break;
		case ID_STONE_13:
			Constants.STONE_14.loadImage();
			break;
		case ID_STONE_14:
			Constants.STONE_15.loadImage();
			break;
		case ID_STONE_15:
			Constants.STONE_16.loadImage();
			break;
		default:
			break;
		}
	}

	/**
	 * Reads back the layout saveStoneRms writes: progress array, status array, then the selected
	 * id as a four-byte int. com.garlevel.util.Util fetches the stored bytes while the
	 * miniframework Util decodes them. With no stored record the initial values stay; read errors
	 * are printed and not rethrown.
	 */
	public static void loadStoneRms() {
		try {
			byte[] data = Util.getRmsData(STONE_RMS);
			if (data != null) {
				ByteArrayInputStream in = new ByteArrayInputStream(data);
				stoneCurrentValue = com.garlevel.miniframework.Util.readIntArray(in);
				stoneStatus = com.garlevel.miniframework.Util.readIntArray(in);
				STONE_SELCTED = com.garlevel.miniframework.Util.readInt(in, 4);
				in.close();
			}
		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Writes the whole state as one record that replaces the previous one under STONE_RMS; the
	 * field order must match loadStoneRms.
	 */
	public static void saveStoneRms() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			com.garlevel.miniframework.Util.writeIntArray(out, stoneCurrentValue);
			com.garlevel.miniframework.Util.writeIntArray(out, stoneStatus);
			com.garlevel.miniframework.Util.writeInt(out, getStoneSelcted(), 4);

			Util.updateRecord(STONE_RMS, out.toByteArray());
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plain array reads: ids outside 0 to 16 throw ArrayIndexOutOfBoundsException.
	 */
	public static int getStoneCurrentValue(int id) {
		return stoneCurrentValue[id];
	}

	public static int getStoneStatus(int id) {
		return stoneStatus[id];
	}

	public static int getStoneCoount() {
		return maxStoneCount;
	}

	public static int getStoneSelcted() {
		return STONE_SELCTED;
	}

	public static void setStoneSelcted(int id) {
		STONE_SELCTED = id;
	}

	public static Bitmap getStone() {
		return getStone(STONE_SELCTED);
	}

	/**
	 * Unknown ids fall back to the default stone's image rather than failing.
	 */
	public static Bitmap getStone(int id) {
		switch (id) {
		case ID_STONE_DEFAULT:
			return Constants.STONE_DEFAILT.getImage();
		case ID_STONE_0:
			return Constants.STONE_1.getImage();
		case ID_STONE_1:
			return Constants.STONE_2.getImage();
		case ID_STONE_2:
			return Constants.STONE_3.getImage();
		case ID_STONE_3:
			return Constants.STONE_4.getImage();
		case ID_STONE_4:
			return Constants.STONE_5.getImage();
		case ID_STONE_5:
			return Constants.STONE_6.getImage();
		case ID_STONE_6:
			return Constants.STONE_7.getImage();
		case ID_STONE_7:
			return Constants.STONE_8.getImage();
		case ID_STONE_8:
			return Constants.STONE_9.getImage();
		case ID_STONE_9:
			return Constants.STONE_10.getImage();
		case ID_STONE_10:
			return Constants.STONE_11.getImage();
		case ID_STONE_11:
			return Constants.STONE_12.getImage();
		case ID_STONE_12:
			return Constants.STONE_13.getImage();
		case ID_STONE_13:
			return Constants.STONE_14.getImage();
		case ID_STONE_14:
			return Constants.STONE_15.getImage();
		case ID_STONE_15:
			return Constants.STONE_16.getImage();
		default:
			return Constants.STONE_DEFAILT.getImage();
		}
	}

	/**
	 * Goal that progress must reach: 1 to 9 for the level stones, 5 for the video stone, and a
	 * coin price from 5000 to 30000 for the last six; other ids get 0.
	 */
	public static int getStoneUnlockTarget(int id) {
		switch (id) {
		case ID_STONE_DEFAULT:
			return 1;
		case ID_STONE_0:
			return 1;
		case ID_STONE_1:
			return 2;
		case ID_STONE_2:
			return 3;
		case ID_STONE_3:
			return 4;
		case ID_STONE_4:
			return 5;
		case ID_STONE_5:
			return 6;
		case ID_STONE_6:
			return 7;
		case ID_STONE_7:
			return 8;
		case ID_STONE_8:
			return 9;
		case ID_STONE_9:
			return 5;
		case ID_STONE_10:
			return 5000;
		case ID_STONE_11:
			return 10000;
		case ID_STONE_12:
			return 15000;
		case ID_STONE_13:
			return 20000;
		case ID_STONE_14:
			return 25000;
		case ID_STONE_15:
			return 30000;
		default:
			return 0;
		}
	}

	/**
	 * Ids 0 to 9 unlock by level, id 10 by watching videos, and ids 11 to 16 and any unknown id by
	 * coins.
	 */
	public static int getStoneUnlockType(int id) {
		switch (id) {
		case ID_STONE_DEFAULT:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_0:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_1:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_2:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_3:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_4:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_5:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_6:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_7:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_8:
			return UNLOCK_TYPE_LEVEL;
		case ID_STONE_9:
			return UNLOCK_TYPE_WATCH_VIDEO;
		case ID_STONE_10:
			return UNLOCK_TYPE_COINS;
		case ID_STONE_11:
			return UNLOCK_TYPE_COINS;
		case ID_STONE_12:
			return UNLOCK_TYPE_COINS;
		case ID_STONE_13:
			return UNLOCK_TYPE_COINS;
		case ID_STONE_14:
			return UNLOCK_TYPE_COINS;
		case ID_STONE_15:
			return UNLOCK_TYPE_COINS;
		default:
			return UNLOCK_TYPE_COINS;
		}
	}

	/**
	 * Adds progress toward a stone's target, unlocks and selects it once the target is reached,
	 * and saves; it returns false only when a coin stone is asked for more coins than the wallet
	 * holds, and then nothing changes.
	 */
	public static boolean checkUnlockTargetAcheved(int id, int count) {
		if (getStoneUnlockType(id) == UNLOCK_TYPE_COINS) {
			// Coin branch example: for id 11 (target 5000) with 6000 coins and count 5000,
			// progress becomes 5000, the wallet loses 5000, and the stone is unlocked and
			// selected.
			if (Coins.getInstance().getCount() >= count) {
				stoneCurrentValue[id] = stoneCurrentValue[id] + count;
				if (stoneCurrentValue[id] >= getStoneUnlockTarget(id)) {
					if (getStoneUnlockType(id) == UNLOCK_TYPE_COINS) {

						Coins.getInstance().subFormCount(getStoneUnlockTarget(id));
					}
					unlockStone(id);
					STONE_SELCTED = id;
					// Rebuilds the selection tiles so the new selection is highlighted; it does
					// nothing while that screen is not loaded.
					StoneSelection.getInstance().reset();
				}

				saveStoneRms();
				return true;
			} else {
				return false;
			}
		} else if (getStoneUnlockType(id) == UNLOCK_TYPE_WATCH_VIDEO) {
			// The video branch ignores count and adds one per call, so the video stone with target
			// 5 unlocks on its fifth call.
			stoneCurrentValue[id] = stoneCurrentValue[id] + 1;
			if (stoneCurrentValue[id] >= getStoneUnlockTarget(id)) {
				if (getStoneUnlockType(id) == UNLOCK_TYPE_COINS) {
					Coins.getInstance().subFormCount(getStoneUnlockTarget(id));
				}
				unlockStone(id);
				STONE_SELCTED = id;
				StoneSelection.getInstance().reset();
			}

			saveStoneRms();
			return true;
		} else {

			if (getStoneUnlockType(id) == UNLOCK_TYPE_WATCH_VIDEO) {
				stoneCurrentValue[id] = stoneCurrentValue[id] + 1;
			} else {
				// The level branch adds count; for example id 4 (target 4) unlocks once the counts
				// passed total at least 4.
				stoneCurrentValue[id] = stoneCurrentValue[id] + count;
			}
			if (stoneCurrentValue[id] >= getStoneUnlockTarget(id)) {
				if (getStoneUnlockType(id) == UNLOCK_TYPE_COINS) {
					Coins.getInstance().subFormCount(getStoneUnlockTarget(id));
				}
				unlockStone(id);
				STONE_SELCTED = id;
				StoneSelection.getInstance().reset();
				saveStoneRms();
				return true;
			} else {

				saveStoneRms();
				return true;
			}
		}
	}
}
