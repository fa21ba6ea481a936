/*
 * Holds the opponent's hall-of-fame data as one shared object: a vector of Trophy entries plus
 * three int arrays of club crown counts. reset rebuilds the vector with one zero-count Trophy for
 * each ClubDesigner.CLUB_NAMES entry and zeroes currentClubCrowns. loadFromByteData replaces the
 * vector and all three arrays from one byte stream. getTextForRank turns the opponent level
 * reported by ProfileMenu into a rank title.
 */
package com.garlevel.menu.profile.oppprofile;

import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Util;
import com.garlevel.util.Serilize;
import com.garlevel.util.SerilizeHelper;

import java.io.ByteArrayInputStream;
import java.util.Vector;

public class OppHallOfFame {
    static OppHallOfFame instance;
	Vector<Trophy> list = new Vector<Trophy>();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static OppHallOfFame getInstance() {
		if (instance == null) {
			instance = new OppHallOfFame();
		}
		return instance;
	}

	public void reset() {
		list.removeAllElements();
		for (int i = 0; i < ClubDesigner.CLUB_NAMES.length; i++) {

			Trophy trophy = new Trophy(i, ClubDesigner.CLUB_NAMES[i], 0);
			list.add(trophy);
		}
		// Only currentClubCrowns is cleared here; currentWonCrowns and maxClubCrowns keep their
		// current values.
		for (int i = 0; i < currentClubCrowns.length; i++) {
		    currentClubCrowns[i] = 0;
        }
	}

	public void loadFromByteData(byte[] bs) {
		ByteArrayInputStream bis = new ByteArrayInputStream(bs);
		try {
			// The stream must hold the serialized vector first, then three int arrays in this
			// order; reading them in any other order would put data into the wrong arrays.
			list =(Vector<Trophy> ) Serilize.deserialize(bis, SerilizeHelper.getInstance());
			currentClubCrowns = Util.readIntArray(bis);
			currentWonCrowns = Util.readIntArray(bis);
			maxClubCrowns = Util.readIntArray(bis);
			bis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Trophy getNewTrophyObject() {
		return new Trophy();
	}

	public Vector<Trophy> getList() {
		return list;
	}

	public String getTextForRank(){
		int rankIndex = ProfileMenu.getInstacne().getOpponentXpLevel();
		// The thresholds are checked from the top down, so a level of 0 or below also gives
		// Beginner and anything above 9 gives VIP; for example, level 5 fails four checks and
		// returns Virtuoso.
		if (rankIndex <= 1) {
			return "Beginner";
		} else if (rankIndex <= 2) {
			return "Student";
		} else if (rankIndex <= 3) {
			return "Semi-Pro";
		} else if (rankIndex <= 4) {
			return "Professional";
		} else if (rankIndex <= 5) {
			return "Virtuoso";
		} else if (rankIndex <= 6) {
			return "Expert";
		} else if (rankIndex <= 7) {
			return "Veteran";
		} else if (rankIndex <= 8) {
			return "Master";
		} else if (rankIndex <= 9) {
			return "GrandMaster";
		} else {
			return "VIP";
		}
	}
	
    /**
     * Holds 24 slots; reset zeroes it and loadFromByteData replaces it with whatever length the
     * stream holds.
     */
    int[] currentClubCrowns = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0 };
    int[] currentWonCrowns = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0 };
    private int[] maxClubCrowns = new int[] { 10, 100, 15, 20, 30, 30, 35, 40, 45, 50,
            60 };
}
