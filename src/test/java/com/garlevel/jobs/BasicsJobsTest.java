package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;

import com.garlevel.mancala.Constants;
import com.garlevel.mancala.KalahBoardState;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.nextback.NextbackMenu;
import com.garlevel.menu.playfirstmenu.HelpFirstMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.menu.winmenu.AddRewardWithEffect;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.Where;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.garlevel.start.Start;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The first run, the tutorials, the settings, and exit, ads and Remove Ads, as a player meets them.
 * The game keeps its state in statics, so each test is a new install in a sandbox of its own (the
 * instrumentedPackages entry of a test differs from the others' only to make Robolectric load the
 * game's classes afresh for it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BasicsJobsTest {
    private Process servers;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
    }

    @After
    public void stopServers() {
        servers.destroy();
    }

    /**
     * The flag a player chose in the first run is read back by the loading of the next.
     * (A second start in this JVM would find the game's singletons still there, so the profile
     * is read back by the loader the start runs, ProfileMenu.loadProfile, after the phone stops.)
     */
    @Test
    @Config(instrumentedPackages = "basics.firstrun")
    public void secondRunKeepsTheProfile() {
        Phone phone = new Phone(System.out).start();
        phone.toMainMenu();
        int flag = ProfileMenu.FLAG_ID == 5 ? 6 : 5;
        ProfileMenu.FLAG_ID = flag;
        ProfileMenu.getInstacne().saveProfile();
        phone.stop();

        ProfileMenu.FLAG_ID = 0;
        ProfileMenu.getInstacne().loadProfile();
        assertEquals(flag, ProfileMenu.FLAG_ID);
    }

    /** "Sure" leads through the Basics pages and the four rules demos to the completion. */
    @Test
    @Config(instrumentedPackages = "basics.howtoplay")
    public void howToPlayGoesThroughTheBasicsAndTheRulesToCompletion() {
        Phone phone = new Phone(System.out).start();
        assertTrue(phone.waitForState(33, 120000));
        phone.waitMs(300);
        phone.tap(Phone.control(InfoMenu.getInstance(), "mainContainer", InfoMenu.ID_PLAY_FIRST_CLOSE));
        assertTrue(phone.waitForState(29, 5000));
        phone.waitMs(300);
        phone.tap(Phone.control(HelpFirstMenu.getInstance(), "mainContainer", PlayFirstMenu.ID_PLAY_FIRST_SURE));
        assertTrue(phone.waitForState(7, 20000));
        phone.waitMs(300);
        for (int page = 0; page < Constants.BASICSTRING.length; page++) {
            assertEquals(page, MancalaCanvas.getInstance().getBasics().getSelectedIndex());
            phone.tap(Phone.control(NextbackMenu.getInstance(), "container", NextbackMenu.ID_NEXT));
        }
        assertTrue(phone.waitForState(14, 20000));
        for (int rule = 0; rule < 4; rule++) {
            MancalaEngine engine = MancalaCanvas.getInstance().getMancalaEngine();
            // each demo: play the leftmost pit with stones until the demo moves on
            final int demo = rule;
            while (true) {
                waitFor(phone, "rules board", () -> engine.getRuleId() != demo || MancalaCanvas.getGamestate() == 12 || idle(14));
                if (engine.getRuleId() != rule || MancalaCanvas.getGamestate() == 12) break;
                phone.waitMs(150);
                int pit = 0;
                while (board().stonesAt(0, pit) == 0) pit++;
                tapPit(phone, pit);
            }
        }
        assertTrue(phone.waitForState(12, 20000));
        phone.waitMs(300);
        assertEquals(StringConstants.YOU_LEARNT_HOW_TO_PLAY,
                completionText());
        phone.tap(Phone.control(TutorialComplete.getInstance(), "container", TutorialComplete.ID_HOME));
        assertTrue(phone.waitForState(2, 10000));
        phone.stop();
    }

    /** The 14 strategy puzzles, a right tick for each solved one, a wrong tick for a wrong move. */
    @Test
    @Config(instrumentedPackages = "basics.strategies")
    public void strategiesTickRightAndWrongAndEndAfterTheFourteenthPuzzle() throws Exception {
        returningPlayer();
        Phone phone = new Phone(System.out).start();
        assertTrue(phone.waitForState(2, 120000));
        phone.waitMs(500);
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_STRATERGIES_CONTROL));
        assertTrue(phone.waitForState(16, 20000));
        MancalaEngine engine = MancalaCanvas.getInstance().getMancalaEngine();
        for (int id = 0; id < 14; id++) {
            assertEquals(id, engine.getStrategyId());
            waitIdle(phone, 16);
            if (id == 1) {
                // a move that passes the turn short of the goal: wrong tick, the same puzzle again
                tapPit(phone, wrongMove(Constants.STONESTOCAPTURE[id]));
                assertTrue(waitFor(phone, "wrong tick", () -> MancalaEngine.paintTickWrong));
                assertTrue(waitFor(phone, "puzzle set up again", () -> !MancalaEngine.paintTickWrong));
                assertEquals(id, engine.getStrategyId());
                waitIdle(phone, 16);
            }
            for (int pit : solution(Constants.STONESTOCAPTURE[id])) {
                waitIdle(phone, 16);
                tapPit(phone, pit);
            }
            if (id < 13) {
                final int next = id + 1;
                assertTrue(waitFor(phone, "right tick " + id, () -> engine.getStrategyId() == next));
                assertTrue(MancalaEngine.paintTickRight);
                assertTrue(waitFor(phone, "next puzzle", () -> !MancalaEngine.paintTickRight));
            }
        }
        assertTrue(phone.waitForState(12, 20000));
        phone.waitMs(300);
        assertEquals(StringConstants.YOU_LEARNT_STRATERGIES,
                completionText());
        phone.tap(Phone.control(TutorialComplete.getInstance(), "container", TutorialComplete.ID_HOME));
        assertTrue(phone.waitForState(2, 10000));
        phone.stop();
    }

    /** Music, sound and vibration switched off in the settings stay off after a restart. */
    @Test
    @Config(instrumentedPackages = "basics.settings")
    public void settingsAreKeptAfterARestart() throws Exception {
        returningPlayer();
        Phone phone = new Phone(System.out).start();
        assertTrue(phone.waitForState(2, 120000));
        phone.waitMs(500);
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_SETTINGS_CONTROL));
        phone.waitMs(300);
        assertEquals(MainMenu.MODE_SETTINGS, MainMenu.getInstance().getInternalMode());
        phone.tap(Phone.control(MainMenu.getInstance(), "settingsContainer", MainMenu.ID_SETTINGS_MUSIC_ON_OFF));
        phone.tap(Phone.control(MainMenu.getInstance(), "settingsContainer", MainMenu.ID_SETTINGS_SOUND_ON_OFF));
        phone.tap(Phone.control(MainMenu.getInstance(), "settingsContainer", MainMenu.ID_SETTINGS_VIBRATION_ON_OFF));
        assertTrue(SoundManager.getInstance().isMusicOff());
        assertTrue(SoundManager.getInstance().isSoundOff());
        assertTrue(MancalaCanvas.getSetttingsDisbaled()[0]);
        phone.stop();

        // the next start has no SoundManager yet (it reads the switches from the storage) and
        // loads the other settings (loadTillMenu step 1)
        java.lang.reflect.Field manager = SoundManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        MancalaCanvas.getSetttingsDisbaled()[0] = false;
        MancalaCanvas.loadSettings();
        assertTrue(SoundManager.getInstance().isMusicOff());
        assertTrue(SoundManager.getInstance().isSoundOff());
        assertTrue(MancalaCanvas.getSetttingsDisbaled()[0]);
    }

    /**
     * The interstitial of the start is shown through the ad stand-in; Remove Ads in the
     * shop fails unpaid and ads stay on; Back and Exit on the main menu ask "Do you want to
     * exit ?", No keeps the game, Yes ends it.
     */
    @Test
    @Config(instrumentedPackages = "basics.exit")
    public void adsRemoveAdsUnpaidAndExit() throws Exception {
        returningPlayer();
        Phone phone = new Phone(System.out).start();
        assertTrue(phone.waitForState(2, 120000));
        phone.waitMs(500);
        assertTrue(adsShown() >= 1);

        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_SHOP_CONTROL));
        assertTrue(phone.waitForState(20, 10000));
        phone.waitMs(500);
        ScrollableContainer offers = (ScrollableContainer) Util.findControl(MancalaCanvas.getInstance().shopContainer, 4);
        Control removeAds = offers.getChild(5);
        int[] centre = Where.centre(removeAds);
        phone.tap(centre[0] - removeAds.getWidth() / 2 + field(removeAds, "buttonX") + field(removeAds, "buttonW") / 2,
                centre[1] - removeAds.getHeight() / 2 + field(removeAds, "buttonY") + field(removeAds, "buttonH") / 2);
        phone.waitMs(300);
        assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(GameActivity.premiumVesion);
        phone.back();
        assertTrue(phone.waitForState(2, 10000));
        phone.waitMs(500);

        phone.back();
        Dialog exit = phone.dialog();
        assertNotNull(exit);
        assertEquals("Exit | Do you want to exit ?", Phone.text(exit));
        phone.answer(false);
        assertFalse(exit.isShowing());
        assertEquals(2, MancalaCanvas.getGamestate());
        assertFalse(phone.activity().isFinishing());

        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_EXIT_CONTROL));
        phone.answer(true);
        assertTrue(phone.ended());
        phone.stop();
    }

    /** Interstitials shown so far, as AppOnAds logs them. */
    private static int adsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Admob_G")) {
            if (item.msg.equals("The ad was shown.")) shown++;
        }
        return shown;
    }

    private static int field(Object o, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    /**
     * Once five matches are played (the profile counts the online ones), "Play again" on
     * the result screen asks to rate the game; LATER goes back to the result.
     */
    @Test
    @Config(instrumentedPackages = "basics.rateus")
    public void rateUsIsAskedAfterFiveMatches() throws Exception {
        returningPlayer();
        Phone phone = new Phone(System.out).start();
        assertTrue(phone.waitForState(2, 120000));
        phone.waitMs(500);
        // five online matches are behind this player
        ProfileMenu.setNumberOfMatchesPlayed(5);
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_OFFLINE_CONTROL));
        phone.waitMs(300);
        phone.tap(Phone.control(MainMenu.getInstance(), "levelSelectContainer", MainMenu.ID_LEVEL_SELECT_EASY));
        assertTrue(phone.waitForState(35, 20000));
        phone.waitMs(300);
        java.lang.reflect.Field rect = BoardSelectionMenu.class.getDeclaredField("playRect");
        rect.setAccessible(true);
        int[] play = (int[]) rect.get(BoardSelectionMenu.getInstance());
        phone.tap(play[0] + play[2] / 2, play[1] + play[3] / 2);
        assertTrue(phone.waitForState(28, 20000));
        phone.waitMs(300);
        phone.tap(Phone.control(PlayFirstMenu.getInstance(), "mainContainer", PlayFirstMenu.ID_PLAY_FIRST_SURE));
        assertTrue(phone.waitForState(5, 20000));
        // a match against the computer: play the rightmost pit with stones whenever it is this player's turn
        while (MancalaCanvas.getGamestate() != 12) {
            waitFor(phone, "turn", () -> MancalaCanvas.getGamestate() == 12
                    || (idle(5) && board().CurrentPlayer() == 0));
            if (MancalaCanvas.getGamestate() == 12) break;
            int pit = 5;
            while (board().stonesAt(0, pit) == 0) pit--;
            tapPit(phone, pit);
        }
        // the result screen takes taps once the reward has flown to the counters
        waitFor(phone, "reward credited", () -> AddRewardWithEffect.getInstance().blastEffects.isEmpty());
        phone.tap(Phone.control(WinMenu.getInstance(), "offlineWinloose", 35));
        assertEquals(18, MancalaCanvas.getGamestate());
        Dialog rate = phone.dialog();
        assertNotNull(rate);
        assertTrue(Phone.text(rate).startsWith("Rate Mancala"));
        ((AlertDialog) rate).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertTrue(phone.waitForState(12, 5000));
        phone.stop();
    }

    /** The text of the completion pop-up (TutorialComplete's control 7). */
    private static String completionText() {
        try {
            java.lang.reflect.Field text = TextControl.class.getDeclaredField("text");
            text.setAccessible(true);
            return (String) text.get(Phone.control(TutorialComplete.getInstance(), "container", 7));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores what a player of an earlier version has: not new, Info and the rules question seen. */
    private static void returningPlayer() {
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        GlobalStorage.getInstance().addValue("isNewManacalaUser", false);
        GlobalStorage.getInstance().addValue("InfoPopupShown", true);
        GlobalStorage.getInstance().addValue("tutorialPopUpHelpShown", true);
    }

    private static void tapPit(Phone phone, int pit) {
        int r = Constants.MANCALA_CIRCLE_RADIUS;
        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING
                + pit * (2 * r + Constants.MANCALA_PADDING_X) + r;
        int y = (Constants.SCREEN_HEIGHT >> 1) + Constants.MANCALA_FIRST_PADDING + r;
        phone.tap(x, y);
        phone.waitMs(200);
    }

    /** Waits until the board of that state takes a tap: no move running, no stone in flight. */
    private static void waitIdle(Phone phone, int state) {
        assertTrue(waitFor(phone, "board " + state, () -> idle(state)));
        phone.waitMs(150);
    }

    private static boolean idle(int state) {
        return MancalaCanvas.getGamestate() == state && !MancalaEngine.processingGame
                && MancalaEngine.uimove.StonesToMove.isEmpty() && MancalaEngine.uimove.CapturedVector.isEmpty();
    }

    private interface Check {
        boolean ok();
    }

    private static boolean waitFor(Phone phone, String what, Check check) {
        long end = System.currentTimeMillis() + 60000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no " + what + ", state " + MancalaCanvas.getGamestate()
                    + ", player " + board().CurrentPlayer() + ", moving " + MancalaEngine.processingGame + " "
                    + MancalaEngine.uimove.StonesToMove.size() + " " + MancalaEngine.uimove.CapturedVector.size());
            phone.waitMs(30);
        }
        return true;
    }

    /** The pits that bring player 0's Mancala to the goal in this turn, by the game's own rules. */
    private static List<Integer> solution(int goal) throws Exception {
        KalahBoardState.dummymode = true;
        try {
            List<Integer> moves = solve(board(), goal);
            assertNotNull("no solution for " + goal, moves);
            return moves;
        } finally {
            KalahBoardState.dummymode = false;
        }
    }

    private static KalahBoardState board() {
        return (KalahBoardState) MancalaCanvas.getInstance().getMancalaEngine().getGs();
    }

    private static List<Integer> solve(KalahBoardState state, int goal) throws Exception {
        for (int pit = 0; pit < 6; pit++) {
            if (!state.isValidMove(pit)) continue;
            KalahBoardState next = (KalahBoardState) ((KalahBoardState) state.copy()).playMove(pit);
            List<Integer> rest = null;
            if (next.getScore(0) >= goal) {
                rest = new ArrayList<Integer>();
            } else if (next.CurrentPlayer() == 0 && !next.checkEndGame()) {
                rest = solve(next, goal);
            }
            if (rest != null) {
                rest.add(0, pit);
                return rest;
            }
        }
        return null;
    }

    private static int wrongMove(int goal) throws Exception {
        KalahBoardState.dummymode = true;
        try {
            for (int pit = 0; pit < 6; pit++) {
                if (!board().isValidMove(pit)) continue;
                KalahBoardState next = (KalahBoardState) ((KalahBoardState) board().copy()).playMove(pit);
                if (next.CurrentPlayer() != 0 && next.getScore(0) < goal) return pit;
            }
        } finally {
            KalahBoardState.dummymode = false;
        }
        throw new AssertionError("no wrong move");
    }
}
