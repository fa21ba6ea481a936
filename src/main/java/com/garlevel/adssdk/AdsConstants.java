package com.garlevel.adssdk;

/**
 * Settings of the ads layer. The video timings are given in ms and replaced by the house-ad
 * configuration (its "vt" and "vet" values, in seconds).
 */
public class AdsConstants {

    /**
     * Reminders are off until the house-ad configuration turns them on ("rem").
     */
    public static final boolean DEFAULT_ALERT_ON = false;

    public static final String LEADER_BOARD_GAME_WON_ID = "leaderboard_games_won";

    /**
     * Least time between two interstitials, in ms.
     */
    public static long MIDDLE_AD_TIME_DELAY = 60 * 1000;

    public static int VIDEO_ADS_TIMING_GENERAL = 150 * 1000;
    public static int VIDEO_ADS_TIMING_ON_EXIT = 150 * 1000;
}
