package com.garlevel.mancala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The strategy tutorial and the board layout that Constants gives the game.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyTutorialTest {

	@After
	public void restore() {
		MancalaEngine.isplayingSrategy = false;
		KalahBoardState.dummymode = false;
		Constants.SCREEN_WIDTH = 1280;
		Constants.SCREEN_HEIGHT = 800;
		Constants.port();
	}

	/**
	 * Each strategy board is solved when player 0's Mancala reaches STONESTOCAPTURE[id] before
	 * the turn passes; the goal must be the best that board gives in one turn, so that it can be
	 * met and only the right moves meet it.
	 */
	@Test
	public void everyStrategyGoalIsTheBestTurnOfItsBoard() throws Exception {
		MancalaEngine engine = new MancalaEngine(4, null, "interactive", "interactive");
		MancalaEngine.isplayingSrategy = true;
		KalahBoardState.dummymode = true;
		assertEquals(14, Constants.STONESTOCAPTURE.length);
		assertEquals(14, Constants.STRATEGY.length);
		for (int id = 0; id < 14; id++) {
			engine.setStrategyId(id);
			engine.resetEngine();
			assertEquals("strategy " + id, Constants.STONESTOCAPTURE[id], bestTurn(MancalaEngine.gs));
		}
	}

	/** the most player 0 can hold in its store before the turn passes */
	private int bestTurn(BoardState state) throws Exception {
		int best = state.getScore(0);
		for (int pit = 0; pit < 6; pit++) {
			if (!state.isValidMove(pit))
				continue;
			BoardState next = state.copy().playMove(pit);
			best = Math.max(best, next.getScore(0));
			if (next.CurrentPlayer() == 0 && !next.checkEndGame())
				best = Math.max(best, bestTurn(next));
		}
		return best;
	}

	/**
	 * On every screen the board fits, the tutorial text stays above it, and the view of the
	 * online joiner (mirrored on both axes) puts each count strip onto the other one.
	 */
	@Test
	public void boardFitsAndMirrorsOnEveryScreen() {
		int[][] screens = { { 1280, 800 }, { 800, 480 }, { 1920, 1080 }, { 1024, 768 } };
		for (int[] s : screens) {
			Constants.SCREEN_WIDTH = s[0];
			Constants.SCREEN_HEIGHT = s[1];
			Constants.port();
			String screen = s[0] + "x" + s[1];
			assertTrue(screen, Constants.MANCALA_OVAL_ONE_X >= 0);
			assertTrue(screen, Constants.MANCALA_OVAL_TWO_X + Constants.MANCALA_OVAL_WIDTH <= s[0]);
			assertTrue(screen, Constants.BASIC_SCROLABLEBOX_HEIGHT < Constants.MANCALA_COMP_NUMBER_Y);
			assertTrue(screen, Constants.MANCALA_PLAYER_NUMBER_Y < s[1]);
			assertEquals(screen, s[1] - Constants.MANCALA_COMP_NUMBER_Y, Constants.MANCALA_PLAYER_NUMBER_Y);
			int step = Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;
			for (int i = 0; i < 7; i++) {
				int flipped = s[0] - (Constants.MANCALA_COMP_NUMBER_X + i * step);
				int other = Constants.MANCALA_PLAYER_NUMBER_X + (6 - i) * step;
				assertTrue(screen + " box " + i, Math.abs(flipped - other) <= 1);
			}
			// the bottom count strip starts over the first pit of the bottom row
			Stone stone = new Stone(0, 0, -1, -1, 1);
			assertTrue(screen, Math.abs(stone.stoneX - Constants.MANCALA_PLAYER_NUMBER_X) <= Constants.MANCALA_CIRCLE_RADIUS / 8);
		}
	}
}
