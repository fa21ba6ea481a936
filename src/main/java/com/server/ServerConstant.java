/*
 * Process-wide mutable state read and written through static fields: server time, login and sync
 * flags, the current UserProfile, the gift notification list, leaderboard settings and game
 * progress indexes. No field here is synchronized or final except the two string keys, and each
 * value lasts only for the life of the process unless other code persists it.
 */
package com.server;

import java.util.ArrayList;

public class ServerConstant {
    public static boolean IS_SAVE_DATA_AFTER_CREATE_OR_GET_USER_API = false;//for check if the data save after create or get user.
    /**
     * Both server time fields hold -1 until assigned.
     */
    public static long SERVER_TIME = -1;
    public static long SERVER_TIME_RECEIVED_AT = -1;
    public static String GOOGLE_ID = "";
    public static String FACEBOOK_ID = "";
    public static boolean DELETE_ALL_DATA = false;
    /**
     * Record key under which UserProfile.saveRms writes the profile bytes and loadRms reads them
     * back.
     */
    public static final String USER_PROFILE_RMS = "KS_NEW_userProfileRms";
    public static boolean OLD_DATA_DOWNLOADED = false;
    public static boolean OLD_DATA_FOUND = false;
    public static boolean isConnectWithApp42 = false;
    public static boolean show_sync_icon = false;
    public static int oldGame_XP = 0;
    public static int user_id_found = -1;
    public static final String SAVE_STORAGE_KEY = "KS_STORAGE_KEY";
    public static boolean SERVER_MAINTAINCE = false;
    public static int SERVER_MULTIPLAYER_VERSION = 1;
    public static int CURRENT_MULTIPLAYER_VERSION = 1;
    public static int WORLD_CUP_INDEX = 0;
    /**
     * One-shot flag: UserProfile.saveRms clears it and, when it was set, saves XP_LEVEL instead of
     * the level from ProfileMenu.
     */
    public static boolean updateXP_FromWIN = false;
    public static int user_runs = 0;
    public static boolean isWIN = false;
    public static boolean isDraw = false;

    //for controlling friend data download
    public static boolean IS_FRIEND_DATA_FETCHED = false;
    public static boolean IS_GLOBAL_DATA_FETCHED = false;

    public static int RECONNECT_COUNT = 0;

    public static boolean isConnectAppon = true;

    public static ArrayList GloblesArrayList = new ArrayList();
    public static ArrayList FriendArrayList = new ArrayList();
    public static UserProfile USER_PROFILE = new UserProfile();
    /**
     * Notification_of_Gift.loadRMS replaces this reference, so code should read the field again
     * rather than keep a copy of the list reference.
     */
    public static ArrayList<Notification_of_Gift> notication_list = new ArrayList<Notification_of_Gift>();
    public static String COUNTRY_NAME = "";
    public static String COUNTRY_CODE = "";
    public static int TOP = 0;
    public static int HIGH = 2;
    public static int LOW = 2;
    public static int global_Version = 0;
    public static String LB_ORDER = "replace";
    public static String ORDER = "asce";
    public static int[] LeaderBoard_ID = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    public static int CLUB_INDEX = 0;
    public static int XP_LEVEL = 1;
    public static int CHALLENGES_INDEX = 0;

}
