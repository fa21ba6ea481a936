/*
 * Static helpers that send game events to Analytics. The helpers with data pair a key array with a
 * value array in the same order, usually led by the user ID from FlurryAnalyticsData. loadRMS must
 * have run first, or that ID and the other stored fields are sent as the string "null". The other
 * helpers send a fixed event name through logEvent.
 */
package com.garlevel.adssdk;

public abstract class CustomAnalytics {

    /**
     * Field keys; each must stay at the same position as its value in the arrays below.
     */
    private static final String USERID = "UserId";
    private static final String GAME_START_DATE = "GameStartDate";
    private static final String PHYSICAL_DAYS = "PhysicalDays";
    private static final String PHYSICAL_GAPS_IN_DAYS = "DayGaps";
    private static final String LAUNCH_COUNT = "LaunchCount";
    private static final String RESOLUTION = "Res";
    private static final String COUNTRY = "Country";


    /**
     * Keys for the club, match and win events.
     */
    private static final String CLUB_ID = "ClubId";
    private static final String CHIPS = "Chips";
    private static final String REASON = "Reason";

    public static void gemPurchased(int gems) {

    }

    /**
     * Sends seven key and value pairs matched by position; resolution is sent as width "x" height,
     * for example 1080x1920.
     */
    public static void GameStarted(int w, int h) {

        Analytics.logEventWithData("GameStarted", 
                new String[] { USERID, GAME_START_DATE, PHYSICAL_DAYS, PHYSICAL_GAPS_IN_DAYS, LAUNCH_COUNT, RESOLUTION, COUNTRY },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        FlurryAnalyticsData.getInstance().getGameStartingDate() + "",
                        FlurryAnalyticsData.getInstance().getPhysicalDay() + "",
                        FlurryAnalyticsData.getInstance().getPhysicalDayGap() + "",
                        FlurryAnalyticsData.getInstance().getLaunchCounter() + "",
                        w + "x" + h,
                        FlurryAnalyticsData.getInstance().getLocaleInformation() + "" });
    }

    public static void offlineClubUnlocked(int clubId, int chips) {

        // The trailing " : " is part of the event name, so changing it reports under a new event.
        Analytics.logEventWithData("Offline Club Unlocked : ", 
                new String[] { USERID, CLUB_ID, CHIPS },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        clubId + "", chips + "" });

    }

    public static void onlineClubUnlocked(int clubId, int chips) {

        Analytics.logEventWithData("Online Club Unlocked : ", 
                new String[] { USERID, CLUB_ID, CHIPS },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        clubId + "", chips + "" });

    }

    /**
     * A null reason is sent as the string "null".
     */
    public static void onOnlineMatchCompleted(int chips, String reason) {

        Analytics.logEventWithData("OnlineMatchCompleted : ", 
                new String[] { USERID, CHIPS, REASON },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        chips + "", reason + "" });

    }

    public static void onOffLineMatchCompleted(int chips) {

        Analytics.logEventWithData("OffLineMatchCompleted : ", 
                new String[] { USERID, CHIPS },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        chips + "" });

    }

    public static void onWinWithOffline(int clubId, int chips) {

        Analytics.logEventWithData("Win Offline : ", 
                new String[] { USERID, CLUB_ID, CHIPS },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        clubId + "", chips + "" });

    }

    public static void onWinWithOnline(int clubId, int chips) {

        Analytics.logEventWithData("Win Online : ", 
                new String[] { USERID, CLUB_ID, CHIPS },
                new String[] { FlurryAnalyticsData.getInstance().getUserID() + "",
                        clubId + "", chips + "" });

    }

    /**
     * The helpers from here on send only a fixed event name, with no user ID.
     */
    public static void onWinWithFriend() {
        logEvent("Win With Friend");
    }

    public static void onWinWithOfflineFriend() {
        logEvent("Win 2 Player");
    }

    public static void onWinWithFirstOnline() {
        logEvent("Win First Online Match");
    }

    public static void onWinWithBestOfThree() {
        logEvent("Win Best Of Three");
    }

    public static void PlayingSinglePlayer() {
        logEvent("SinglePlayer");
    }

    public static void PlayingTwoPlayer() {
        logEvent("TwoPlayer");
    }

    public static void onlineWithFriend() {
        logEvent("OnlineWithFriend");
    }

    public static void onlineWithRandom() {
        logEvent("OnlineWithRandom");
    }

    public static void PlayingBestOfThree() {
        logEvent("BestOfThree");
    }

    /**
     * Every event that has no fields goes to Analytics through this method.
     */
    public static void logEvent(String data) {
        Analytics.logEvent(data);
    }
}
