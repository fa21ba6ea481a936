/*
 * Tests the profile-side flows for a returning player. These cover unlocking clubs by level and by
 * chips, and choosing a board, stones, an avatar, a name and a flag, then checking they reload
 * from storage. They also cover the profile page with the level-up and crown pop-ups, and claiming
 * an achievement earned in a pass-and-play match. Servers start before each test, and each test
 * calls returningPlayer itself to prepare storage and start the Phone at the main menu. Controls
 * are found by container name and id through Phone.control, and list tiles are scrolled into view
 * by drags in tile. Fields with no getter are read reflectively through field, which walks up the
 * superclasses.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.avtar.AvtarSelection;
import com.garlevel.menu.profile.editProfile.EditProfile;
import com.garlevel.menu.profile.stone.StoneDesigner;
import com.garlevel.menu.profile.stone.StoneSelection;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.Util;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.garlevel.start.Start;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** The player's clubs, boards/stones/avatars/profile edit, profile and pop-ups, achievements. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * External server process; stopServers destroys it after each test.
     */
    private Process servers;
    private Phone phone;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
    }

    @After
    public void stopServers() {
        // phone stays null unless returningPlayer ran.
        if (phone != null) phone.stop();
        servers.destroy();
    }

    /** A player who has been here before (past the first-run guidance) opens the game at the main menu. */
    private void returningPlayer() {
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GlobalStorage.getInstance().addValue("screenResolution", Boolean.TRUE);
        GlobalStorage.getInstance().addValue("InfoPopupShown", Boolean.TRUE);
        // a new process: no game canvas kept from an earlier test's run
        GameActivity.savedObject = null;
        phone = new Phone(System.out).start();
        // The failure message carries the state reached, since a start-up can stall in another
        // screen.
        assertTrue("state " + MancalaCanvas.getGamestate(), phone.waitForState(2, 120000));
        phone.waitMs(300);
    }

    /** XP as won matches credit it, enough for the next level. */
    private static void levelUp() {
        ProfileMenu profile = ProfileMenu.getInstacne();
        // Adds exactly the XP still missing for this level; with a divider of 100 and 40 XP it
        // adds 60.
        profile.addXP(profile.getXpDivder(profile.getXpLevel()) - profile.getCurrentXp());
    }

    /** Taps OK on each reward / level-up pop-up showing; returns their titles. */
    private String closePopUps() {
        StringBuilder titles = new StringBuilder();
        // At most 10 pop-ups are closed; each title (control 2) is appended with a trailing '|'
        // before OK (control 5) is tapped, giving for example "…|London Palace Is Available|".
        for (int i = 0; i < 10 && GenericPopUp.getInstance().isCreated(); i++) {
            titles.append(text(Phone.control(GenericPopUp.getInstance(), "popUpContainer", 2))).append('|');
            phone.waitMs(300);
            phone.tap(Phone.control(GenericPopUp.getInstance(), "popUpContainer", 5));
            phone.waitMs(300);
        }
        // No pop-up may still be open once the loop ends.
        assertFalse(GenericPopUp.getInstance().isCreated());
        return titles.toString();
    }

    private static Object field(Object o, String name) {
        // Walks from the object's class up through its superclasses, so inherited private fields
        // are found; an access error is rethrown at once, and a name found nowhere ends in
        // IllegalStateException.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("no field " + name);
    }

    private static String text(Control c) {
        return (String) field(c, "text");
    }

    private void tapMainCard(int id) {
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", id));
    }

    @Test
    public void clubsUnlockByLevelAndByChips() {
        returningPlayer();
        // a won match's XP takes the player up a level (to 2 at least): London becomes available to buy
        levelUp();
        // The last pop-up after levelling up must announce London.
        assertTrue(closePopUps().endsWith("London Palace Is Available|"));
        int level = ProfileMenu.getInstacne().getXpLevel();
        // locked becomes the first club index whose unlock level is above the player's; with
        // levels {1, 1, 2, 3} at level 2 it is 3.
        int locked = 0;
        while (ClubDesigner.UNLOCKED_AT_LEVEL[locked] <= level) locked++;

        // Main card 7 opens the club selection screen, state 19.
        tapMainCard(7);
        assertTrue(phone.waitForState(19, 20000));
        phone.waitMs(300);
        ClubSelectionMenu clubs = ClubSelectionMenu.getInstance();

        // the next club waits for the next level
        phone.tap(tile(clubs, 10, locked));
        assertEquals(ClubSelectionMenu.MODE_CLUB_NOT_AVAILABLE_INFO, clubs.getInternalMode());
        // The not-available text ends with the level that unlocks the club, one above the
        // player's.
        assertTrue(text(Phone.control(clubs, "clubNotAvailableContainer", 6)).endsWith("level " + (level + 1)));
        phone.tap(Phone.control(clubs, "clubNotAvailableContainer", 4));
        assertEquals(ClubSelectionMenu.MODE_MAIN, clubs.getInternalMode());
        phone.tap(tile(clubs, 10, ClubDesigner.ID_LONDON_CLUB));
        assertEquals(ClubSelectionMenu.MODE_UNLOCK_MENU, clubs.getInternalMode());
        // Answering No leaves the club locked and returns to the main mode.
        phone.tap(Phone.control(clubs, "clubBuyContainer", ClubSelectionMenu.ID_CLUB_SELECTION_BUY_NO));
        assertEquals(ClubSelectionMenu.MODE_MAIN, clubs.getInternalMode());

        // London for 100 chips, with only 60: not enough chips, OK leads to the shop
        Coins.getInstance().subFormCount(Coins.getInstance().getCount() - 60);
        phone.tap(tile(clubs, 10, ClubDesigner.ID_LONDON_CLUB));
        assertEquals(ClubSelectionMenu.MODE_UNLOCK_MENU, clubs.getInternalMode());
        assertTrue(text(Phone.control(clubs, "clubBuyContainer", 7)).contains("100"));
        phone.tap(Phone.control(clubs, "clubBuyContainer", ClubSelectionMenu.ID_CLUB_SELECTION_BUY_YES));
        assertEquals(ClubSelectionMenu.MODE_NOT_ENOUGH_CHIPS, clubs.getInternalMode());
        // A refused purchase takes no chips.
        assertEquals(60, Coins.getInstance().getCount());
        phone.tap(Phone.control(clubs, "notEnoughAlertContainer", 4));
        assertTrue(phone.waitForState(20, 5000));

        // with chips bought, back to the clubs and unlock London
        Coins.getInstance().addToCount(440);
        phone.back();
        assertTrue(phone.waitForState(19, 5000));
        phone.waitMs(300);
        phone.tap(tile(clubs, 10, ClubDesigner.ID_LONDON_CLUB));
        assertEquals(ClubSelectionMenu.MODE_UNLOCK_MENU, clubs.getInternalMode());
        phone.tap(Phone.control(clubs, "clubBuyContainer", ClubSelectionMenu.ID_CLUB_SELECTION_BUY_YES));
        assertEquals(ClubSelectionMenu.MODE_MAIN, clubs.getInternalMode());
        assertEquals(400, Coins.getInstance().getCount());
        assertEquals(ClubDesigner.club_unlock, ClubDesigner.getCLubState(ClubDesigner.ID_LONDON_CLUB));

        // the unlocked club is entered: its profile page with Play
        phone.tap(tile(clubs, 10, ClubDesigner.ID_LONDON_CLUB));
        assertTrue(phone.waitForState(24, 20000));
        assertEquals(ClubDesigner.ID_LONDON_CLUB, ClubDesigner.getOnlineClubSelected());
        // saved: read back as the next start reads it
        ClubDesigner.club_state[ClubDesigner.ID_LONDON_CLUB] = ClubDesigner.club_lock;
        ClubDesigner.loadClubData();
        assertEquals(ClubDesigner.club_selected, ClubDesigner.getCLubState(ClubDesigner.ID_LONDON_CLUB));
    }

    /** Taps a point of a profile card's picture (true) or pencil (false). */
    private void tapProfileCard(boolean picture) {
        Control card = Util.findControl(ProfileMenu.getInstacne().getMainContainer(), 4);
        // The collision box is x, y, width, height relative to the card, and it is tapped at its
        // centre.
        int[] r = picture ? AnimGroupHandler.PROFILE_BIG_COLLISION_IMAGE : AnimGroupHandler.PROFILE_BIG_COLLISION_PENCIL;
        phone.tap(Util.getActualX(card) + r[0] + r[2] / 2, Util.getActualY(card) + r[1] + r[3] / 2);
    }

    private Control profileButton(int id) {
        return Util.findControl(ProfileMenu.getInstacne().getMainContainer(), id);
    }

    /** The tile of a list (scroll container id) of a menu, scrolled into view first. */
    private Control tile(Object menu, int listId, int index) {
        // The list is a scroll container inside the menu's mainContainer, and index is the tile's
        // child position in it.
        Container list = (Container) Phone.control(menu, "mainContainer", listId);
        Control tile = list.getChild(index);
        // The screen is 1280 wide: a tile whose right edge passes 1260 is dragged left into view
        // and one whose left edge is under 20 is dragged right, with at most 10 drags each way.
        for (int i = 0; i < 10 && Util.getActualX(tile) + tile.getWidth() > 1260; i++) {
            phone.drag(1000, 400, 600, 400);
            phone.waitMs(300);
        }
        for (int i = 0; i < 10 && Util.getActualX(tile) < 20; i++) {
            phone.drag(600, 400, 1000, 400);
            phone.waitMs(300);
        }
        return tile;
    }

    @Test
    public void boardStonesAvatarAndEditProfile() {
        returningPlayer();
        tapMainCard(7);
        assertTrue(phone.waitForState(19, 20000));
        phone.waitMs(300);
        // Las Vegas opens by its timer; its page has Play and Boards
        phone.tap(ClubSelectionMenu.getInstance().getControl(ClubDesigner.ID_LAS_VEGAS_CLUB));
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(300);

        // boards: a locked club's board is refused, the Mancala Club's is chosen for Las Vegas
        int locked = ClubDesigner.ID_LONDON_CLUB;
        // Starting from London, this finds the first club that is neither unlocked nor selected.
        while (ClubDesigner.getCLubState(locked) == ClubDesigner.club_unlock
                || ClubDesigner.getCLubState(locked) == ClubDesigner.club_selected) locked++;
        // Profile control 34 opens board selection, state 35.
        phone.tap(profileButton(34));
        assertTrue(phone.waitForState(35, 20000));
        phone.waitMs(300);
        BoardSelectionMenu boards = BoardSelectionMenu.getInstance();
        phone.tap(tile(boards, 10, locked));
        // The refusal names the locked club.
        assertTrue(text(Phone.control(boards, "clubNotAvailableContainer", 6)).contains(ClubDesigner.getClubName(locked)));
        phone.tap(Phone.control(boards, "clubNotAvailableContainer", 4));
        phone.tap(tile(boards, 10, ClubDesigner.ID_MANCALA_CLUB));
        // The chosen board is stored per club, here for Las Vegas.
        assertEquals(ClubDesigner.ID_MANCALA_CLUB, ClubDesigner.getOnline_Club_Board_Seleted_Id(ClubDesigner.ID_LAS_VEGAS_CLUB));
        phone.back();
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(300);

        // stones: the level-1 set is used
        phone.tap(profileButton(27));
        // Control 27 switches the profile to stone selection, internal state 4.
        assertEquals(4, ProfileMenu.getInstacne().getState());
        phone.waitMs(300);
        phone.tap(tile(StoneSelection.getInstance(), 3, StoneDesigner.ID_STONE_0));
        assertEquals(StoneDesigner.ID_STONE_0, StoneDesigner.getStoneSelcted());
        phone.back();
        assertEquals(0, ProfileMenu.getInstacne().getState());
        phone.waitMs(300);

        // avatars: the first picture after three videos, the 2000-chip one with 2500 chips
        tapProfileCard(true);
        // The picture opens avatar selection (state 2), and the pencil below opens the profile
        // editor (state 1).
        assertEquals(2, ProfileMenu.getInstacne().getState());
        phone.waitMs(300);
        // the start's Google sign-in fetched the account picture the stand-in servers serve
        assertNotNull(AvtarDesigner.googleImage);
        // The same tile is tapped three times, half a second apart, before the first avatar counts
        // as chosen.
        for (int i = 0; i < 3; i++) {
            phone.tap(tile(AvtarSelection.getInstance(), 3, AvtarDesigner.ID_AVTAR_0));
            phone.waitMs(500);
        }
        assertEquals(AvtarDesigner.ID_AVTAR_0, AvtarDesigner.getAvtarSelcted());
        // Sets chips to exactly 2500, so the 2000-chip avatar leaves 500.
        Coins.getInstance().addToCount(2500 - Coins.getInstance().getCount());
        phone.tap(tile(AvtarSelection.getInstance(), 3, AvtarDesigner.ID_AVTAR_3));
        assertEquals(AvtarDesigner.ID_AVTAR_3, AvtarDesigner.getAvtarSelcted());
        assertEquals(500, Coins.getInstance().getCount());
        phone.back();
        assertEquals(0, ProfileMenu.getInstacne().getState());
        phone.waitMs(300);

        // edit profile: the name in its dialog, then a flag
        tapProfileCard(false);
        assertEquals(1, ProfileMenu.getInstacne().getState());
        phone.waitMs(300);
        // Control 24 opens the name dialog; the typed text is confirmed with answer(true).
        phone.tap(Phone.control(EditProfile.getInstance(), "mainContainer", 24));
        phone.type("Amina");
        phone.answer(true);
        assertEquals("Amina", ProfileMenu.getUsername());
        // Choosing flag tile 3 also closes the editor, back to state 0.
        phone.tap(tile(EditProfile.getInstance(), 28, 3));
        assertEquals(3, ProfileMenu.FLAG_ID);
        assertEquals(0, ProfileMenu.getInstacne().getState());

        // all of it saved
        ProfileMenu.Username = "";
        ProfileMenu.FLAG_ID = 0;
        ProfileMenu.getInstacne().loadProfile();
        assertEquals("Amina", ProfileMenu.getUsername());
        assertEquals(3, ProfileMenu.FLAG_ID);
        AvtarDesigner.loadAvtarRms();
        assertEquals(AvtarDesigner.ID_AVTAR_3, AvtarDesigner.getAvtarSelcted());
        StoneDesigner.loadStoneRms();
        assertEquals(StoneDesigner.ID_STONE_0, StoneDesigner.getStoneSelcted());
    }

    @Test
    public void profileHallOfFameAndLevelUpPopUps() {
        returningPlayer();
        // a match's XP: two levels up at once, and London available
        ProfileMenu profile = ProfileMenu.getInstacne();
        int level = profile.getXpLevel();
        // Adds what is missing for this level plus the whole next divider, so two levels are
        // gained; with dividers 100 and 150 and 40 XP it adds 210.
        profile.addXP(profile.getXpDivder(level) - profile.getCurrentXp() + profile.getXpDivder(level + 1));
        String titles = closePopUps();
        // Exactly two level-up titles, then one club-availability title, in that order.
        assertTrue(titles, titles.matches("(HURRAY!! You Leveled Up!\\|){2}[A-Za-z ]+ Is Available\\|"));
        assertEquals(level + 2, profile.getXpLevel());

        // the profile from the main menu's card: rank and the hall of fame, no Play
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", 15));
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(300);
        // The rank text in control 9 comes from HallOfFame and is no longer the starting rank
        // after two levels.
        assertEquals(HallOfFame.getInstance().getTextForRank(), text(profileButton(9)));
        assertFalse("Beginner".equals(text(profileButton(9))));
        Container trophies = (Container) profileButton(30);
        // The trophy container has one child for each club.
        assertEquals(ClubDesigner.ALL_CLUBS.length, trophies.getChildrens().size());
        assertTrue(ProfileMenu.HIDE_PLAY_BUTTON);

        // a club won: its crown pop-up
        int won = HallOfFame.getInstance().getCurrentWonCrowns()[ClubDesigner.ID_MANCALA_CLUB];
        int crowns = HallOfFame.getInstance().getMaxClubCrowns(ClubDesigner.ID_MANCALA_CLUB);
        // Adding the club's maximum number of crowns wins it once: one congratulation pop-up, and
        // one more club won.
        for (int i = 0; i < crowns; i++) {
            HallOfFame.getInstance().addCrownToCurrentClub(ClubDesigner.ID_MANCALA_CLUB);
        }
        assertEquals("CONGRATULATIONS|", closePopUps());
        assertEquals(won + 1, HallOfFame.getInstance().getCurrentWonCrowns()[ClubDesigner.ID_MANCALA_CLUB]);

        // Control 33 leaves the profile for the main menu.
        phone.tap(profileButton(33));
        assertTrue(phone.waitForState(2, 5000));
    }

    @Test
    public void achievementReachedInAMatchIsClaimed() {
        returningPlayer();
        int id = 13;
        // The achievement id is checked through its title before it is used.
        assertEquals("Quick Win", Achievements.getTITLE(id));
        assertFalse(Achievements.isAvailabelforClaim(id));

        // a pass-and-play match that Player 1 wins 41 to 7 within a minute
        tapMainCard(MainMenu.ID_PLAY_WITH_FRIEND_CONTROL);
        phone.tap(Phone.control(MainMenu.getInstance(), "pwfPopupContainer", MainMenu.ID_PWF_ON_SINGLE_DEVICE));
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(500);
        phone.tap(profileButton(28));
        assertTrue(phone.waitForState(28, 10000));
        phone.waitMs(300);
        phone.tap(Phone.control(PlayFirstMenu.getInstance(), "mainContainer", PlayFirstMenu.ID_PLAY_FIRST_SURE));
        assertTrue(phone.waitForState(5, 10000));
        // The same moves as the pass-and-play test, where Player 1 wins 41 to 7.
        int[][] moves = { { 0, 5 }, { 1, 4 }, { 1, 3 }, { 0, 0 }, { 1, 2 }, { 0, 0 }, { 1, 1 }, { 0, 0 }, { 1, 0 } };
        for (int[] move : moves) {
            tapPit(move[0], move[1]);
            // Waits up to 30 s per move for the end or an idle playing state, without checking
            // whose turn it is.
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end && MancalaCanvas.getGamestate() != 12
                    && (MancalaCanvas.getGamestate() != 5 || MancalaEngine.processingGame)) {
                phone.waitMs(50);
            }
        }
        assertTrue(phone.waitForState(12, 5000));
        assertTrue(Achievements.isAvailabelforClaim(id));
        // Both counts are read before claiming, to check that each moves by one.
        int claimable = Achievements.getCountAvailabelforClaim();
        int claimed = Achievements.getAchievementCountClaimed();

        // the result's Back, the profile, its Achievements: the Quick Win claimed
        for (int i = 0; i < 30 && MancalaCanvas.getGamestate() == 12; i++) {
            phone.back(); // taken once the reward has been counted in
            phone.waitMs(1000);
        }
        assertTrue(phone.waitForState(2, 30000));
        phone.waitMs(2000);
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", 15));
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(300);
        phone.tap(profileButton(26));
        assertTrue(phone.waitForState(31, 20000));
        phone.waitMs(300);

        // Achievement rows are children of control 4 in the achievement list, indexed by
        // achievement id.
        Control row = ((Container) Phone.control(AchievementMenu.getInstance(), "achievementContainer", 4)).getChild(id);
        int coins = Coins.getInstance().getCount();
        // The claim button's box is kept on the row itself and tapped at its centre.
        int claimX = (Integer) field(row, "claimX"), claimY = (Integer) field(row, "claimY");
        int claimW = (Integer) field(row, "claimW"), claimH = (Integer) field(row, "claimH");
        phone.tap(Util.getActualX(row) + claimX + claimW / 2, Util.getActualY(row) + claimY + claimH / 2);
        assertTrue(Achievements.isClaimed(id));
        assertEquals(coins + Achievements.getReward(id), Coins.getInstance().getCount());
        // Control 20 shows claimed over total, for example "4/20".
        assertEquals((claimed + 1) + "/" + Achievements.getTotalAchievemnt(),
                text(Phone.control(AchievementMenu.getInstance(), "achievementContainer", 20)));
        assertEquals(claimable - 1, Achievements.getCountAvailabelforClaim());
    }

    /** Taps a pit: row 0 is Player 1's (bottom), row 1 the top one. */
    private void tapPit(int row, int col) {
        int r = Constants.MANCALA_CIRCLE_RADIUS;
        // The same pit geometry as in PlayComputerTest, but there is no check that a move was
        // played; callers wait on the game state instead.
        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING
                + col * (2 * r + Constants.MANCALA_PADDING_X) + r;
        int y = row == 0 ? Constants.SCREEN_HEIGHT / 2 + Constants.MANCALA_FIRST_PADDING + r
                : Constants.SCREEN_HEIGHT / 2 - Constants.MANCALA_FIRST_PADDING - r;
        phone.tap(x, y);
    }
}
