/*
 * Keeps all club and league data as static state, shared by the whole process: two offline clubs,
 * eleven online clubs (ids 0–10) and thirteen leagues (ids 11–23). The arrays club_state and
 * ofline_club_state hold a lock, unlock, selected or available code per club. The select and
 * unlock methods change those codes and then write the whole array as a record named by RMS_CLUBS
 * or RMS_OFFLINE_CLUBS; loadClubData reads them back. Lookup methods turn an id into a name,
 * price, card bitmap, crown or trophy bitmap, or icon animation, with IS_PLAYIN_LEAGUE choosing
 * between club and league mappings. Board choices are stored in GlobalStorage, with
 * IS_PLAYIN_WITH_FRIEND switching to one shared slot; until loadClubData and loadBoardSelected
 * run, every getter sees the initialisers below.
 */
package com.garlevel.menu.clubselection;

import android.graphics.Bitmap;

import com.garlevel.adssdk.Analytics;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Util;
import com.garlevel.timerrewards.TimerRewardsEngine;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Every member is static, so instances carry no state and all callers share one copy of each
 * table.
 */
public class ClubDesigner {

	public ClubDesigner() {
	}

	/**
	 * Offline club ids index the two-entry offline tables: ALL_OFFLINE_CLUBS, the
	 * OFFLINE_CLUB_REWARD arrays, Offline_Club_Board_Seleted_Id, ofline_club_state,
	 * MANCALA_OFFLINE_CLUB_NAMES and CLUB_OFFLINE_UNLOCK_PRICE.
	 */
	public static final int ID_MANCALA_HOUSE_CLUB = 0;
	public static final int ID_MANCALA_ARENA_CLUB = 1;

	/**
	 * Holds the offline ids in order, so ALL_OFFLINE_CLUBS[i] equals i.
	 */
	public static int[] ALL_OFFLINE_CLUBS = { ID_MANCALA_HOUSE_CLUB,
			ID_MANCALA_ARENA_CLUB };

	public static int[] OFFLINE_CLUB_REWARD_CHIPS = { 15, 15 };
	public static int[] OFFLINE_CLUB_REWARD_XP = { 10, 10 };

	/**
	 * Board id per offline club, indexed by offline club id. loadBoardSelected replaces the whole
	 * array with a stored one, so after loading its length is whatever was saved.
	 */
	public static int[] Offline_Club_Board_Seleted_Id = { 0, 0 };
	
	
	/**
	 * Online club ids 0–10 index every eleven-entry table below. ID_MANCALA_CLUB shares the value
	 * 0 with ID_MANCALA_HOUSE_CLUB, but each indexes its own arrays.
	 */
	public static final int ID_MANCALA_CLUB = 0;
	public static final int ID_LAS_VEGAS_CLUB = 1;
	public static final int ID_LONDON_CLUB = 2;
	public static final int ID_JAKARTA_CLUB = 3;
	public static final int ID_ISTANBUL_CLUB = 4;
	public static final int ID_MIAMI_CLUB = 5;
	public static final int ID_DUBAI_CLUB = 6;
	public static final int ID_SINGAPUR_CLUB = 7;
	public static final int ID_PARIS_CLUB = 8;
	public static final int ID_RIO_CLUB = 9;
	public static final int ID_NEW_YORK_CLUB = 10;

	// league ids follow the club ids
	public static final int ID_Dubai_League = 11;
	/**
	 * League ids go on from 11 so that LEAGUE_NAMES, CLUB_NAMES, getCrownImage, loadCrownImage and
	 * getClubIconAnimGroup(int) can take club and league ids in one index space.
	 */
	public static final int ID_Istanbul_League = 12;
	public static final int ID_Jakarta_League = 13;
	public static final int ID_London_League = 14;
	public static final int ID_Maiami_League = 15;
	public static final int ID_Ny_League = 16;
	public static final int ID_Paris_League = 17;
	public static final int ID_Rio_League = 18;
	public static final int ID_Singapore_League = 19;
	public static final int ID_Vegas_League = 20;
	public static final int ID_DialyLeague_League = 21;
	public static final int ID_WeeklyLeague_League = 22;
	public static final int ID_WeekendLeague_League = 23;

	/**
	 * Holds the ids in order, so ALL_CLUBS[i] equals i.
	 */
	public static int[] ALL_CLUBS = { ID_MANCALA_CLUB, ID_LAS_VEGAS_CLUB,
			ID_LONDON_CLUB, ID_JAKARTA_CLUB, ID_ISTANBUL_CLUB, ID_MIAMI_CLUB,
			ID_DUBAI_CLUB, ID_SINGAPUR_CLUB, ID_PARIS_CLUB, ID_RIO_CLUB,
			ID_NEW_YORK_CLUB };

