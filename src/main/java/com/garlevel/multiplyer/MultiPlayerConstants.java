package com.garlevel.multiplyer;

import com.garlevel.menu.profile.ProfileMenu;

/**
 * Values of an online match: the lowest level a match is set up for, the matchmaking score sent
 * when looking for an opponent, and what is known about the opponent.
 */
public class MultiPlayerConstants {

	public static int UNLOCK_LEVEL = 1;
	/**
	 * Matchmaking score: the server pairs players with the closest score.
	 */
	public static int CHEF_HATS = 0;

	public static int opp_Xp_level = 0;
	public static int opp_Three_Macthes_Won = 0;
	public static int opp_PerfectDishesServed = 0;
	public static String opponent_playerName = "Anonymous";

	/**
	 * Forgets the opponent of the last match.
	 */
	public static void reset() {
		opp_Xp_level = 0;
		opp_Three_Macthes_Won = 0;
		opp_PerfectDishesServed = 0;
		opponent_playerName = "Anonymous";
	}

	/**
	 * Saves the player's profile when a match has been set up.
	 */
	public static void saveProfileData() {
		ProfileMenu.getInstacne().saveProfile();
	}
}
