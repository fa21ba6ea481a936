/*
 * Drives offline play through Robolectric with simulated taps and Back presses on a Phone, against
 * a server process that is started before each test and destroyed after it. Each test begins at
 * the main menu. Storage carries returning-player flags and there is no saved canvas. The test
 * walks the menus into a game and taps pits at points computed from the board geometry in
 * Constants. Waiting is done by polling the game state, the engine's processingGame flag and the
 * board's current player in waitUntil, which never fails by itself, so every wait is followed by
 * an assertion. While waitForTurn polls, banners records whether the free-turn and capture banners
 * appeared.
 */
package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.KalahBoardState;
import com.garlevel.mancala.Low_Level_Player;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.High_MinMax_Player;
import com.garlevel.mancala.Med_MinMax_Player;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.ingamemenu.PauseMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.start.Phone;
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

/** Offline play as a player taps it: against the computer, pass-and-play, and the in-game menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = com.garlevel.start.ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayComputerTest {
    /**
     * External server process from Start; stopServers destroys it after every test.
     */
    private Process servers;
    private Phone phone;
    /**
     * Set only by banners while waitForTurn polls, and only ever turned from false to true, so a
     * banner seen at any point of a test still counts for that test's later assertions.
     */
    private boolean freeTurnShown, captureShown;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
        // a player who has been here before, in a new process: no game canvas kept from an earlier test
        GlobalStorage.getInstance().init(RuntimeEnvironment.getApplication(), false);
        // These flags let start-up go past the first-run steps to the main menu; they must be
        // stored before the Phone starts the app.
        GlobalStorage.getInstance().addValue("screenResolution", Boolean.TRUE);
        GlobalStorage.getInstance().addValue("InfoPopupShown", Boolean.TRUE);
        GameActivity.savedObject = null;
        phone = new Phone(System.out).start();
        waitForMainMenu();
    }

    @After
    public void stopServers() {
        // The phone may be null when setup failed before it started.
        if (phone != null) phone.stop();
        servers.destroy();
    }

    /** Easy is played to its end by tapping pits; at Medium and Hard the computer, asked to begin, moves first. */
    @Test
    public void playsTheComputerToTheResultWithChipsAndXpCredited() {
        // Baselines are read before the game, so rewards are checked as differences.
        int coins = Coins.getInstance().getCount();
        int xp = ProfileMenu.getInstacne().getCurrentXp();
        startComputerGame(MainMenu.ID_LEVEL_SELECT_EASY);
        assertTrue(MancalaEngine.player[1] instanceof Low_Level_Player);
        tapPit(0, 2); // four stones from the third pit: the last lands in the store
        waitForTurn(0);
        assertTrue("no free turn banner", freeTurnShown);
        // Plays bestPit each turn until state 12, the end that waitForTurn also accepts; the bound
        // of 60 moves makes a game that never ends fail instead of hanging.
        for (int moves = 0; MancalaCanvas.getGamestate() != 12; moves++) {
            assertTrue("the game did not end", moves < 60);
            tapPit(0, bestPit());
            waitForTurn(0);
        }
        KalahBoardState end = board();
        // Chips come only with a win and XP with a win or a loss but not a draw; 30 to 18 gives 15
        // chips and 10 XP, 24 to 24 gives nothing.
        int reward = end.getScore(0) > end.getScore(1) ? 15 : 0;
        int xpReward = end.getScore(0) == end.getScore(1) ? 0 : 10;
        // Credit can arrive after the result shows, so this polls for up to 15 s; the asserts
        // after it then report the real counts on a timeout.
        waitUntil(() -> Coins.getInstance().getCount() == coins + reward
                && ProfileMenu.getInstacne().getCurrentXp() == xp + xpReward, 15000);
        assertEquals(coins + reward, Coins.getInstance().getCount());
        assertEquals(xp + xpReward, ProfileMenu.getInstacne().getCurrentXp());

        // the result screen's Back leads to the main menu, where Medium and Hard are chosen
        phone.back();
        waitForMainMenu();
        startComputerGame(MainMenu.ID_LEVEL_SELECT_MEDIUM, PlayFirstMenu.ID_PLAY_FIRST_NO_THANKS);
        // Select mode is 1 for Medium here and 2 for Hard below.
        assertEquals(1, MancalaCanvas.getInstance().getSelectmode());
        assertTrue(MancalaEngine.player[1] instanceof Med_MinMax_Player);
        // With No Thanks the computer begins, so player 0's turn coming round means its move has
        // finished.
        waitForTurn(0);
        assertTrue("the computer did not answer", computerMoved());

        quitToMainMenu();
        startComputerGame(MainMenu.ID_LEVEL_SELECT_HARD, PlayFirstMenu.ID_PLAY_FIRST_NO_THANKS);
        assertEquals(2, MancalaCanvas.getInstance().getSelectmode());
        assertTrue(MancalaEngine.player[1] instanceof High_MinMax_Player);
        waitForTurn(0);
        assertTrue("the computer did not answer", computerMoved());
    }

    /** Two players take turns on one device; Player 1 wins and gets chips equal to their score. */
    @Test
    public void passAndPlayCreditsTheWinnerTheirScore() {
        int coins = Coins.getInstance().getCount();
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_PLAY_WITH_FRIEND_CONTROL));
        phone.tap(Phone.control(MainMenu.getInstance(), "pwfPopupContainer", MainMenu.ID_PWF_ON_SINGLE_DEVICE));
        // Pass-and-play goes through the profile page (state 24), whose control 28 opens the
        // play-first menu (state 28).
        assertTrue(phone.waitForState(24, 20000));
        phone.waitMs(500);
        phone.tap(Phone.control(ProfileMenu.getInstacne(), "mainContainer", 28));
        assertTrue(phone.waitForState(28, 10000));
        phone.waitMs(300);
        phone.tap(Phone.control(PlayFirstMenu.getInstance(), "mainContainer", PlayFirstMenu.ID_PLAY_FIRST_SURE));
        assertTrue(phone.waitForState(5, 10000));
        // a short game: Player 1 (bottom row) ends it 41 to 7
        int[][] moves = { { 0, 5 }, { 1, 4 }, { 1, 3 }, { 0, 0 }, { 1, 2 }, { 0, 0 }, { 1, 1 }, { 0, 0 }, { 1, 0 } };
        // Whose turn it is gets checked before each tap, so a free turn that is missing or
        // unexpected fails at that move; waitForTurn(-1) accepts either player.
        for (int[] move : moves) {
            assertEquals(move[0], board().CurrentPlayer());
            tapPit(move[0], move[1]);
            waitForTurn(-1);
        }
        assertTrue(phone.waitForState(12, 5000));
        assertTrue("no free turn banner", freeTurnShown);
        assertTrue("no capture banner", captureShown);
        assertEquals(41, board().getScore(0));
        // The winner's chips grow by exactly their score, 41 here.
        waitUntil(() -> Coins.getInstance().getCount() == coins + 41, 15000);
        assertEquals(coins + 41, Coins.getInstance().getCount());
    }

    /** The pause button and Back open the in-game menu: resume keeps the board, restart asks again, quit leaves. */
    @Test
    public void inGameMenuResumesRestartsAndQuits() {
        startComputerGame(MainMenu.ID_LEVEL_SELECT_EASY);
        tapPit(0, 2);
        waitForTurn(0);
        // The four stones from pit 2 put one stone into the store, so the score is 1.
        assertEquals(1, board().getScore(0));

        phone.back();
        // Back opens the in-game menu, state 9, synchronously.
        assertEquals(9, MancalaCanvas.getGamestate());
        tapInGameMenu(InGameMenu.ID_RESUME);
        assertEquals(5, MancalaCanvas.getGamestate());
        // Resume keeps the board as it was: the pit just played is still empty.
        assertEquals(0, board().stonesAt(0, 2));

        // The pause button is tapped at the centre of a PauseMenu-sized box set 6 pixels in from
        // the bottom-right corner; for a width of 60, x is SCREEN_WIDTH - 36.
        int x = Constants.SCREEN_WIDTH - 6 - PauseMenu.getInstance().getWidth() / 2;
        int y = Constants.SCREEN_HEIGHT - 6 - PauseMenu.getInstance().getHeight() / 2;
        phone.tap(x, y);
        assertEquals(9, MancalaCanvas.getGamestate());
        tapInGameMenu(InGameMenu.ID_RESTART);
        assertTrue(phone.waitForState(28, 5000));
        phone.waitMs(300);
        phone.tap(Phone.control(PlayFirstMenu.getInstance(), "mainContainer", PlayFirstMenu.ID_PLAY_FIRST_SURE));
        assertTrue(phone.waitForState(5, 5000));
        // After the restart the board is fresh: four stones back in pit 2 and no score.
        assertEquals(4, board().stonesAt(0, 2));
        assertEquals(0, board().getScore(0));

        quitToMainMenu();
        assertEquals(2, MancalaCanvas.getGamestate());
    }

    /** The computer, moving first, has emptied one of its pits. */
    private static boolean computerMoved() {
        // Only the six pits of row 1, the computer's, are checked.
        for (int pit = 0; pit < 6; pit++) if (board().stonesAt(1, pit) == 0) return true;
        return false;
    }

    private static KalahBoardState board() {
        // Read through the canvas singleton on each call, so it reflects the game currently shown.
        return (KalahBoardState) MancalaCanvas.getInstance().getMancalaEngine().getGs();
    }

    /** Main menu card "Vs Computer" → level pop-up → board selection → Play → "play first?" Sure. */
    private void startComputerGame(int level) {
        startComputerGame(level, PlayFirstMenu.ID_PLAY_FIRST_SURE);
    }

    private void startComputerGame(int level, int playFirstAnswer) {
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_OFFLINE_CONTROL));
        // Tapping the offline card switches the main menu to internal mode 2, which holds the
        // level pop-up container.
        assertEquals(2, MainMenu.getInstance().getInternalMode());
        phone.tap(Phone.control(MainMenu.getInstance(), "levelSelectContainer", level));
        assertTrue(phone.waitForState(35, 20000));
        phone.waitMs(300);
        // playRect is read reflectively as x, y, width, height and tapped at its centre; {100,
        // 600, 200, 80} gives (200, 640).
        int[] play = (int[]) field(BoardSelectionMenu.getInstance(), "playRect");
        phone.tap(play[0] + play[2] / 2, play[1] + play[3] / 2);
        assertTrue(phone.waitForState(28, 10000));
        phone.waitMs(300);
        phone.tap(Phone.control(PlayFirstMenu.getInstance(), "mainContainer", playFirstAnswer));
        assertTrue(phone.waitForState(5, 10000));
        // The second player's name confirms the game was set up against the computer.
        assertEquals("computer", MancalaEngine.getPlayer2());
    }

    private void quitToMainMenu() {
        phone.back();
        assertEquals(9, MancalaCanvas.getGamestate());
        tapInGameMenu(InGameMenu.ID_QUIT);
        waitForMainMenu();
    }

    private void tapInGameMenu(int id) {
        phone.waitMs(300);
        phone.tap(Phone.control(InGameMenu.getInstance(), "container", id));
    }

    private void tapPit(int row, int col) {
        int r = Constants.MANCALA_CIRCLE_RADIUS;
        // x skips the left store oval and the first padding, then steps one diameter plus padding
        // per column, plus r to reach the centre; with r 30 and padding 10, column 2 is 170 past
        // that start.
        int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING
                + col * (2 * r + Constants.MANCALA_PADDING_X) + r;
        // Row 0 lies below the horizontal mid-line and row 1 above it.
        int y = row == 0 ? Constants.SCREEN_HEIGHT / 2 + Constants.MANCALA_FIRST_PADDING + r
                : Constants.SCREEN_HEIGHT / 2 - Constants.MANCALA_FIRST_PADDING - r;
        phone.tap(x, y);
        // A tap counts as a move if the engine is busy or the state has left 5.
        assertTrue("the tap on pit " + row + "," + col + " played no move",
                MancalaEngine.processingGame || MancalaCanvas.getGamestate() != 5);
    }

    /** Waits until the game ends or a player (the given one, or any when -1) may tap again. */
    private void waitForTurn(int player) {
        // banners is evaluated first in each poll and always returns true, so it only records; &&
        // binds tighter than ||, so the wait ends at state 12 or at state 5 with the engine idle
        // and the wanted player to move.
        waitUntil(() -> banners() && MancalaCanvas.getGamestate() == 12 || (MancalaCanvas.getGamestate() == 5
                && !MancalaEngine.processingGame && (player < 0 || board().CurrentPlayer() == player)), 60000);
        // waitUntil returns silently after 60 s, so this catches a game left in any other state.
        assertTrue(MancalaCanvas.getGamestate() == 12 || MancalaCanvas.getGamestate() == 5);
    }

    /** Notes the turn banner's free turn or capture message while it shows; always true. */
    private boolean banners() {
        if (MancalaCanvas.getGamestate() == 10) {
            // freeTurn is private and read reflectively; |= keeps a flag true once seen.
            freeTurnShown |= (Boolean) field(MancalaCanvas.showTurn, "freeTurn");
            captureShown |= MancalaCanvas.showTurn.captured;
        }
        return true;
    }

    /** The pit that gains most at once: a free turn first, then the biggest capture, else the rightmost. */
    private static int bestPit() {
        KalahBoardState now = board();
        int best = -1, bestGain = -1;
        // Scanning from pit 5 down with a strict > keeps the rightmost pit on ties; -1 comes back
        // only when no pit is valid.
        for (int pit = 5; pit >= 0; pit--) {
            if (!now.isValidMove(pit)) continue;
            KalahBoardState next = (KalahBoardState) now.copy();
            // dummymode is set only around the trial move on the copy and cleared in finally, so a
            // throwing playMove cannot leave it set for the real game.
            KalahBoardState.dummymode = true;
            try {
                next.playMove(pit);
            } catch (Exception e) {
                throw new AssertionError(e);
            } finally {
                KalahBoardState.dummymode = false;
            }
            // Gain is the stones added to player 0's store plus 10 if the turn stays with player
            // 0; a free turn adding 1 scores 11 and beats a capture of 8.
            int gain = next.getScore(0) - now.getScore(0) + (next.CurrentPlayer() == 0 ? 10 : 0);
            if (gain > bestGain) {
                best = pit;
                bestGain = gain;
            }
        }
        return best;
    }

    private void waitForMainMenu() {
        // The main menu counts as ready only at state 2 once the canvas's loading flag is off.
        waitUntil(() -> MancalaCanvas.getGamestate() == 2 && !(Boolean) field(MancalaCanvas.getInstance(), "ShowMainMenuloading"), 120000);
        assertEquals(2, MancalaCanvas.getGamestate());
        phone.waitMs(300);
    }

    /**
     * Polls every 50 ms through phone.waitMs and returns quietly on timeout; callers assert
     * afterwards.
     */
    private void waitUntil(java.util.function.BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) phone.waitMs(50);
    }

    /**
     * Looks only at fields declared by the owner's own class, not its superclasses; reflection
     * failures become IllegalStateException.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