	/**
	 * Board ids for play-with-friend mode, one for offline and one for online. The board getters
	 * and setters use these instead of the per-club arrays while IS_PLAYIN_WITH_FRIEND is set.
	 */
	public static int Offline_Paly_With_Friend_Board_Seleted_Id = 0;
	public static int Online_Paly_With_Friend_Board_Seleted_Id = 0;
	
	/**
	 * Starts with each club on the board whose id matches its own; for example London (2) starts
	 * on board 2. loadBoardSelected may replace the array.
	 */
	public static int[] Online_Club_Board_Seleted_Id = { ID_MANCALA_CLUB, ID_LAS_VEGAS_CLUB,
			ID_LONDON_CLUB, ID_JAKARTA_CLUB, ID_ISTANBUL_CLUB, ID_MIAMI_CLUB,
			ID_DUBAI_CLUB, ID_SINGAPUR_CLUB, ID_PARIS_CLUB, ID_RIO_CLUB,
			ID_NEW_YORK_CLUB };

	/**
	 * Codes stored in CLUB_UNLOCK_TYPE. The three level scans promote only clubs of the level type
	 * and skip timer clubs entirely.
	 */
	public static final int club_Unlock_On_Level = 0;
	public static final int club_Unlock_On_Timer = 1;

	/**
	 * Differs from CLUB_BET_REWARD_CHIPS only at index 1 (300 against 100). getRewardChip reads
	 * the private bet array, not this one.
	 */
	public static int[] CLUB_REWARD_CHIPS = { 50, 300, 100, 200, 500, 1000, 2000,
			5000, 10000, 15000, 20000 };
	/**
	 * Each bet reward is twice the CLUB_ENTRY_FEE at the same index; for example Istanbul (4) has
	 * an entry fee of 250 and a bet reward of 500.
	 */
	private static int[] CLUB_BET_REWARD_CHIPS = { 50, 100, 100, 200, 500,
			1000, 2000, 5000, 10000, 15000, 20000 };
	// club bet
	public static int[] CLUB_ENTRY_FEE = { 25, 50, 50, 100, 250, 500, 1000,
			2500, 5000, 7500, 10000 };

	public static int[] CLUB_REWARD_XP = { 5, 10, 10, 15, 20, 25, 30, 35, 40,
			45, 50 };

	/**
	 * Read by getOfflineClubPrice only when not playing online; the arena club (1) costs 300 and
	 * the house club is free.
	 */
	public static int[] CLUB_OFFLINE_UNLOCK_PRICE = { 0, 300 };

