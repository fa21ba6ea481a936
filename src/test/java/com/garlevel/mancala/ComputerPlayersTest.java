package com.garlevel.mancala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each computer player, put in player[1] as the level menu does, moves through the engine's
 * update: it must pick a valid pit while its search leaves the real board alone, and the engine
 * then plays that pit.
 */
@RunWith(RobolectricTestRunner.class)
public class ComputerPlayersTest {

	private MancalaEngine engine;

	@Before
	public void setUp() {
		engine = new MancalaEngine(4, null, "interactive", "interactive");
		MancalaEngine.player2 = "computer";
		MancalaEngine.processingGame = false;
	}

	@After
	public void restore() {
		MancalaEngine.player2 = "interactive";
		MancalaEngine.processingGame = false;
		KalahBoardState.dummymode = false;
	}

	/** lets the engine make the computer's move on the given position; returns the pit played */
	private int computerMoves(int[] row0, int[] row1) {
		MancalaEngine.processingGame = false;
		SowingAnimationTest.layout(row0, row1);
		MancalaEngine.gs.CurrentPlayer = 1;
		BoardState before = MancalaEngine.gs.copy();
		engine.UpdateEngine();
		assertFalse(KalahBoardState.dummymode);
		Vector queued = MancalaEngine.uimove.StonesToMove;
		assertFalse("no pit was played", queued.isEmpty());
		int pit = ((Stone) queued.elementAt(0)).getCurCol();
		assertEquals(1, ((Stone) queued.elementAt(0)).getCurRow());
		assertTrue("pit " + pit, before.isValidMove(pit));
		BoardState expected = before.copy();
		try {
			KalahBoardState.dummymode = true;
			expected.playMove(pit);
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			KalahBoardState.dummymode = false;
		}
		for (int r = 0; r < 2; r++)
			for (int j = 0; j < 6; j++)
				assertEquals("pit " + r + "," + j, expected.stonesAt(r, j), MancalaEngine.gs.stonesAt(r, j));
		assertEquals(expected.getScore(1), MancalaEngine.gs.getScore(1));
		assertEquals(expected.CurrentPlayer(), MancalaEngine.gs.CurrentPlayer());
		return pit;
	}

	@Test
	public void easyPlaysOnlyPitsThatHoldStones() {
		MancalaEngine.player[1] = Low_Level_Player.getInstance();
		for (int i = 0; i < 12; i++) {
			int pit = computerMoves(new int[] { 3, 0, 2, 0, 1, 4 }, new int[] { 0, 2, 0, 0, 5, 0 });
			assertTrue(pit == 1 || pit == 4);
		}
	}

	@Test
	public void mediumMovesOnBothOfItsTurns() {
		MancalaEngine.player[1] = Med_MinMax_Player.getInstance();
		// one call takes a random pit, the next the search's choice
		computerMoves(new int[] { 2, 1, 0, 3, 0, 1 }, new int[] { 1, 0, 4, 0, 2, 0 });
		computerMoves(new int[] { 2, 1, 0, 3, 0, 1 }, new int[] { 1, 0, 4, 0, 2, 0 });
	}

	@Test
	public void theMediumSearchPlaysTheEndingThatItWins() {
		SowingAnimationTest.layout(new int[] { 0, 0, 1, 0, 0, 1 }, new int[] { 0, 0, 0, 3, 1, 0 });
		MancalaEngine.gs.CurrentPlayer = 1;
		KalahBoardState.dummymode = true;
		// played out, pit 3 wins by 4 stones and pit 4 loses by 6
		assertEquals(3, Med_MinMax_Player.getInstance().bestMove(new Node(MancalaEngine.gs, 0)));
	}

	@Test
	public void theSearchTakesTheBigCapture() {
		MancalaEngine.player[1] = High_MinMax_Player.getInstance();
		// pit 4's single stone lands in the empty pit 3, opposite eight stones
		assertEquals(4, computerMoves(new int[] { 1, 0, 0, 8, 0, 0 }, new int[] { 0, 0, 0, 0, 1, 3 }));
		// the searched moves were played in dummy mode: only the real capture's stones wait
		Vector captured = MancalaEngine.uimove.CapturedVector;
		assertEquals(8, captured.size());
		for (int i = 0; i < captured.size(); i++) {
			Stone stone = (Stone) captured.elementAt(i);
			assertEquals(0, stone.getCurRow());
			assertEquals(3, stone.getCurCol());
			assertEquals(-50, stone.getNextRow());
		}
	}

	@Test
	public void theSearchGivesUpWhenItHasNoPitToPlay() throws Exception {
		SowingAnimationTest.layout(new int[] { 0, 0, 2, 0, 0, 1 }, new int[] { 0, 0, 0, 0, 0, 0 });
		MancalaEngine.gs.CurrentPlayer = 1;
		FutureTask<Integer> search = new FutureTask<Integer>(() -> High_MinMax_Player.getInstance().getNextMove(MancalaEngine.gs));
		Thread thread = new Thread(search);
		thread.setDaemon(true);
		thread.start();

		assertEquals(-1, (int) search.get(10, TimeUnit.SECONDS));
	}
}
