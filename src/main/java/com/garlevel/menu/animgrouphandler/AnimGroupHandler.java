/*
 * Loads three shared animation groups (profile UI, club/league icons and chat emoticons) from
 * paired .clips and .modules resources, and fills fixed four-int collision rectangles from them.
 * Each loader parses the clips, loads an ImagePack from the modules, attaches it with setImagePack
 * and then calls port with the same two sizes. All state is static, so every caller shares one
 * copy of each group and rectangle. loadUIAnimGrouphandler must succeed before getAnimation or
 * loadUICollisions is called, because both dereference UI_ANIM_GROUP without a null check.
 */
package com.garlevel.menu.animgrouphandler;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GTantra;
import com.garlevel.util.GameActivity;

public class AnimGroupHandler {

    /**
     * Indexes into UI_ANIM_GROUP, used by getAnimation and as the first argument of
     * getCollisionRect; they are not final, so reassigning one changes every later lookup.
     */
    public static int ANIM_ID_TROPHY = 1;
    public static int ANIM_ID_TROPHY_BUTTON = 2;
    public static int ANIM_ID_CLUB_CARD = 3;
    public static int ANIM_CHAT_ARROW=9;
    public static int ANIM_ID_PROFILE_SMALL = 4;
    public static int ANIM_AVTAR = 5;
    public static int ANIM_EDIT_BOX = 6;
    public static int ANIM_XP_BAR = 7;
    public static int ANIM_LEADERBOARD = 8;
    public static int ANIM_ID_PROFILE_BIG = 0;

    public static int FRAME_ID_PROFILE_BIG_NORMAL = 0;
    public static int FRAME_ID_PROFILE_BIG_NAME_FLAG_PRESS = 1;
    public static int FRAME_ID_PROFILE_BIG_PROFILE_PIC_PRESS = 2;
    
    
    
    /**
     * Only ICON_DUBAI is used here, as the animation index into CLUB_ICON_ANIM_GROUP;
     * ICON_FRAME_CLUB and ICON_FRAME_LEAGUE reuse the values 0 and 1.
     */
    public static int ICON_DUBAI = 0;
    public static int ICON_STANBUL = 1;
    public static int ICON_JAKARTA = 2;
    public static int ICON_LONDON = 3;
    public static int ICON_MIAMI = 4;
    public static int ICON_NY = 5;
    public static int ICON_PARIS = 6;
    public static int ICON_SINGAPUR = 7;
    public static int ICON_RIO = 8;
    public static int ICON_LAS_VEGAS = 9;
    public static int ICON_MANCALA = 10;
    public static int ICON_FRAME_CLUB = 0;
    public static int ICON_FRAME_LEAGUE = 1;


    /**
     * Stays null until loadUIAnimGrouphandler gets past its first statement.
     */
    static ENAnimationGroup UI_ANIM_GROUP;

    /**
     * Loaded after UI_ANIM_GROUP in the same call, so an exception while loading the profile data
     * leaves this null.
     */
    static ENAnimationGroup CLUB_ICON_ANIM_GROUP;
    public static ENAnimationGroup getChatAnimGroup() {
        return CHAT_ANIM_GROUP;
    }

    /**
     * Set only by loadChatAnimGroup, and not cleared by unloadChatAnimGrup.
     */
    static ENAnimationGroup CHAT_ANIM_GROUP;

    /**
     * Each rectangle is an int[4] created when the class loads, so it exists and holds zeros until
     * loadUICollisions writes to it.
     */
    public static int[] CARD_COLLISION_MAIN = new int[4];
    public static int[] CARD_COLLISION_TROPHIES = new int[4];
    public static int[] CARD_COLLISION_CLUB_WINS = new int[4];
    public static int[] CARD_COLLISION_CLUB_WINS_TEXT = new int[4];

    public static int[] AVTAR_COLLISION_FULL = new int[4];
    public static int[] AVTAR_COLLISION_IMAGE = new int[4];
    public static int[] AVTAR_COLLISION_BUTTON = new int[4];

    public static int[] PROFILE_SMALL_COLLISION_FULL = new int[4];
    public static int[] PROFILE_SMALL_COLLISION_IMAGE = new int[4];
    public static int[] PROFILE_SMALL_COLLISION_STAR = new int[4];
    public static int[] PROFILE_SMALL_COLLISION_FLAG = new int[4];
    public static int[] PROFILE_SMALL_COLLISION_NAME = new int[4];
    public static int[] PROFILE_SMALL_COLLISION_BAR = new int[4];

    public static int[] PROFILE_BIG_COLLISION_FULL = new int[4];
    public static int[] PROFILE_BIG_COLLISION_IMAGE = new int[4];
    public static int[] PROFILE_BIG_COLLISION_STAR = new int[4];
    public static int[] PROFILE_BIG_COLLISION_FLAG = new int[4];
    public static int[] PROFILE_BIG_COLLISION_NAME = new int[4];
    public static int[] PROFILE_BIG_COLLISION_BAR = new int[4];
    public static int[] PROFILE_BIG_COLLISION_PENCIL = new int[4];

