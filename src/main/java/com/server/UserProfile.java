/*
 * Holds the player's profile in memory and persists it as a byte record in the local record store,
 * read back field by field in the same order it was written. loadRms first restores two migration
 * flags from GlobalStorage, imports fbid, googleid and XP level from a legacy record when no
 * import has been flagged, then overwrites fields from the current record if one exists. Game data
 * from UserProfileOtherData is GZIP-compressed and Base64-encoded by getStorageData, and
 * getCheckSum takes a CRC32 of that text.
 */
package com.server;

import android.util.Log;

import com.garlevel.billing.util.Base64;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GlobalStorage;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public class UserProfile {
    private String AdsID = "";
    private String name="Guest";
    private String fbid =null;
    private String googleid =null;
    private String deviceid =null;
    private int local_versionNo = 0;
    private int leaderboard_id =-1;
    private int Score = 0;
    private String checksum = null;
    private String Country = "";
    private int coins  ;
    private int gems ;
    private int popularity ;

    private String purchaseCount = "0";
    private String purchaseWorth = "0";

    //AccessToken and Picture URL
    private String accessToken = "";
    private String picture_url = "";
    /**
     * Source of the text that getStorageData compresses; setUserProfileOtherGameDataStrFromServer
     * fills it from a JSON string and only prints parse errors.
     */
    private UserProfileOtherData otherGameData = new UserProfileOtherData();

    /**
     * Set when a legacy profile record is found and stored under "OLD_PROFILE_DATA"; once true,
     * loadRms skips the legacy import. Static, so shared by every UserProfile instance.
     */
    public static boolean OLD_PLAYBLAZER_DATA_PROFILE = false;
    public static boolean OLD_PLAYBLAZER_DATA_UPDATE_PROFILE = false;

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public void setPurchaseWorth(String purchaseWorth) {
        this.purchaseWorth = purchaseWorth;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public String getPurchaseWorth() {
        return purchaseWorth;
    }

    public void setAdsID(String adsID) {
        this.AdsID = adsID;
    }

    public String getAdsID() {
        return AdsID;
    }

    /**
     * If compression fails, getStorageData returns null, the hash call then throws inside its try
     * block, and the checksum comes back as 0.
     */
    public long getCheckSum() {
        return computeSHAHash(getStorageData());
    }

    public String getStorageData() {
        return compressString(otherGameData.get_Client_game_data().toString());
    }

    /**
     * Computes a CRC32, not a SHA hash, over the platform-default-charset bytes, giving a value
     * from 0 to 4294967295; any exception yields 0.
     */
    public long computeSHAHash(String data) {
        long retval = 0;

        try {

            CRC32 x = new CRC32();
            x.update(data.getBytes(), 0, data.getBytes().length);

            retval = x.getValue();


        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Appon_server: checksum error");
            Log.v("sha", "Error initializing SHA1 message digest");
        }

        return retval;

    }

    public void setUserProfileOtherGameDataStrFromServer(String data) {
        try {
            otherGameData.write_server_to_clien_game_data(new JSONObject(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GZIP-compresses the platform-default-charset bytes of str and Base64-encodes them; returns
     * null on any failure, including a null str.
     */
    public static String compressString(String str) {

        String compressdata = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(); // Compressed
            GZIPOutputStream gzos = new GZIPOutputStream(baos);
            gzos.write(str.getBytes());
            // Closing before toByteArray writes the GZIP trailer; reading the buffer first would
            // give a truncated stream that uncompressString cannot fully read.
            gzos.close();
            byte[] compressedbytes = baos.toByteArray();
            compressdata = Base64.encode(compressedbytes);
        } catch (Exception e) {
            e.printStackTrace();
            compressdata = null;

        }
        return compressdata;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getCountry() {
        return Country;
    }

    public int getCoins() {
        return coins;
    }

    public int getGems() {
        return gems;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }


    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }


    public String getGoogleid() {
        return googleid;
    }

    public void setGoogleid(String googlePlus_id) {
        this.googleid = googlePlus_id;
    }

    public int getLocal_versionNo() {
        return local_versionNo;
    }

    public void setLocal_versionNo(int local_versionNo) {
        this.local_versionNo = local_versionNo;
    }

    public int getLeaderboard_id() {
        return leaderboard_id;
    }

    public void setLeaderboard_id(int leaderboard_id) {
        this.leaderboard_id = leaderboard_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int score) {
        Score = score;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }

    public void increment_local_version() {
        BigDecimal increaseBy = new BigDecimal("1");
        // Adds one through BigDecimal and parses the result back to int, so 5 becomes 6; at
        // Integer.MAX_VALUE the parse of 2147483648 throws NumberFormatException, which is not
        // caught here.
        this.local_versionNo = Integer.parseInt(new BigDecimal(local_versionNo).add(increaseBy).toString());
    }

    /**
     * Reverses compressString: Base64-decodes, gunzips and reads the text line by line; returns
     * null if decoding or reading fails.
     */
    public static String uncompressString(String zipText) {

        String data = null;
        try {

            byte[] gzipuncompress = Base64.decode(zipText);

            GZIPInputStream gzipinputstream = null;
            try {
                gzipinputstream = new GZIPInputStream(new ByteArrayInputStream(gzipuncompress));
                InputStreamReader gzipinputstreamreader = new InputStreamReader(gzipinputstream);
                BufferedReader gzipbufferedreader = new BufferedReader(gzipinputstreamreader);

                StringBuilder result = new StringBuilder();
                String line;

                while ((line = gzipbufferedreader.readLine()) != null) {
                    // Lines are joined without their line breaks, so a text of the two lines a and
                    // b comes back as ab; text without line breaks round-trips unchanged.
                    result.append(line);
                }
                data = result.toString();
                return data;
            } finally {

                // If the GZIPInputStream constructor threw, the stream is still null, this close
                // throws, and the outer catch makes the method return null.
                gzipinputstream.close();


            }
        } catch (Exception e) {

            e.printStackTrace();

        }
        return null;

    }

    /**
     * Writes seven strings, four ints of width 2, three strings and two more ints of width 2;
     * loadRms must read these fields in exactly this order, and it reads only the first of the
     * last two ints.
     */
    public void saveRms() {
        try {
            ByteArrayOutputStream obj = new ByteArrayOutputStream();

            Util.writeString(obj, name);
            Util.writeString(obj, fbid);
            Util.writeString(obj, googleid);
            Util.writeString(obj, deviceid);
            Util.writeString(obj, picture_url);
            Util.writeString(obj, getCountry());
            Util.writeString(obj, getAccessToken());
            Util.writeInt(obj, local_versionNo, 2);
            Util.writeInt(obj, getPopularity(), 2);
            Util.writeInt(obj, getGems(), 2);
            Util.writeInt(obj, getCoins(), 2);

            Util.writeString(obj, purchaseCount);
            Util.writeString(obj, purchaseWorth);

            Util.writeString(obj, AdsID);

            //save XP level
            Util.writeInt(obj, xp_level, 2);

            // The flag is cleared as it is read, so ServerConstant.XP_LEVEL is saved only once
            // after it is set; other saves take the level from ProfileMenu.
            if (ServerConstant.updateXP_FromWIN) {
                ServerConstant.updateXP_FromWIN = false;
                Util.writeInt(obj, ServerConstant.XP_LEVEL, 2);
            } else {
                Util.writeInt(obj, ProfileMenu.getInstacne().getXpLevel(), 2);
            }

            // Any exception before this call skips the write, so the stored record keeps its
            // previous bytes.
            com.garlevel.util.Util.updateRecord(ServerConstant.USER_PROFILE_RMS, obj.toByteArray());
            obj.close();
            System.out.println("Appon_server: SAVE_USER_RMS");
            System.out.println("Appon_server: device id: " + deviceid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the legacy record "MC_userProfileRms" and takes the 6th and 7th strings as fbid and
     * googleid and the 10th string, parsed as an int, as xp_level.
     */
    public void loadPlayblazerRms() {
        try {

            byte [] playblazerData = com.garlevel.util.Util.getRmsData("MC_userProfileRms");

            if (playblazerData != null) {
                // The flag is set in memory before parsing but written to GlobalStorage only after
                // all reads succeed, so after a failed parse a fresh process, which starts with
                // the flag false, tries the import again.
                OLD_PLAYBLAZER_DATA_PROFILE = true;
                ByteArrayInputStream bais = new ByteArrayInputStream(playblazerData);

                // the first five entries of the old record are skipped
                Util.readString(bais);
                Util.readString(bais);
                Util.readString(bais);
                Util.readString(bais);
                Util.readString(bais);
                 fbid = Util.readString(bais);
                 googleid = Util.readString(bais);
                Util.readString(bais);
                Util.readString(bais);
                // A non-numeric 10th string throws NumberFormatException, which is caught below
                // and leaves fbid and googleid already changed.
                xp_level = Integer.parseInt(Util.readString(bais));
                bais.close();

                GlobalStorage.getInstance().addValue("OLD_PROFILE_DATA", OLD_PLAYBLAZER_DATA_PROFILE);
            } else {
                System.out.println("VOLLEY:  OLD DATA IS NULL: ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRms() {
        try {

            // Each stored flag is copied only when present; otherwise the static value from
            // earlier in the process is kept.
            if (GlobalStorage.getInstance().getValue("OLD_PROFILE_DATA") != null) {
                OLD_PLAYBLAZER_DATA_PROFILE = (boolean) GlobalStorage.getInstance().getValue("OLD_PROFILE_DATA");
                System.out.println("VOLLEY: OLD DATA FOUND " + OLD_PLAYBLAZER_DATA_PROFILE );
            } if(GlobalStorage.getInstance().getValue("OLD_PROFILE_UPDATE_DATA") != null){
                OLD_PLAYBLAZER_DATA_UPDATE_PROFILE = (boolean) GlobalStorage.getInstance().getValue("OLD_PROFILE_UPDATE_DATA");
                System.out.println("VOLLEY: OLD DATA UPDATE PROFILE "+OLD_PLAYBLAZER_DATA_UPDATE_PROFILE );
            }

                System.out.println("VOLLEY: OLD DATA UPDATE PROFILE: "+OLD_PLAYBLAZER_DATA_UPDATE_PROFILE );
            System.out.println("VOLLEY: OLD DATA : "+OLD_PLAYBLAZER_DATA_PROFILE);
        // The legacy import runs before the current record is read, so when both exist the current
        // record's fbid, googleid and xp_level win.
        if (!OLD_PLAYBLAZER_DATA_PROFILE) {
            loadPlayblazerRms();
        }

            byte[] data = com.garlevel.util.Util.getRmsData(ServerConstant.USER_PROFILE_RMS);
            // With no current record, fields keep their defaults or the values taken from the
            // legacy record.
            if (data != null) {
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                {
                    name =  Util.readString(bais);        //name
                    fbid =  Util.readString(bais);        //fbid
                    googleid =  Util.readString(bais);        //googleid
                    deviceid =  Util.readString(bais);        //deviceid
                    picture_url =  Util.readString(bais);
                    Country = Util.readString(bais);
                    accessToken =  Util.readString(bais);
                    local_versionNo =  Util.readInt(bais, 2);        //version No.
                    popularity =  Util.readInt(bais, 2);
                    gems =  Util.readInt(bais, 2);
                    coins =  Util.readInt(bais, 2);

                    purchaseCount =  Util.readString(bais);
                    purchaseWorth =  Util.readString(bais);

                    AdsID =  Util.readString(bais);
                    // The last int that saveRms writes is left unread.
                    xp_level =  Util.readInt(bais, 2);
                }
                bais.close();

            }
        } catch (Exception ex) {
            System.out.println("VOLLEY: OLD : "+ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void deleteOrResetRms(){
    }

    /**
     * Package-private; filled by either load and saved as the first of the two trailing ints in
     * saveRms.
     */
    int xp_level = 0;

    public void setXp_level(int xp) {
        this.xp_level = xp;
    }

    public int getXp_level() {
        return xp_level;
    }
}