	/**
	 * Coin price per online club, indexed by club id. The first two clubs cost nothing.
	 */
	public static int[] CLUB_UNLOCK_PRICE = { 0, 0, 100, 450, 1500, 3500, 8000,
			18750, 45000, 67500, 120000 };
	/**
	 * XP level at which a level-type club becomes available. Las Vegas (1) lists level 1, but it
	 * is a timer club, so the level scans never look at this entry for it.
	 */
	public static int[] UNLOCKED_AT_LEVEL = { 1, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	public static int ClubBuyId = -1;

	/**
	 * Only index 1 (Las Vegas) is timer-based; every other club unlocks by level.
	 */
	public static int[] CLUB_UNLOCK_TYPE = { club_Unlock_On_Level,
			club_Unlock_On_Timer, club_Unlock_On_Level, club_Unlock_On_Level,
			club_Unlock_On_Level, club_Unlock_On_Level, club_Unlock_On_Level,
			club_Unlock_On_Level, club_Unlock_On_Level, club_Unlock_On_Level,
			club_Unlock_On_Level };

	/**
	 * State codes used in club_state and ofline_club_state. selectClub and selectOfflineClub keep
	 * exactly one entry at club_selected; the level scans write club_available_to_unlock.
	 */
	public static final int club_lock = 0;
	public static final int club_unlock = 1;
	public static final int club_selected = 2;
	public static final int club_available_to_unlock = 3;

	/**
	 * Defaults used when no offline record exists: the house club is selected and the arena club
	 * is available to unlock.
	 */
	public static int[] ofline_club_state = { club_selected,
			club_available_to_unlock, };

	/**
	 * Defaults before loading: the Mancala club is selected and all others are locked.
	 */
	public static int[] club_state = { club_selected, club_lock, club_lock,
			club_lock, club_lock, club_lock, club_lock, club_lock, club_lock,
			club_lock, club_lock };

	/**
	 * Record names under which the state arrays are saved and read back; if one changes,
	 * loadClubData no longer finds data saved under the old name.
	 */
	public static String RMS_OFFLINE_CLUBS = "Mancalca_OFFLINE_clubs_rms";
	public static String RMS_CLUBS = "Mancalca_clubs_rms";

	public static String[] MANCALA_OFFLINE_CLUB_NAMES = {
			"Mancala House Club", "Mancala Arena Club", };

	/**
	 * Display names for online clubs 0–10, read by getClubName.
	 */
	public static String[] MANCALA_CLUB_NAMES = { "The Mancala Club",
			"Las Vegas Club Master", "London Palace", "Jakarta Classic",
			"Istanbul Areana", "Miami Winter Club", "Dubai Unlimited",
			"Singapore Tower", "Paris Royale", "Rio Blitz", "New York Lounge", };

	/**
	 * Twenty-four names indexed by club or league id through getLeagueName. Entry 6 reads "Dubai
	 * Full House" here but "Dubai Unlimited" in MANCALA_CLUB_NAMES.
	 */
	public static String[] LEAGUE_NAMES = { "The Mancala Club",
			"Las Vegas Club Master", "London  Palace", "Jakarta Classic",
			"Istanbul Areana", "Miami Winter Club", "Dubai Full House",
			"Singapore Tower", "Paris Royale", "Rio Blitz", "New York Lounge",
			"Dubai Playoff", "Istanbul Clash", "Jakarta Scuffle",
			"London Face-off", "Miami Match", "New York Showdown",
			"Paris Tycoon", "Rio Skirmish", "Singapore Battle",
			"Las Vegas League", "Daily Championship", "Weekly League",
			"Weekend Series", };

	/**
	 * The same twenty-four ids as LEAGUE_NAMES, each split with a newline for a two-line label.
	 */
	public static String[] CLUB_NAMES = { "The Mancala\nClub",
			"Las Vegas\nClub Master", "London\nPalace", "Jakarta\nClassic",
			"Istanbul\nAreana", "Miami\nWinter Club", "Dubai\nFull House",
			"Singapore\nTower", "Paris\nRoyale", "Rio\nBlitz",
			"New York\nLounge", "Dubai\nPlayoff", "Istanbul\nClash",
			"Jakarta\nScuffle", "London\nFace-off", "Miami\nMatch",
			"New York\nShowdown", "Paris\nTycoon", "Rio\nSkirmish",
			"Singapore\nBattle", "Las Vegas\nLeague", "Daily\nChampionship",
			"Weekly\nLeague", "Weekend\nSeries", };

	/**
	 * Returns 0 without reading ofline_club_state, whatever offline club is marked selected.
	 */
	public static int getOfflineClubSelected() {
		return ID_MANCALA_CLUB;
	}

	

	/**
	 * Returns the first index marked club_selected and falls back to 0 when none is marked. That
	 * happens, for example, after loadClubsDataFromBoardUnlockData gives club 0 club_unlock rather
	 * than club_selected.
	 */
	public static int getOnlineClubSelected() {
		for (int i = 0; i < club_state.length; i++) {
			if (club_state[i] == club_selected) {

				return i;
			}
		}
		return ID_MANCALA_CLUB;
	}

	/**
	 * Demotes every selected club to unlocked before marking id, so exactly one stays selected. An
	 * id outside 0–10 throws after the demotion has already happened, and nothing is saved.
	 */
	public static void selectClub(int id) {
		for (int i = 0; i < club_state.length; i++) {
			if (club_state[i] == club_selected) {
				club_state[i] = club_unlock;
			}
		}

		club_state[id] = club_selected;
		saveClubData();
	}

	/**
	 * A club that is already unlocked skips the analytics event and the menu update. In every case
	 * the club_state record is saved again.
	 */
	public static void unlockClub(int id) {

		if (club_state[id] != club_unlock) {
			// If id was the selected club it becomes plain unlocked, so nothing is selected and
			// getOnlineClubSelected falls back to 0.
			club_state[id] = club_unlock;
			// Reports the coin balance at the moment of unlocking.
			Analytics.onlineClubUnlocked(id, Coins.getInstance().getCount());
			// Assumes the menu's control index equals the club id.
			ClubSelectionMenu.getInstance().getControl(id)
					.setStatus(club_unlock);
		}
		saveClubData();
	}

	/**
	 * Offline counterpart of unlockClub: the same guard, analytics and menu update, but it writes
	 * ofline_club_state and saves under RMS_OFFLINE_CLUBS.
	 */
	public static void unlockOfflineClub(int id) {
		
		if (ofline_club_state[id] != club_unlock) {
			ofline_club_state[id] = club_unlock;
			Analytics.offlineClubUnlocked(id, Coins.getInstance().getCount());
			ClubSelectionMenu.getInstance().getControl(id)
					.setStatus(club_unlock);
		}
		saveOfflineClubData();
	} 
	
	/**
	 * Same rule as selectClub: clear every selected entry, then mark id and save.
	 */
	public static void selectOfflineClub(int id) {
		for (int i = 0; i < ofline_club_state.length; i++) {
			if (ofline_club_state[i] == club_selected) {
				ofline_club_state[i] = club_unlock;
			}
		}

		ofline_club_state[id] = club_selected;
		saveOfflineClubData();
	}

	/**
	 * Encodes the state array into a byte buffer and overwrites the record. Any exception is
	 * printed and swallowed, so the in-memory state stays changed even if the write fails.
	 */
	public static void saveOfflineClubData() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			Util.writeIntArray(outputStream, ofline_club_state);
			com.garlevel.util.Util.updateRecord(RMS_OFFLINE_CLUBS, outputStream.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same encoding and error handling as saveOfflineClubData, for the online array.
	 */
	public static void saveClubData() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		try {
			Util.writeIntArray(outputStream, club_state);
			com.garlevel.util.Util.updateRecord(RMS_CLUBS, outputStream.toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With no online record, the states are rebuilt from per-board GlobalStorage values and saved
	 * at once, so later loads read the record. If decoding throws, club_state keeps whatever it
	 * held before.
	 */
	public static void loadClubData() {
		byte[] clubsState = com.garlevel.util.Util.getRmsData(RMS_CLUBS);
		if (clubsState == null)
		{
			loadClubsDataFromBoardUnlockData();
			saveClubData();

		} else {

			try {
				ByteArrayInputStream inputStream = new ByteArrayInputStream(clubsState);
				// Replaces the array reference, so its length now comes from the stored data.
				club_state = Util.readIntArray(inputStream);
				inputStream.close();

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Without an offline record the offline defaults stay in place and nothing is written.
		byte[] offlineClubState = com.garlevel.util.Util
				.getRmsData(RMS_OFFLINE_CLUBS);
		if (offlineClubState != null)
		{
			try {
				ByteArrayInputStream inputStream = new ByteArrayInputStream(offlineClubState);
				ofline_club_state = Util.readIntArray(inputStream);
				inputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * For each club, key "Borad"+i in GlobalStorage supplies the state code directly. If the key
	 * is absent, club 0 gets club_unlock and every other club gets club_lock, so no club ends up
	 * selected.
	 */
	public static void loadClubsDataFromBoardUnlockData() {
		for (int i = 0; i < club_state.length; i++) {
			if (GlobalStorage.getInstance().getValue("Borad" + i) == null) {
				if (i == 0) {
					club_state[i] = club_unlock;
				} else {
					club_state[i] = club_lock;
				}
			} else {
				// The stored value must be an Integer; any other type throws ClassCastException,
				// which is not caught here or in loadClubData's null branch.
				int v = (Integer) GlobalStorage.getInstance().getValue(
						"Borad" + i);
				club_state[i] = v;
			}
		}

	}

	/**
	 * Valid ids are 0–23; a larger id throws ArrayIndexOutOfBoundsException.
	 */
	public static String getLeagueName(int id) {
		return LEAGUE_NAMES[id];
	}

	public static String getClubName(int id) {
		return MANCALA_CLUB_NAMES[id];
	}

	public static String getOfflineClubName(int id) {
		return MANCALA_OFFLINE_CLUB_NAMES[id];
	}

	public static int getClubUnlockLevel(int id) {
		return UNLOCKED_AT_LEVEL[id];
	}

	public static int getClubPrice(int id) {
		
		return CLUB_UNLOCK_PRICE[id];
	}

	/**
	 * The same id reads different tables by mode; for example id 1 costs 300 offline and 0 online.
	 */
	public static int getOfflineClubPrice(int id) {
		if(!Constants.IS_PLAYIN_ONLINE)
		return CLUB_OFFLINE_UNLOCK_PRICE[id];
		return CLUB_UNLOCK_PRICE[id];
	}

	/**
	 * Returns null for any id other than 0 or 1.
	 */
	public static Bitmap getOfflineClubImage(int id) {
		Bitmap img = null;
		switch (id) {
		case ID_MANCALA_HOUSE_CLUB:
			img = Constants.CLUB_CARD_MANCALA_HOUSE.getImage();
			break;
		case ID_MANCALA_ARENA_CLUB:
			img = Constants.CLUB_CARD_MANCALA_ARENA.getImage();
			break;
		}
		return img;
	}

	/**
	 * Returns null for ids outside 0–10. ID_DUBAI_CLUB reads the CLUB_CARD_MEXICO_CLUB asset.
	 */
	public static Bitmap getClubImage(int id) {
		Bitmap img = null;
		switch (id) {
		case ID_MANCALA_CLUB:
			img = Constants.CLUB_CARD_MANCALA.getImage();
			break;
		case ID_LAS_VEGAS_CLUB:
			img = Constants.CLUB_CARD_LAS_VEGAS.getImage();
			break;
		case ID_LONDON_CLUB:
			img = Constants.CLUB_CARD_LONDON.getImage();
			break;
		case ID_JAKARTA_CLUB:
			img = Constants.CLUB_CARD_JAKARTA_CLUB.getImage();
			break;
		case ID_ISTANBUL_CLUB:
			img = Constants.CLUB_CARD_ISTANBUL_CLUB.getImage();
			break;
		case ID_MIAMI_CLUB:
			img = Constants.CLUB_CARD_MIAMI_CLUB.getImage();
			break;
		case ID_DUBAI_CLUB:
			img = Constants.CLUB_CARD_MEXICO_CLUB.getImage();
			break;
		case ID_SINGAPUR_CLUB:
			img = Constants.CLUB_CARD_SINGAPUR_CLUB.getImage();
			break;
		case ID_PARIS_CLUB:
			img = Constants.CLUB_CARD_PARIS_CLUB.getImage();
			break;
		case ID_RIO_CLUB:
			img = Constants.CLUB_CARD_RIO_CLUB.getImage();
			break;
		case ID_NEW_YORK_CLUB:
			img = Constants.CLUB_CARD_NY.getImage();
			break;

		}
		return img;
	}

	/**
	 * Outside league mode this maps the selected online club to its city icon; for example
	 * getOnlineClubSelected returning 4 gives ICON_STANBUL. In league mode it maps the league ids
	 * 11–23 instead, with the daily, weekly and weekend leagues using ICON_MANCALA. Any id left
	 * unmatched falls through to animation 0.
	 */
	public static ENAnimation getClubIconAnimGroup() {
		if (!Constants.IS_PLAYIN_LEAGUE) {
			switch (getOnlineClubSelected()) {
			case ID_MANCALA_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);
			case ID_LAS_VEGAS_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LAS_VEGAS);
			case ID_LONDON_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LONDON);
			case ID_JAKARTA_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_JAKARTA);
			case ID_ISTANBUL_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_STANBUL);
			case ID_MIAMI_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MIAMI);
			case ID_DUBAI_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_DUBAI);
			case ID_SINGAPUR_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_SINGAPUR);
			case ID_PARIS_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_PARIS);
			case ID_RIO_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_RIO);
			case ID_NEW_YORK_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_NY);
			}
		} else {
			switch (LeagueDeseigner.getLeagueSelected()) {
			case ID_Dubai_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_DUBAI);
			case ID_Istanbul_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_STANBUL);
			case ID_Jakarta_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_JAKARTA);
			case ID_London_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LONDON);
			case ID_Maiami_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MIAMI);
			case ID_Ny_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_NY);
			case ID_Paris_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_PARIS);
			case ID_Rio_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_RIO);
			case ID_Singapore_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_SINGAPUR);
			case ID_Vegas_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LAS_VEGAS);
			case ID_DialyLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			case ID_WeeklyLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			case ID_WeekendLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			}
		}
		return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(0);
	}

	/**
	 * Outside league mode this accepts both club and league ids. In league mode the switch is
	 * skipped, so every id gets animation 0.
	 */
	public static ENAnimation getClubIconAnimGroup(int clubSelected) {

		if (!Constants.IS_PLAYIN_LEAGUE) {
			switch (clubSelected) {

			case ID_MANCALA_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);
			case ID_LAS_VEGAS_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LAS_VEGAS);
			case ID_LONDON_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LONDON);
			case ID_JAKARTA_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_JAKARTA);
			case ID_ISTANBUL_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_STANBUL);
			case ID_MIAMI_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MIAMI);
			case ID_DUBAI_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_DUBAI);
			case ID_SINGAPUR_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_SINGAPUR);
			case ID_PARIS_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_PARIS);
			case ID_RIO_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_RIO);
			case ID_NEW_YORK_CLUB:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_NY);
			case ID_Dubai_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_DUBAI);
			case ID_Istanbul_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_STANBUL);
			case ID_Jakarta_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_JAKARTA);
			case ID_London_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LONDON);
			case ID_Maiami_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MIAMI);
			case ID_Ny_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_NY);
			case ID_Paris_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_PARIS);
			case ID_Rio_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_RIO);
			case ID_Singapore_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_SINGAPUR);
			case ID_Vegas_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_LAS_VEGAS);

			case ID_DialyLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			case ID_WeeklyLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			case ID_WeekendLeague_League:
				return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(
						AnimGroupHandler.ICON_MANCALA);

			}
		}
		return AnimGroupHandler.getClub_Icon_AnimGroup().getAnimation(0);
	}

	/**
	 * Promotes only the first locked level-type club the player's XP level has reached, then
	 * returns its id, or -1 if there is none. For example, at level 3 with clubs 2 and 3 locked,
	 * successive calls return 2, 3 and then -1. The change is not saved here.
	 */
	public static int isNewClubUnlocked() {
		for (int i = 0; i < UNLOCKED_AT_LEVEL.length; i++) {
			if (CLUB_UNLOCK_TYPE[i] != club_Unlock_On_Timer
					&& club_state[i] == club_lock) {
				if (ProfileMenu.getInstacne().getXpLevel() >= UNLOCKED_AT_LEVEL[i]) {
					club_state[i] = club_available_to_unlock;
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Promotes every qualifying club in one pass and returns nothing. Like isNewClubUnlocked it
	 * does not save, so the promotions last only until club_state is reloaded.
	 */
	public static void checkNewClubUnlocked() {
		for (int i = 0; i < UNLOCKED_AT_LEVEL.length; i++) {
			if (CLUB_UNLOCK_TYPE[i] != club_Unlock_On_Timer
					&& club_state[i] == club_lock) {
				if (ProfileMenu.getInstacne().getXpLevel() >= UNLOCKED_AT_LEVEL[i]) {
					club_state[i] = club_available_to_unlock;
				}
			}
		}
	}

	public static int getClubUnlockType(int clubId) {

		return CLUB_UNLOCK_TYPE[clubId];
	}

	/**
	 * Clubs 0–10 map to crown bitmaps and leagues 11–23 to trophies; both ID_Vegas_League and
	 * ID_WeekendLeague_League use TROPHY_WEEKEND. Returns null for any other id.
	 */
	public static Bitmap getCrownImage(int clubId) {

		Bitmap img = null;

		switch (clubId) {

		case ID_MANCALA_CLUB:
			img = Constants.CLUB_CROWN_MANCALA.getImage();
			break;
		case ID_LAS_VEGAS_CLUB:
			img = Constants.CLUB_CROWN_LAS_VEGAS.getImage();
			break;
		case ID_LONDON_CLUB:

			img = Constants.CLUB_CROWN_LONDON.getImage();
			break;
		case ID_JAKARTA_CLUB:
			img = Constants.CLUB_CROWN_JAKARTA_CLUB.getImage();
			break;
		case ID_ISTANBUL_CLUB:
			img = Constants.CLUB_CROWN_ISTANBUL_CLUB.getImage();
			break;
		case ID_MIAMI_CLUB:
			img = Constants.CLUB_CROWN_MIAMI_CLUB.getImage();
			break;
		case ID_DUBAI_CLUB:
			img = Constants.CLUB_CROWN_MEXICO_CLUB.getImage();
			break;
		case ID_SINGAPUR_CLUB:
			img = Constants.CLUB_CROWN_SINGAPUR_CLUB.getImage();
			break;
		case ID_PARIS_CLUB:
			img = Constants.CLUB_CROWN_PARIS_CLUB.getImage();
			break;
		case ID_RIO_CLUB:
			img = Constants.CLUB_CROWN_RIO_CLUB.getImage();
			break;
		case ID_NEW_YORK_CLUB:
			img = Constants.CLUB_CROWN_NY.getImage();
			break;

		case ID_Dubai_League:

			img = Constants.TROPHY_DUBAI.getImage();
			break;

		case ID_Istanbul_League:
			img = Constants.TROPHY_ISTANBUL.getImage();
			break;
		case ID_Jakarta_League:
			img = Constants.TROPHY_JAKRTA.getImage();
			break;
		case ID_London_League:
			img = Constants.TROPHY_LONDON.getImage();
			break;
		case ID_Maiami_League:

			img = Constants.TROPHY_MIAMI.getImage();
			break;
		case ID_Ny_League:
			img = Constants.TROPHY_NY.getImage();
			break;
		case ID_Paris_League:

			img = Constants.TROPHY_PARIS.getImage();
			break;
		case ID_Rio_League:
			img = Constants.TROPHY_RIO.getImage();
			break;
		case ID_Singapore_League:

			img = Constants.TROPHY_SINGAPUR.getImage();
			break;
		case ID_Vegas_League:
			img = Constants.TROPHY_WEEKEND.getImage();
			break;

		case ID_DialyLeague_League:
			img = Constants.TROPHY_DAILY.getImage();

			break;

		case ID_WeeklyLeague_League:
			img = Constants.TROPHY_WEEKLY.getImage();

			break;

		case ID_WeekendLeague_League:
			img = Constants.TROPHY_WEEKEND.getImage();

			break;
		}

		return img;
	}

	/**
	 * Follows getCrownImage case for case, so an id added to one switch needs the same case in the
	 * other.
	 */
	public static void loadCrownImage(int clubId) {
		switch (clubId) {
		case ID_MANCALA_CLUB:
			Constants.CLUB_CROWN_MANCALA.loadImage();
			break;
		case ID_LAS_VEGAS_CLUB:
			Constants.CLUB_CROWN_LAS_VEGAS.loadImage();
			break;
		case ID_LONDON_CLUB:

			Constants.CLUB_CROWN_LONDON.loadImage();
			break;
		case ID_JAKARTA_CLUB:
			Constants.CLUB_CROWN_JAKARTA_CLUB.loadImage();
			break;
		case ID_ISTANBUL_CLUB:
			Constants.CLUB_CROWN_ISTANBUL_CLUB.loadImage();
			break;
		case ID_MIAMI_CLUB:
			Constants.CLUB_CROWN_MIAMI_CLUB.loadImage();
			break;
		case ID_DUBAI_CLUB:
			Constants.CLUB_CROWN_MEXICO_CLUB.loadImage();
			break;
		case ID_SINGAPUR_CLUB:
			Constants.CLUB_CROWN_SINGAPUR_CLUB.loadImage();
			break;
		case ID_PARIS_CLUB:
			Constants.CLUB_CROWN_PARIS_CLUB.loadImage();
			break;
		case ID_RIO_CLUB:
			Constants.CLUB_CROWN_RIO_CLUB.loadImage();
			break;
		case ID_NEW_YORK_CLUB:
			Constants.CLUB_CROWN_NY.loadImage();
			break;
		case ID_Dubai_League:

			Constants.TROPHY_DUBAI.loadImage();
			break;

		case ID_Istanbul_League:
			Constants.TROPHY_ISTANBUL.loadImage();
			break;
		case ID_Jakarta_League:
			Constants.TROPHY_JAKRTA.loadImage();
			break;
		case ID_London_League:
			Constants.TROPHY_LONDON.loadImage();
			break;
		case ID_Maiami_League:

			Constants.TROPHY_MIAMI.loadImage();
			break;
		case ID_Ny_League:
			Constants.TROPHY_NY.loadImage();
			break;
		case ID_Paris_League:

			Constants.TROPHY_PARIS.loadImage();
			break;
		case ID_Rio_League:
			Constants.TROPHY_RIO.loadImage();
			break;
		case ID_Singapore_League:

			Constants.TROPHY_SINGAPUR.loadImage();
			break;
		case ID_Vegas_League:
			Constants.TROPHY_WEEKEND.loadImage();
			break;

		case ID_DialyLeague_League:
			Constants.TROPHY_DAILY.loadImage();

			break;

		case ID_WeeklyLeague_League:
			Constants.TROPHY_WEEKLY.loadImage();

			break;

		case ID_WeekendLeague_League:
			Constants.TROPHY_WEEKEND.loadImage();

			break;
		}
	}

	/**
	 * Bet reward of the selected online club; for example with Istanbul (4) selected it returns
	 * 500.
	 */
	public static int getRewardChip() {
		return CLUB_BET_REWARD_CHIPS[getOnlineClubSelected()];
	}

	/**
	 * Runs only when TIMER_CARD_SELECTED is set. It first initialises the CLUB1_TIME reward timer
	 * on the activity's supply engine and then marks that reward claimed.
	 */
	public static void OnCardSelection() {
		if (Constants.TIMER_CARD_SELECTED) {

			GameActivity.getInstance().getSupplyEngine()
					.initRewardTimer(GameActivity.getInstance(), TimerRewardsEngine.CLUB1_TIME);

			GameActivity.getInstance().getSupplyEngine()
					.rewardClaimed(TimerRewardsEngine.CLUB1_TIME, GameActivity.getInstance());
		}
	}

	/**
	 * Same scan and promotion as checkNewClubUnlocked, also without saving.
	 */
	public static void CheckClubData() {
		for (int i = 0; i < UNLOCKED_AT_LEVEL.length; i++) {
			if (CLUB_UNLOCK_TYPE[i] != club_Unlock_On_Timer
					&& club_state[i] == club_lock) {
				if (ProfileMenu.getInstacne().getXpLevel() >= UNLOCKED_AT_LEVEL[i]) {
					club_state[i] = club_available_to_unlock;
				}
			}
		}
	}

	/**
	 * Returns the raw state code; the id is not checked.
	 */
	public static int getCLubState(int id) {
		return club_state[id];
	}

	public static int getOfflineCLubState(int id) {
		return ofline_club_state[id];
	}

	// play with friend.
	public static void saveOffline_Paly_With_Friend_Board_Seleted_Id() {

		// Each key matches the field name, and loadBoardSelected reads the same strings back, so
		// the two must stay identical.
		GlobalStorage.getInstance().addValue(
				"Offline_Paly_With_Friend_Board_Seleted_Id",
				Offline_Paly_With_Friend_Board_Seleted_Id);
	}

	public static void saveOnline_Paly_With_Friend_Board_Seleted_Id() {

		GlobalStorage.getInstance().addValue(
				"Online_Paly_With_Friend_Board_Seleted_Id",
				Online_Paly_With_Friend_Board_Seleted_Id);
	}

	/**
	 * Stores the array object itself; loadBoardSelected casts the stored value back to int[].
	 */
	public static void saveOnlineBoardSelected() {

		GlobalStorage.getInstance().addValue("Online_Club_Board_Seleted_Id",
				Online_Club_Board_Seleted_Id);
	}

	public static void saveOfflineBoardSelected() {

		GlobalStorage.getInstance().addValue("Offline_Club_Board_Seleted_Id",
				Offline_Club_Board_Seleted_Id);
	}

	/**
	 * Each value is replaced only if its key exists, so missing keys leave the defaults. A stored
	 * value of the wrong type throws ClassCastException.
	 */
	public static void loadBoardSelected() {

		if (GlobalStorage.getInstance().getValue(
				"Online_Paly_With_Friend_Board_Seleted_Id") != null) {
			Online_Paly_With_Friend_Board_Seleted_Id = (Integer) GlobalStorage
					.getInstance().getValue(
							"Online_Paly_With_Friend_Board_Seleted_Id");
		}

		if (GlobalStorage.getInstance().getValue(
				"Offline_Paly_With_Friend_Board_Seleted_Id") != null) {
			Offline_Paly_With_Friend_Board_Seleted_Id = (Integer) GlobalStorage
					.getInstance().getValue(
							"Offline_Paly_With_Friend_Board_Seleted_Id");
		}

		if (GlobalStorage.getInstance().getValue(
				"Offline_Club_Board_Seleted_Id") != null) {
			Offline_Club_Board_Seleted_Id = (int[]) GlobalStorage.getInstance()
					.getValue("Offline_Club_Board_Seleted_Id");
		}

		if (GlobalStorage.getInstance().getValue("Online_Club_Board_Seleted_Id") != null) {
			Online_Club_Board_Seleted_Id = (int[]) GlobalStorage.getInstance()
					.getValue("Online_Club_Board_Seleted_Id");
		}
	}

	/**
	 * In friend mode the club id is ignored and the shared slot is written. Otherwise the club's
	 * entry is set and the whole array saved. Either way the choice is stored at once.
	 */
	public static void setOnline_Club_Board_Seleted_Id(int OnlineClubId,
			int boardId) {
		if (Constants.IS_PLAYIN_WITH_FRIEND) {
			Online_Paly_With_Friend_Board_Seleted_Id = boardId;
			saveOnline_Paly_With_Friend_Board_Seleted_Id();
		} else {
			Online_Club_Board_Seleted_Id[OnlineClubId] = boardId;
			saveOnlineBoardSelected();
		}
	}

	/**
	 * Offline twin of the online setter, with the same friend-mode switch and immediate save.
	 */
	public static void setOffline_Club_Board_Seleted_Id(int offlineClubId,
			int boardId) {
		if (Constants.IS_PLAYIN_WITH_FRIEND) {
			Offline_Paly_With_Friend_Board_Seleted_Id = boardId;
			saveOffline_Paly_With_Friend_Board_Seleted_Id();
		} else {
			Offline_Club_Board_Seleted_Id[offlineClubId] = boardId;
			saveOfflineBoardSelected();
		}
	}

	/**
	 * In friend mode clubid is ignored and the shared slot is returned, matching the setter's
	 * routing.
	 */
	public static int getOffline_Club_Board_Seleted_Id(int clubid) {
		if (Constants.IS_PLAYIN_WITH_FRIEND) {
			return Offline_Paly_With_Friend_Board_Seleted_Id;
		} else
		return Offline_Club_Board_Seleted_Id[clubid];
	}

	/**
	 * Same routing as the offline getter, reading the online slot or array.
	 */
	public static int getOnline_Club_Board_Seleted_Id(int clubid) {
		if (Constants.IS_PLAYIN_WITH_FRIEND) {
			return Online_Paly_With_Friend_Board_Seleted_Id;
		} else
		return Online_Club_Board_Seleted_Id[clubid];
	}

}