    public static int[] TROPHY_COLLISION_FULL = new int[4];
    public static int[] TROPHY_COLLISION_COUNT = new int[4];
    public static int[] TROPHY_COLLISION_NAME = new int[4];
    public static int[] TROPHY_COLLISION_IMAGE = new int[4];
    public static int[] TROPHY_COLLISION_TEXT = new int[4];
    public static int[] TROPHY_COLLISION_TEXT_BIG = new int[4];

    public static int[] EDIT_BOX_COLLISION = new int[4];

    public static int[] XP_BAR_COLLISION_FULL = new int[4];
    public static int[] XP_BAR_COLLISION_STAR = new int[4];
    public static int[] XP_BAR_COLLISION_BAR = new int[4];
    public static int[] XP_BAR_COLLISION_CROWN = new int[4];

    public static int[] CLUB_ICON_FULL_COLLISION = new int[4];

    
    public static int[] LEADERBOARD_COLLISION_RANK = new int[4];
    public static int[] LEADERBOARD_COLLISION_FULL = new int[4];
    public static int[] LEADERBOARD_COLLISION_PHOTO = new int[4];
    public static int[] LEADERBOARD_COLLISION_FLAG = new int[4];
    public static int[] LEADERBOARD_COLLISION_STAR = new int[4];
    public static int[] LEADERBOARD_COLLISION_NAME = new int[4];
    public static int[] LEADERBOARD_COLLISION_TROPHY = new int[4];

    
    
    /**
     * Final ids numbered 0 to 11 with no gaps, unlike the reassignable UI ids above.
     */
    public static final int CHAT_ANIM_NORMAL_ID = 0;
    public static final int CHAT_ANIM_HAPPY_ID = 1;
    public static final int CHAT_ANIM_SAD_ID = 2;
    public static final int CHAT_ANIM_FUSTRATED_ID = 3;
    public static final int CHAT_ANIM_GOODLUCK_ID = 4;
    public static final int CHAT_ANIM_LAUGH_ID = 5;
    public static final int CHAT_ANIM_CRY_ID = 6;
    public static final int CHAT_ANIM_ANGRY_ID = 7;
    public static final int CHAT_ANIM_Love_ID = 8;
    public static final int CHAT_ANIM_Ohh_ID = 9;
    public static final int CHAT_ANIM_Blink_ID = 10;
    public static final int CHAT_ANIM_Opps_ID = 11;
    
    
    
    /**
     * loadChatAnimGroup replaces this reference with the array returned by getCollisionRect, so
     * callers should read the field after loading instead of holding on to the initial array.
     */
    public static int[] CHAT_ANIM_COLLISION_FULL = new int[4];
    
    
    
    /**
     * Follows the same four steps as the UI loader, then reads one collision rectangle; it is
     * independent of the UI groups and can run in either order with them.
     */
    public static void loadChatAnimGroup() {

	try {

	    // The clips bytes are read through ENUtil, while the modules bytes below come through
	    // GTantra.getFileByteData.
	    CHAT_ANIM_GROUP = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/emoticon.clips", GameActivity.getInstance()));

	    ImagePack upImgs = new ImagePack();

	    // Both size arguments are ImagePack.perY minus 100, truncated by the int cast; for
	    // example, a perY of 180.5 gives (int) 80.5 = 80 for each.
	    upImgs.load(GTantra.getFileByteData("/emoticon.modules", GameActivity.getInstance()), (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));

	    CHAT_ANIM_GROUP.setImagePack(upImgs);
	    // port receives the same two values as the image load above, so a change to one should be
	    // matched in the other.
	    CHAT_ANIM_GROUP.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
	    // Animation index 0 has the same value as CHAT_ANIM_NORMAL_ID.
	    CHAT_ANIM_COLLISION_FULL = CHAT_ANIM_GROUP.getCollisionRect(0, CHAT_ANIM_COLLISION_FULL, 130);

	} catch (Exception e) {
	    // Failures are only printed: if the clips load but a later step throws, CHAT_ANIM_GROUP
	    // stays assigned without its image pack or port, and the collision array keeps its
	    // previous contents.
	    e.printStackTrace();
	}

    }

    /**
     * The null check makes this a no-op before any load; the field keeps the unloaded group
     * afterwards, so getChatAnimGroup still returns it until loadChatAnimGroup replaces it.
     */
    public static void unloadChatAnimGrup() {
	if (CHAT_ANIM_GROUP != null) {
	    CHAT_ANIM_GROUP.unLoad();
	}

    }

    public static ENAnimationGroup getClub_Icon_AnimGroup() {
	return	CLUB_ICON_ANIM_GROUP;
    }

