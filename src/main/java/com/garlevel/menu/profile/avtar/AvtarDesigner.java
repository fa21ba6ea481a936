/*
 * Keeps a static registry of thirteen avatar slots, indexed by the ID constants. Per-slot unlock
 * progress, lock status and the chosen slot are held in shared static fields. Slot IDs map to
 * image resources in Constants for loading, clearing and fetching, while the Facebook and Google
 * slots use the bitmaps stored here. checkUnlockTargetAcheved advances progress, unlocks and
 * selects a slot once its target is met, then persists through saveAvtarRms, and loadAvtarRms
 * reads the record back in the same order. getOppAvtar picks the opponent's picture from the
 * online ID, a social photo, or the local second player.
 */
package com.garlevel.menu.profile.avtar;

import android.graphics.Bitmap;

import com.garlevel.customcontrols.ProfilePicControl;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class AvtarDesigner {

	/**
	 * Slot IDs double as indexes into avtarCurrentValue and avtarStatus; each ID_AVTAR_n maps to
	 * the image resource Constants.AVTAR_(n+1), so ID 3 is AVTAR_1 and ID 12 is AVTAR_10.
	 */
	public static final int ID_AVTAR_DEFAULT = 0;
	public static final int ID_AVTAR_FACEBOOK = 1;
	public static final int ID_AVTAR_GOOGLE = 2;
	public static final int ID_AVTAR_0 = 3;
	public static final int ID_AVTAR_1 = 4;
	public static final int ID_AVTAR_2 = 5;
	public static final int ID_AVTAR_3 = 6;
	public static final int ID_AVTAR_4 = 7;
	public static final int ID_AVTAR_5 = 8;
	public static final int ID_AVTAR_6 = 9;
	public static final int ID_AVTAR_7 = 10;
	public static final int ID_AVTAR_8 = 11;
	public static final int ID_AVTAR_9 = 12;

	/**
	 * Status values stored per slot in avtarStatus and persisted as plain ints.
	 */
	static int LOCKED = 1;
	static int UNLOCKED = 0;

	public static final int UNLOCK_TYPE_COINS = 0;
	public static final int UNLOCK_TYPE_WATCH_VIDEO = 1;

	/**
	 * Loops in both classes run from 0 up to this count, so it must not exceed the length of
	 * avtarCurrentValue or avtarStatus, which is 13 each.
	 */
	public static int maxAvtarCount = 13;// max no of avtars

	/**
	 * Per-slot unlock progress: coins added for coin slots, videos watched for video slots;
	 * replaced wholesale by loadAvtarRms when a saved record exists.
	 */
	public static int[] avtarCurrentValue = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Default, Facebook and Google start unlocked; every numbered avatar starts locked until
	 * checkUnlockTargetAcheved calls unlockAvtar for it.
	 */
	public static int[] avtarStatus = { UNLOCKED, UNLOCKED, UNLOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED, LOCKED,
			LOCKED, LOCKED, LOCKED, LOCKED };

	public static String AVTAR_RMS = "avtarRms_mancala";
	/**
	 * ID of the chosen slot; it is 0, the default profile, until loaded from the record or set.
	 */
	public static int AVTAR_SELCTED;

	public static void unlockAvtar(int index) {
		avtarStatus[index] = UNLOCKED;
	}

	public static void loadAllAvtars() {
		for (int i = 0; i < getAvtarCoount(); i++) {
			loadAvtar(i);
		}
	}

	public static void unloadAllAvtars() {
		for (int i = 0; i < getAvtarCoount(); i++) {
			unloadAvtar(i);
		}
	}

	/**
	 * Frees only the numbered avatar images; the default profile image and the social bitmaps are
	 * left alone, and unknown IDs do nothing.
	 */
	public static void unloadAvtar(int index) {
		switch (index) {
		case ID_AVTAR_0:
			Constants.AVTAR_1.clear();
			break;
		case ID_AVTAR_1:
			Constants.AVTAR_2.clear();
			break;
		case ID_AVTAR_2:
			Constants.AVTAR_3.clear();
			break;
		case ID_AVTAR_3:
			Constants.AVTAR_4.clear();
			break;
		case ID_AVTAR_4:
			Constants.AVTAR_5.clear();
			break;
		case ID_AVTAR_5:
			Constants.AVTAR_6.clear();
			break;
		case ID_AVTAR_6:
			Constants.AVTAR_7.clear();
			break;
		case ID_AVTAR_7:
			Constants.AVTAR_8.clear();
			break;
		case ID_AVTAR_8:
			Constants.AVTAR_9.clear();
			break;
		case ID_AVTAR_9:
			Constants.AVTAR_10.clear();
			break;

		}
	}

	/**
	 * Facebook and Google IDs have no case here because their bitmaps come from facebookImage and
	 * googleImage rather than from a resource.
	 */
	public static void loadAvtar(int index) {
		switch (index) {
		case ID_AVTAR_DEFAULT:
			Constants.PROFILE_DEFAILT.loadImage();
			break;
		case ID_AVTAR_0:
			Constants.AVTAR_1.loadImage();
			break;
		case ID_AVTAR_1:
			Constants.AVTAR_2.loadImage();
			break;
		case ID_AVTAR_2:
			Constants.AVTAR_3.loadImage();
			break;
		case ID_AVTAR_3:
			Constants.AVTAR_4.loadImage();
			break;
		case ID_AVTAR_4:
			Constants.AVTAR_5.loadImage();
			break;
		case ID_AVTAR_5:
			Constants.AVTAR_6.loadImage();
			break;
		case ID_AVTAR_6:
			Constants.AVTAR_7.loadImage();
			break;
		case ID_AVTAR_7:
			Constants.AVTAR_8.loadImage();
			break;
		case ID_AVTAR_8:
			Constants.AVTAR_9.loadImage();
			break;
		case ID_AVTAR_9:
			Constants.AVTAR_10.loadImage();
			break;

		}
	}

	/**
	 * Social profile photos; while null, the getters fall back to the default profile image or the
	 * service's icon.
	 */
	public static Bitmap facebookImage;
	public static Bitmap googleImage;

	/**
	 * Reads the progress array, the status array and then a 4-byte selected ID, in the exact order
	 * saveAvtarRms writes them. With no stored record the in-memory defaults stay; a read error is
	 * printed and leaves any fields already read replaced.
	 */
	public static void loadAvtarRms() {
		try {
			byte[] rms = Util.getRmsData(AVTAR_RMS);
			if (rms != null) {
				ByteArrayInputStream bios = new ByteArrayInputStream(rms);
				avtarCurrentValue = com.garlevel.miniframework.Util.readIntArray(bios);
				avtarStatus = com.garlevel.miniframework.Util.readIntArray(bios);
				AVTAR_SELCTED = com.garlevel.miniframework.Util.readInt(bios, 4);
				bios.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Serialises the same three values and overwrites the stored record; a failure is printed and
	 * nothing is written.
	 */
	public static void saveAvtarRms() {
		ByteArrayOutputStream BASIc = new ByteArrayOutputStream();
		try {
			com.garlevel.miniframework.Util.writeIntArray(BASIc, avtarCurrentValue);
			com.garlevel.miniframework.Util.writeIntArray(BASIc, avtarStatus);
			com.garlevel.miniframework.Util.writeInt(BASIc, getAvtarSelcted(), 4);
			Util.updateRecord(AVTAR_RMS, BASIc.toByteArray());
			BASIc.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one payment toward a slot and unlocks it once progress reaches the target. For coin
	 * slots the player must hold at least coins, else nothing changes and false is returned.
	 * Example: ID_AVTAR_3 (target 2000) with coins 2000 and a balance of 2500 raises progress from
	 * 0 to 2000, deducts 2000, unlocks, selects it and rebuilds the selection menu. Progress is
	 * saved and true returned whenever the coins were accepted.
	 */
	public static boolean checkUnlockTargetAcheved(int indenty, int coins) {
		boolean target = false;

		if (getAvtarUnlockType(indenty) == UNLOCK_TYPE_COINS) {
			if (Coins.getInstance().getCount() >= coins) {
				avtarCurrentValue[indenty] += coins;
				if (avtarCurrentValue[indenty] >= getAvtarUnlockTarget(indenty)) {
					if (getAvtarUnlockType(indenty) == UNLOCK_TYPE_COINS) {
						Coins.getInstance().subFormCount(getAvtarUnlockTarget(indenty));
					}

					unlockAvtar(indenty);
					AvtarDesigner.setAvtarSelcted(indenty);
					AvtarSelection.getInstance().reset();
				}
				saveAvtarRms();
				target = true;
			}
		} else {
			// Video slots ignore coins and count one view per call; ID_AVTAR_1 (target 5) unlocks
			// on its fifth call, and this branch always returns true.
			avtarCurrentValue[indenty] += 1;
			if (avtarCurrentValue[indenty] >= getAvtarUnlockTarget(indenty)) {
				if (getAvtarUnlockType(indenty) == UNLOCK_TYPE_COINS) {
					Coins.getInstance().subFormCount(getAvtarUnlockTarget(indenty));
				}

				unlockAvtar(indenty);
				AvtarDesigner.setAvtarSelcted(indenty);
				AvtarSelection.getInstance().reset();
				target = true;
			}
			saveAvtarRms();
			target = true;
		}

		return target;
	}

	public static int getAvtarCurrentValue(int indentifier) {
		return avtarCurrentValue[indentifier];
	}

	public static int getAvtarStatus(int indentifier) {
		return avtarStatus[indentifier];
	}

	/**
	 * Only ID_AVTAR_0 to ID_AVTAR_2 unlock by watching videos; every other ID, including the free
	 * slots, counts as a coin slot.
	 */
	public static int getAvtarUnlockType(int indentifier) {
		switch (indentifier) {

		case ID_AVTAR_0:
			return UNLOCK_TYPE_WATCH_VIDEO;

		case ID_AVTAR_1:
			return UNLOCK_TYPE_WATCH_VIDEO;

		case ID_AVTAR_2:
			return UNLOCK_TYPE_WATCH_VIDEO;

		case ID_AVTAR_3:
			return UNLOCK_TYPE_COINS;
		case ID_AVTAR_FACEBOOK:
			return UNLOCK_TYPE_COINS;
		case ID_AVTAR_GOOGLE:
			return UNLOCK_TYPE_COINS;
		default:
			return UNLOCK_TYPE_COINS;
		}
	}

	/**
	 * Targets are video counts for IDs 3 to 5 and coin totals from ID 6 upward; ID_AVTAR_9 and any
	 * unlisted ID fall to 15000.
	 */
	public static int getAvtarUnlockTarget(int indentifier) {
		switch (indentifier) {
		case ID_AVTAR_DEFAULT:
			return 0;
		case ID_AVTAR_FACEBOOK:
			return 0;
		case ID_AVTAR_GOOGLE:
			return 0;
		case ID_AVTAR_0:
			return 3;
		case ID_AVTAR_1:
			return 5;
		case ID_AVTAR_2:
			return 8; 
		case ID_AVTAR_3:
			return 2000;
		case ID_AVTAR_4:
			return 3000;
		case ID_AVTAR_5:
			return 5000;
		case ID_AVTAR_6:
			return 6000;
		case ID_AVTAR_7:
			return 7500;
		case ID_AVTAR_8:
			return 10000;

		default:
			return 15000;
		}
	}

	public static int getAvtarCoount() {
		return maxAvtarCount;
	}

	public static int getAvtarSelcted() {
		return AVTAR_SELCTED;
	}

	public static void setAvtarSelcted(int index) {
		AVTAR_SELCTED = index;
	}

	/**
	 * Returns the chosen slot's image, loading it first if it was cleared, for example after the
	 * selection menu unloaded the other avatars.
	 */
	public static Bitmap getAvtar() {

		if (getAvtar(AVTAR_SELCTED) == null) {
			loadAvtar(AVTAR_SELCTED);
		}
		return getAvtar(AVTAR_SELCTED);

	}

	/**
	 * Same mapping as getAvtar(int), except that a missing social photo shows that service's icon
	 * instead of the default profile image.
	 */
	public static Bitmap getAvtarForAvatarSelection(int index) {

		switch (index) {
		case ID_AVTAR_DEFAULT:
			return Constants.PROFILE_DEFAILT.getImage();

		case ID_AVTAR_FACEBOOK:
			if (facebookImage == null)
				return Constants.FB_ICON_SETTINGS.getImage();
			return facebookImage;

		case ID_AVTAR_GOOGLE:
			if (googleImage == null)
				return Constants.GOOGLE_ICON_SETTINGS.getImage();
			return googleImage;

		case ID_AVTAR_0:
			return Constants.AVTAR_1.getImage();
		case ID_AVTAR_1:
			return Constants.AVTAR_2.getImage();
		case ID_AVTAR_2:
			return Constants.AVTAR_3.getImage();
		case ID_AVTAR_3:
			return Constants.AVTAR_4.getImage();
		case ID_AVTAR_4:
			return Constants.AVTAR_5.getImage();
		case ID_AVTAR_5:
			return Constants.AVTAR_6.getImage();
		case ID_AVTAR_6:
			return Constants.AVTAR_7.getImage();
		case ID_AVTAR_7:
			return Constants.AVTAR_8.getImage();
		case ID_AVTAR_8:
			return Constants.AVTAR_9.getImage();
		case ID_AVTAR_9:
			return Constants.AVTAR_10.getImage();
		default:
			return Constants.PROFILE_DEFAILT.getImage();
		}

	}

	/**
	 * Looks up without loading; getAvtar() loads first when this gives null. Unknown IDs give the
	 * default profile image.
	 */
	public static Bitmap getAvtar(int index) {

		switch (index) {
		case ID_AVTAR_DEFAULT:
			return Constants.PROFILE_DEFAILT.getImage();

		case ID_AVTAR_FACEBOOK:
			if (facebookImage == null)
				return Constants.PROFILE_DEFAILT.getImage();
			return facebookImage;

		case ID_AVTAR_GOOGLE:
			if (googleImage == null)
				return Constants.PROFILE_DEFAILT.getImage();
			return googleImage;

		case ID_AVTAR_0:
			return Constants.AVTAR_1.getImage();
		case ID_AVTAR_1:
			return Constants.AVTAR_2.getImage();
		case ID_AVTAR_2:
			return Constants.AVTAR_3.getImage();
		case ID_AVTAR_3:
			return Constants.AVTAR_4.getImage();
		case ID_AVTAR_4:
			return Constants.AVTAR_5.getImage();
		case ID_AVTAR_5:
			return Constants.AVTAR_6.getImage();
		case ID_AVTAR_6:
			return Constants.AVTAR_7.getImage();
		case ID_AVTAR_7:
			return Constants.AVTAR_8.getImage();
		case ID_AVTAR_8:
			return Constants.AVTAR_9.getImage();
		case ID_AVTAR_9:
			return Constants.AVTAR_10.getImage();
		default:
			return Constants.PROFILE_DEFAILT.getImage();
		}

	}

	/**
	 * IDs 1 and 2 mark a social opponent whose photo is in ProfilePicControl.opponentPic; when
	 * present, that photo wins in both online and local play.
	 */
	public static Bitmap getOppAvtar() {

		if (Constants.IS_PLAYIN_ONLINE) {

			if (ProfilePicControl.opponentPic != null
					&& (Constants.oppAvtarID == 1 || Constants.oppAvtarID == 2)) {
				return ProfilePicControl.opponentPic;
			}
  			if ( getAvtar(Constants.oppAvtarID) == null) {
				loadAvtar(Constants.oppAvtarID);
			}
			// A social opponent without a downloaded photo gets the default profile image, not the
			// local player's own social photo that getAvtar would return for IDs 1 and 2.
			if (ProfilePicControl.opponentPic == null
					&& (Constants.oppAvtarID == 1 || Constants.oppAvtarID == 2)) {
				return Constants.PROFILE_DEFAILT.getImage();
			}
			return getAvtar(Constants.oppAvtarID);
		} 
		if (ProfilePicControl.opponentPic != null
				&& (Constants.oppAvtarID == 1 || Constants.oppAvtarID == 2)) {
			return ProfilePicControl.opponentPic;
		}
		MancalaCanvas.getInstance().getMancalaEngine();
		// Offline, the opponent is the local second player: a player named computer, in any letter
		// case, gets the CPU picture and anyone else the second-player picture.
		if (MancalaEngine.getPlayer2().equalsIgnoreCase("computer"))
			return Constants.PROFILE_PLAYER_CPU.getImage();
		return Constants.PROFILE_PLAYER_2.getImage();

	}
}
