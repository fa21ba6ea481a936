/*
 * Tracks crown progress and win counts for each club, copies each win count into a list of Trophy
 * objects, and saves all of it to a local record after every change. init must run first. It
 * either loads the stored record, or builds one Trophy per club name and saves at once. Every
 * stored or sent payload has the same layout: the trophy vector, then the current-crown, won-crown
 * and threshold arrays in that order. Any change to a writer must be matched in both readers.
 */
package com.garlevel.menu.profile;

import android.util.Log;

import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.profile.oppprofile.Trophy;
import com.garlevel.util.Base64;
import com.garlevel.util.CompressionUtils;
import com.garlevel.util.Serilize;
import com.garlevel.util.SerilizeHelper;
import com.garlevel.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class HallOfFame {

    
    /**
     * Record key passed to Util.getRmsData and Util.updateRecord; init treats a null result for it
     * as a first run.
     */
    static String RMS_HALLOF_FAME = "RMS_HallofFame_macnala";

    /**
     * Indexed by the same id as the crown arrays, so list.get(id) is that club's trophy; replaced
     * wholesale on load.
     */
    Vector<Trophy> list = new Vector<Trophy>();

    /**
     * Crowns gathered towards each club's next win; reset to 0 when the threshold is reached.
     */
    int[] currentClubCrowns = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};
    int[] currentWonCrowns = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Crowns needed for the next win; an entry doubles after each of the first five wins, so 10
     * becomes 20, 40, 80, 160, 320 and then stays.
     */
    private int[] maxClubCrowns = {10, 100, 15, 20, 30, 30, 35, 40, 45, 50, 60};

    public int[] getCurrentClubCrowns() {
        return currentClubCrowns;
    }
    
    public int[] getCurrentWonCrowns() {
        return currentWonCrowns;
    }

    public int[] getMaxClubCrowns() {
        return maxClubCrowns;
    }

    public int getMaxClubCrowns(int clubId) {
        return maxClubCrowns[clubId];
    }

    public int getCurrentClubCrowns(int clubId) {
        return currentClubCrowns[clubId];
    }

    /**
     * Does nothing, and saves nothing, once the count already equals the threshold. Example:
     * threshold 10 and 9 crowns. This call makes 10, so the win count becomes 1, the trophy and a
     * popup are updated, the threshold becomes 20 and the crowns return to 0.
     */
    public void addCrownToCurrentClub(int clubId) {

        if (currentClubCrowns[clubId] < maxClubCrowns[clubId]) {
            currentClubCrowns[clubId]++;
            if (currentClubCrowns[clubId] == maxClubCrowns[clubId]) {
                currentWonCrowns[clubId]++;
                getList().get(clubId)
                        .setWonCount(currentWonCrowns[clubId]);

                GenericPopUp.getInstance().createPopUp(0, "CONGRATULATIONS",
                        "You have won " + ClubDesigner.getClubName(clubId) + " !", clubId);
                // From the sixth win on the threshold stays fixed.
                if (currentWonCrowns[clubId] <= 5) {

                    maxClubCrowns[clubId] <<= 1;
                }

                currentClubCrowns[clubId] = 0;
            }
            saveRms();

        }
    }

    /**
     * Records a league win with no crown threshold. It updates the trophy at the same list index,
     * tells the popup and Achievements, and saves, so leagueID shares the index space of the club
     * arrays.
     */
    public void addTrophyToCurrentLeague(int leagueID) {
        if(currentClubCrowns[leagueID]==0)
            currentClubCrowns[leagueID]=0;
        currentWonCrowns[leagueID]++;
        getList().get(leagueID)
                .setWonCount(currentWonCrowns[leagueID]);

        GenericPopUp.getInstance().createPopUp(0, "CONGRATULATIONS",
                "You have won " + ClubDesigner.getLeagueName(leagueID) + " !", leagueID);
         Achievements.addLeagueWin(leagueID);  

        saveRms();
    }
    
    static HallOfFame instance;

    /**
     * The shared instance is created on first call; init must still run before the trophy list
     * holds anything.
     */
    public static HallOfFame getInstance() {
        if (instance == null) {
            instance = new HallOfFame();
        }
        return instance;
    }

    public void init() {

        // here check rms record for hall of fame
        byte[] rmsDataHallOfFame = Util.getRmsData(RMS_HALLOF_FAME);
        // No stored record, so one trophy is built per club name with its current win count, all
        // zero here, and saved at once so later launches take the load branch.
        if (rmsDataHallOfFame == null) {
            for (int i = 0; i < ClubDesigner.CLUB_NAMES.length; i++) {
                Trophy t = new Trophy(i, ClubDesigner.CLUB_NAMES[i],
                        currentWonCrowns[i]);
                list.add(t);

            }
            saveRms();

        } else {
            loadRms(rmsDataHallOfFame);
        }

    }
    
    /**
     * Builds the saveRms layout, then compresses and Base64-encodes it; returns null if any step
     * throws.
     */
    public String getByteData() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        String s1 = null;
        try {
            Serilize.serialize(list, byteArrayOutputStream);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, currentClubCrowns);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, currentWonCrowns);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, maxClubCrowns);
            s1 = Base64.encodeBytes(CompressionUtils.compress(byteArrayOutputStream.toByteArray()));
            Log.v("ONLINE", "Hall of Fame String sent : " + s1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return s1;

    }

    /**
     * Reads the raw saveRms layout with no Base64 decoding or decompression. A failure part-way
     * leaves the fields read before it replaced and the rest unchanged.
     */
    public void loadFromByteData(byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            list = (Vector<Trophy>) Serilize.deserialize(byteArrayInputStream,
                    SerilizeHelper.getInstance());
            currentClubCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            currentWonCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            maxClubCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Rewrites the whole state under the record key; a thrown exception is only printed.
     */
    private void saveRms() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Serilize.serialize(list, byteArrayOutputStream);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, currentClubCrowns);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, currentWonCrowns);
            com.garlevel.miniframework.Util.writeIntArray(byteArrayOutputStream, maxClubCrowns);
            Util.updateRecord(RMS_HALLOF_FAME, byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read order must match saveRms exactly.
     */
    private void loadRms(byte[] data) {
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
        try {
            list = (Vector<Trophy>) Serilize.deserialize(byteArrayInputStream,
                    SerilizeHelper.getInstance());
            currentClubCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            currentWonCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            maxClubCrowns = com.garlevel.miniframework.Util.readIntArray(byteArrayInputStream);
            byteArrayInputStream.close();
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

    /**
     * Picks the title by upper bound: level 1 or below gives Beginner, levels 2 to 9 each have a
     * title, and anything above 9, such as 10, gives VIP.
     */
    public String getTextForRank() {
        int level = ProfileMenu.getInstacne().getXpLevel();
        
        if (level <= 1) {
            return  "Beginner";
        } else if (level <= 2) {
            return  "Student";
        } else if (level <= 3 ) {
            return "Semi-Pro";
        } else if (level <= 4 ) {
            return "Professional";
        } else if (level <= 5 ) {
            return "Virtuoso";
        } else if (level <= 6) {
            return "Expert";
        } else if (level <= 7) {
            return "Veteran";
        } else if (level <= 8) {
            return "Master";
        } else if (level <= 9 ) {
            return "GrandMaster";
        }else {
            return "VIP";
        }
    }

}