    public static ENAnimationGroup getUiAnimGroup() {
	return UI_ANIM_GROUP;
    }

    /**
     * Loads the profile UI group fully before starting on the club icon group, and one try block
     * covers both, so a failure in the second leaves the first usable.
     */
    public static void loadUIAnimGrouphandler() {

        try {

            UI_ANIM_GROUP = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/ui_profile.clips", GameActivity.getInstance()));

            ImagePack upImgs = new ImagePack();

            upImgs.load(GTantra.getFileByteData("/ui_profile.modules", GameActivity.getInstance()), (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));

            UI_ANIM_GROUP.setImagePack(upImgs);
            UI_ANIM_GROUP.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
            
            
            
            
            // The club icon group gets the same size arguments and port values as the UI group.
            CLUB_ICON_ANIM_GROUP = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/club_league_icon.clips", GameActivity.getInstance()));

            ImagePack countryimage = new ImagePack();

            countryimage.load(GTantra.getFileByteData("/club_league_icon.modules", GameActivity.getInstance()), (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));

            CLUB_ICON_ANIM_GROUP.setImagePack(countryimage);
            CLUB_ICON_ANIM_GROUP.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up by index in UI_ANIM_GROUP, and throws NullPointerException if the UI group never
     * loaded.
     */
    public static ENAnimation getAnimation(int id) {
        return UI_ANIM_GROUP.getAnimation(id);
    }

    /**
     * Must run after loadUIAnimGrouphandler. Unlike loadChatAnimGroup, it ignores the return value
     * of each getCollisionRect call, so every field here keeps the array it was created with.
     */
    public static void loadUICollisions() {

        // The literal third arguments are tied to the loaded /ui_profile.clips data and must be
        // revisited if that resource changes.
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_CLUB_CARD, CARD_COLLISION_MAIN, 120);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_CLUB_CARD, CARD_COLLISION_TROPHIES, 96);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_CLUB_CARD, CARD_COLLISION_CLUB_WINS, 180);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_CLUB_CARD, CARD_COLLISION_CLUB_WINS_TEXT, 89);

        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_FULL, 152);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_IMAGE, 110);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_STAR, 109);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_FLAG, 106);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_NAME, 107);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_SMALL, PROFILE_SMALL_COLLISION_BAR, 112);

        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_FULL, 158);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_IMAGE, 43);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_STAR, 42);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_FLAG, 39);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_NAME, 40);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_BAR, 57);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_PROFILE_BIG, PROFILE_BIG_COLLISION_PENCIL, 208);

        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY, TROPHY_COLLISION_FULL, 159);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY, TROPHY_COLLISION_COUNT, 64);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY, TROPHY_COLLISION_NAME, 65);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY, TROPHY_COLLISION_IMAGE, 205);
        // Both text rectangles come from the trophy button animation, not from ANIM_ID_TROPHY like
        // the four calls above.
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY_BUTTON, TROPHY_COLLISION_TEXT, 170);
        UI_ANIM_GROUP.getCollisionRect(ANIM_ID_TROPHY_BUTTON, TROPHY_COLLISION_TEXT_BIG, 204);

        UI_ANIM_GROUP.getCollisionRect(ANIM_AVTAR, AVTAR_COLLISION_FULL, 181);
        UI_ANIM_GROUP.getCollisionRect(ANIM_AVTAR, AVTAR_COLLISION_IMAGE, 176);
        UI_ANIM_GROUP.getCollisionRect(ANIM_AVTAR, AVTAR_COLLISION_BUTTON, 177);

        UI_ANIM_GROUP.getCollisionRect(ANIM_EDIT_BOX, EDIT_BOX_COLLISION, 195);
        
        UI_ANIM_GROUP.getCollisionRect(ANIM_XP_BAR, XP_BAR_COLLISION_FULL, 211);
        UI_ANIM_GROUP.getCollisionRect(ANIM_XP_BAR, XP_BAR_COLLISION_STAR, 209);
        UI_ANIM_GROUP.getCollisionRect(ANIM_XP_BAR, XP_BAR_COLLISION_BAR, 210);
        UI_ANIM_GROUP.getCollisionRect(ANIM_XP_BAR, XP_BAR_COLLISION_CROWN, 239);
        
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_RANK, 244);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_FULL, 254);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_PHOTO, 246);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_FLAG, 247);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_STAR, 248);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_NAME, 249);
        UI_ANIM_GROUP.getCollisionRect(ANIM_LEADERBOARD, LEADERBOARD_COLLISION_TROPHY, 252);
        
        // ICON_DUBAI supplies animation index 0 of the club icon group; this line throws if
        // CLUB_ICON_ANIM_GROUP failed to load.
        CLUB_ICON_ANIM_GROUP.getCollisionRect(ICON_DUBAI, CLUB_ICON_FULL_COLLISION, 87);
    }
}
