/*
 * Maps a league name to its entry fee, reward, XP, background bitmap and numeric id, and keeps the
 * league most recently chosen from a card. Each lookup is a chain of exact, case-sensitive string
 * comparisons, so a name must match one of the listed spellings exactly. Any other name falls
 * through to a default. LeagueCustomControl calls the lookups when it is built and painted, and
 * sets the selection on release.
 */
package com.garlevel.menu.leagueMenu;

import android.graphics.Bitmap;

import com.garlevel.mancala.Constants;

public class LeagueDeseigner {
	/**
	 * These stay at -1 and null until a card release calls the setters; nothing in this class
	 * resets them.
	 */
	private static int LeagueId = -1;
	private static String selectedLeagueName;

	/**
	 * A null name throws NullPointerException because equals is called on it; an unlisted name
	 * gives a fee of 0.
	 */
	public static int getEntryFee(String leagueName) {
		int entryfee = 0;
		if (leagueName.equals("dubai")) {
			entryfee = 150;
		} else if (leagueName.equals("vegas")) {
			entryfee = 50;
		} else if (leagueName.equals("istanbul")) {
			entryfee = 100;
		} else if (leagueName.equals("jakarta")) {
			entryfee = 75;
		} else if (leagueName.equals("London")) {
			entryfee = 50;
		} else if (leagueName.equals("maiami")) {
			entryfee = 125;
		} else if (leagueName.equals("ny")) {
			entryfee = 250;
		} else if (leagueName.equals("paris")) {
			entryfee = 200;
		} else if (leagueName.equals("rio")) {
			entryfee = 225;
		} else if (leagueName.equals("singapore")) {
			entryfee = 175;
		} else if (leagueName.equals("DialyLeague")) {
			entryfee = 175;
		} else if (leagueName.equals("WeeklyLeague")) {
			entryfee = 175;
		} else if (leagueName.equals("WeekendLeague")) {
			entryfee = 175;
		}

		return entryfee;
	}

	/**
	 * An unlisted name gives 0. Every listed league pays at least twice its fee, and most pay
	 * exactly double; "vegas" costs 50 and pays 300.
	 */
	public static int getReward(String leagueName) {
		int reward = 0;
		if (leagueName.equals("dubai")) {
			reward = 300;
		} else if (leagueName.equals("vegas")) {
			reward = 300;
		} else if (leagueName.equals("istanbul")) {
			reward = 200;
		} else if (leagueName.equals("jakarta")) {
			reward = 150;
		} else if (leagueName.equals("London")) {
			reward = 100;
		} else if (leagueName.equals("maiami")) {
			reward = 250;
		} else if (leagueName.equals("ny")) {
			reward = 500;
		} else if (leagueName.equals("paris")) {
			reward = 400;
		} else if (leagueName.equals("rio")) {
			reward = 450;
		} else if (leagueName.equals("singapore")) {
			reward = 350;
		} else if (leagueName.equals("DialyLeague")) {
			reward = 350;
		} else if (leagueName.equals("WeeklyLeague")) {
			reward = 350;
		} else if (leagueName.equals("WeekendLeague")) {
			reward = 350;
		}

		return reward;
	}

	/**
	 * XP ranges from 10 for "London" to 65 for "WeekendLeague"; an unlisted name gives 0.
	 */
	public static int getXp(String leagueName) {
		int Xp = 0;
		if (leagueName.equals("dubai")) {
			Xp = 30;
		} else if (leagueName.equals("vegas")) {
			Xp = 25;
		} else if (leagueName.equals("istanbul")) {
			Xp = 20;
		} else if (leagueName.equals("jakarta")) {
			Xp = 15;
		} else if (leagueName.equals("London")) {
			Xp = 10;
		} else if (leagueName.equals("maiami")) {
			Xp = 25;
		} else if (leagueName.equals("ny")) {
			Xp = 50;
		} else if (leagueName.equals("paris")) {
			Xp = 40;
		} else if (leagueName.equals("rio")) {
			Xp = 45;
		} else if (leagueName.equals("singapore")) {
			Xp = 35;
		} else if (leagueName.equals("DialyLeague")) {
			Xp = 55;
		} else if (leagueName.equals("WeeklyLeague")) {
			Xp = 60;
		} else if (leagueName.equals("WeekendLeague")) {
			Xp = 65;
		}
		return Xp;
	}

