/*
 * Lazily created singleton that keeps install-level analytics values in GlobalStorage as strings:
 * a random user ID, country code, first-launch date, launch and upgrade counters, and day stamps.
 * loadRMS reads each value or creates it and must run before the getters return data. It calls
 * checkForPhysicalDay before formatting the start date, because that date comes from
 * startingDayTime. sessionLevels and connectionString are per-session values that loadRMS resets
 * and never stores.
 */
package com.garlevel.adssdk;

import com.garlevel.util.GlobalStorage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class FlurryAnalyticsData {
    private static FlurryAnalyticsData flurryAnalyticsData;

    public static FlurryAnalyticsData getInstance() {
        if (flurryAnalyticsData == null) {
            flurryAnalyticsData = new FlurryAnalyticsData();
        }
        return flurryAnalyticsData;
    }

    private FlurryAnalyticsData() {

    }

    private int physicalDay;
    private long startingDayTime;
    private String gameStartingDate;
    private int launchCounter;
    private int upgradeSequence;
    private int dayGap;
    private String connectionString;
    private String userID;
    private int sessionLevels;
    private long lastSeenTime;
    private String localeInformation;

    /** constants **/
    static final String AB = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    static Random rnd = new Random();

    // keys for RMS
    private static String _userID = "Mancala_userID";
    private static String _physicalDay = "Mancala_physicalDay";
    private static String _physicalDayInMill = "Mancala_physicalDayInMill";
    private static String _lastSeenInMill = "Mancala_lastSeenInMill";
    private static String _gameLaunchingDate = "Mancala_launchingDate";
    private static String _launchCount = "Mancala_launchCount";
    private static String _upgradeSequence = "Mancala_upgradeSequence";
    private static String _CountryCode = "Mancala_CountryCode";

    /**
     * 1000 * 60 * 60 * 24 = 86,400,000 ms in one day.
     */
    private static long dayInMillisec = 1000 * 60 * 60 * 24;

    /**
     * A stored code always wins; otherwise the default locale's country is used, with "default"
     * for a blank value or an error. It is stored at once, so a later change of locale does not
     * change it.
     */
    public void setCountryCode() {
        if (GlobalStorage.getInstance().getValue(_CountryCode) != null) {
            localeInformation = (String) GlobalStorage.getInstance().getValue(_CountryCode);

        } else {
            try {
                localeInformation = Locale.getDefault().getCountry();
                if (localeInformation == null || localeInformation.trim().length() == 0) {
                    localeInformation = "default";
                }
            } catch (Exception e) {
                localeInformation = "default";
            }

            GlobalStorage.getInstance().addValue(_CountryCode, "" + localeInformation);
        }
    }

    /**
     * Each character is drawn uniformly from AB with the shared rnd.
     */
    private static String randomString(int len) {
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(AB.charAt(rnd.nextInt(AB.length())));
        return sb.toString();
    }

    /**
     * Each call counts and saves one more launch, so calling it twice in one run counts two
     * launches.
     */
    public void loadRMS() {
        if (GlobalStorage.getInstance().getValue(_userID) != null) {
            userID = (String) GlobalStorage.getInstance().getValue(_userID);
        } else {
            userID = randomString(10);
            GlobalStorage.getInstance().addValue(_userID, "" + userID);
        }

        setCountryCode();

        checkForPhysicalDay();

        if (GlobalStorage.getInstance().getValue(_gameLaunchingDate) != null) {
            gameStartingDate = (String) GlobalStorage.getInstance().getValue(_gameLaunchingDate);
        } else {
            // Formatted month/day/year from startingDayTime, which checkForPhysicalDay has just
            // set.
            gameStartingDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date(startingDayTime));

        }
        GlobalStorage.getInstance().addValue(_gameLaunchingDate, getGameStartingDate());

        if (GlobalStorage.getInstance().getValue(_launchCount) != null) {
            // A stored "4" becomes 5 and is saved below; a non-numeric stored string makes
            // parseInt throw.
            launchCounter = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_launchCount));
            ++launchCounter;
        } else {
            launchCounter = 1;
        }
        GlobalStorage.getInstance().addValue(_launchCount, "" + getLaunchCounter());

        if (GlobalStorage.getInstance().getValue(_upgradeSequence) != null) {
            // Only read here; updateUpgradeSequence saves changes.
            upgradeSequence = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_upgradeSequence));
        } else {
            upgradeSequence = 0;
        }

        sessionLevels = 0;
        connectionString = randomString(6);

    }

    /**
     * physicalDay is the stored value, or 1, plus the whole days since the first-launch stamp.
     * Example: start 3.5 days ago and last seen 1.2 days ago gives daysPassed 3 and dayGap 1.
     */
    public void checkForPhysicalDay() {
        if (GlobalStorage.getInstance().getValue(_physicalDay) != null) {
            physicalDay = Integer.parseInt((String) GlobalStorage.getInstance().getValue(_physicalDay));
        } else {
            physicalDay = 1;
            dayGap = 0;
        }

        if (GlobalStorage.getInstance().getValue(_physicalDayInMill) != null) {
            startingDayTime = Long.parseLong((String) GlobalStorage.getInstance().getValue(_physicalDayInMill));
            // Both stamps are written together below, so a stored start time comes with a stored
            // last-seen time.
            lastSeenTime = Long.parseLong((String) GlobalStorage.getInstance().getValue(_lastSeenInMill));

            long newTime = System.currentTimeMillis();

            int daysPassed = (int) ((newTime - startingDayTime) / dayInMillisec);
            dayGap = (int) ((newTime - lastSeenTime) / dayInMillisec);
            // A clock set back before the last-seen time gives 0 instead of a negative gap.
            if (dayGap < 0)
                dayGap = 0;
            lastSeenTime = newTime;
            physicalDay += daysPassed;

        } else {
            startingDayTime = System.currentTimeMillis();
            lastSeenTime = startingDayTime;
        }
        GlobalStorage.getInstance().addValue(_physicalDayInMill, "" + startingDayTime);
        GlobalStorage.getInstance().addValue(_lastSeenInMill, "" + lastSeenTime);
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Returns the per-session counter that setSessionDays raises and loadRMS resets to 0.
     */
    public int getSessionDays() {
        return sessionLevels;
    }

    public void setSessionDays() {
        ++sessionLevels;
    }

    /**
     * Draws again until the value differs from the previous one; loadRMS must have set one first,
     * or equals is called on null.
     */
    public void generateConnectionString() {
        String oldConString = connectionString;
        while (connectionString.equals(oldConString)) {
            connectionString = randomString(6);
        }
    }

    public String getConnectionString() {
        return connectionString;
    }

    /**
     * Saves at once, so the count survives a restart even without another loadRMS.
     */
    public void updateUpgradeSequence() {
        ++upgradeSequence;
        GlobalStorage.getInstance().addValue(_upgradeSequence, "" + upgradeSequence);
    }

    public int getUpgradeSequence() {
        return upgradeSequence;
    }

    public int getPhysicalDayGap() {
        return dayGap;
    }

    public int getPhysicalDay() {
        return physicalDay;
    }

    public String getGameStartingDate() {
        return gameStartingDate;
    }

    public int getLaunchCounter() {
        return launchCounter;
    }

    public String getLocaleInformation() {
        return localeInformation;
    }
}