	/**
	 * Returns null for an unlisted name. "vegas", "DialyLeague", "WeeklyLeague" and
	 * "WeekendLeague" all share LEAGUE_BG_IMAGE_10. These images are the ones LeagueMenu loads in
	 * loadLeagueImages and clears in unLoadLeagueImages.
	 */
	public static Bitmap getLeagueImage(String leagueName) {
		if (leagueName.equals("dubai")) {
			return Constants.LEAGUE_BG_IMAGE_1.getImage();
		} else if (leagueName.equals("istanbul")) {
			return Constants.LEAGUE_BG_IMAGE_2.getImage();
		} else if (leagueName.equals("jakarta")) {
			return Constants.LEAGUE_BG_IMAGE_3.getImage();
		} else if (leagueName.equals("London")) {
			return Constants.LEAGUE_BG_IMAGE_4.getImage();
		} else if (leagueName.equals("maiami")) {
			return Constants.LEAGUE_BG_IMAGE_5.getImage();
		} else if (leagueName.equals("ny")) {
			return Constants.LEAGUE_BG_IMAGE_6.getImage();
		} else if (leagueName.equals("paris")) {
			return Constants.LEAGUE_BG_IMAGE_7.getImage();
		} else if (leagueName.equals("rio")) {
			return Constants.LEAGUE_BG_IMAGE_8.getImage();
		} else if (leagueName.equals("singapore")) {
			return Constants.LEAGUE_BG_IMAGE_9.getImage();
		} else if (leagueName.equals("vegas")) {
			return Constants.LEAGUE_BG_IMAGE_10.getImage();
		} else if (leagueName.equals("DialyLeague")) {
			return Constants.LEAGUE_BG_IMAGE_10.getImage();
		} else if (leagueName.equals("WeeklyLeague")) {
			return Constants.LEAGUE_BG_IMAGE_10.getImage();
		} else if (leagueName.equals("WeekendLeague")) {
			return Constants.LEAGUE_BG_IMAGE_10.getImage();
		}

		return null;
	}

	/**
	 * Ids run from 11 for "dubai" to 23 for "WeekendLeague", with one distinct id per listed name.
	 * Anything else gives -1, the same value LeagueId starts at.
	 */
	public static int getLeagueID(String leagueName) {
		if (leagueName.equals("dubai")) {
			return 11;
		} else if (leagueName.equals("istanbul")) {
			return 12;
		} else if (leagueName.equals("jakarta")) {
			return 13;
		} else if (leagueName.equals("London")) {
			return 14;
		} else if (leagueName.equals("maiami")) {
			return 15;
		} else if (leagueName.equals("ny")) {
			return 16;
		} else if (leagueName.equals("paris")) {
			return 17;
		} else if (leagueName.equals("rio")) {
			return 18;
		} else if (leagueName.equals("singapore")) {
			return 19;
		} else if (leagueName.equals("vegas")) {
			return 20;
		} else if (leagueName.equals("DialyLeague")) {
			return 21;
		} else if (leagueName.equals("WeeklyLeague")) {
			return 22;
		} else if (leagueName.equals("WeekendLeague")) {
			return 23;
		}

		return -1;
	}

	public static int getLeagueSelected() {
		return LeagueId;
	}

	public static String getSelectedLeagueName() {
		return selectedLeagueName;
	}
	
    /**
     * The setters only store their values; they do not check that the id and name belong to the
     * same league.
     */
    public static void setLeagueId(int Id) {
        LeagueId = Id;
    }
    
    public static void setSelectedLeagueName(String name) {
        selectedLeagueName = name;
    }

}
