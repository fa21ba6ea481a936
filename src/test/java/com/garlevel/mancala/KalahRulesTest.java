/*
 * Drives KalahBoardState directly, without the engine: board() zeroes a fresh board, writes the
 * given rows and sets who moves, and each test plays in dummy mode and checks rows, stores and
 * turn against hand-worked counts. The cases cover sowing direction, free turns, laps, captures,
 * the end of the game and refused moves.
 */
package com.garlevel.mancala;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Kalah rules of KalahBoardState, played in the dummy mode of the computer players' search.
 */
@RunWith(RobolectricTestRunner.class)
public class KalahRulesTest {

	@After
	public void restore() {
		// The flag is static, so if it were left true it would carry into later tests in the same
		// run.
		KalahBoardState.dummymode = false;
	}

	private static KalahBoardState board(int[] row0, int[] row1, int player) {
		KalahBoardState state = new KalahBoardState(4);
		// The constructor fills every pit with four stones, so they are cleared first and only the
		// given counts remain.
		state.setToZero();
		for (int j = 0; j < 6; j++) {
			state.setGrid(0, j, row0[j]);
			state.setGrid(1, j, row1[j]);
		}
		state.CurrentPlayer = player;
		return state;
	}

	private static void assertRows(BoardState state, int[] row0, int[] row1) {
		int[] r0 = new int[6], r1 = new int[6];
		for (int j = 0; j < 6; j++) {
			r0[j] = state.stonesAt(0, j);
			r1[j] = state.stonesAt(1, j);
		}
		assertArrayEquals(row0, r0);
		assertArrayEquals(row1, r1);
	}

	@Test
	public void sowingGoesRoundCounterClockwiseAndPassesTheTurn() throws Exception {
		KalahBoardState.dummymode = true;
		KalahBoardState state = new KalahBoardState(4);
		state.playMove(0);
		assertRows(state, new int[] { 0, 5, 5, 5, 5, 4 }, new int[] { 4, 4, 4, 4, 4, 4 });
		assertEquals(1, state.CurrentPlayer());
		// player 1 sows towards column 0, then its store, then player 0's row from column 0
		state.playMove(1);
		// Pit 1's four stones go to column 0 (4 to 5), player 1's store, then player 0's column 0
		// (0 to 1) and column 1 (5 to 6). The last stone misses the store, so the turn passes.
		assertRows(state, new int[] { 1, 6, 5, 5, 5, 4 }, new int[] { 5, 0, 4, 4, 4, 4 });
		assertEquals(1, state.getScore(1));
		assertEquals(0, state.getScore(0));
		assertEquals(0, state.CurrentPlayer());
	}

	@Test
	public void lastStoneInOwnStoreGivesAFreeTurn() throws Exception {
		KalahBoardState.dummymode = true;
		KalahBoardState state = new KalahBoardState(4);
		// Four stones from pit 2 fill columns 3, 4 and 5 and end in the store, giving a score of 1
		// with player 0 moving again.
		state.playMove(2);
		assertEquals(1, state.getScore(0));
		assertEquals(0, state.CurrentPlayer());
		state.resetWithTurnChange(1);
		state.playMove(3);
		assertEquals(1, state.getScore(1));
		assertEquals(1, state.CurrentPlayer());
	}

	@Test
	public void aLapSkipsTheOpponentsStore() throws Exception {
		KalahBoardState.dummymode = true;
		KalahBoardState state = board(new int[] { 0, 0, 0, 0, 0, 14 }, new int[] { 0, 0, 0, 0, 0, 0 }, 0);
		// Fourteen stones go to the store, player 1's six pits, past player 1's store, player 0's
		// six pits (pit 5 refilled), and the fourteenth back into the store. That makes the score
		// 2 and keeps the turn.
		state.playMove(5);
		assertRows(state, new int[] { 1, 1, 1, 1, 1, 1 }, new int[] { 1, 1, 1, 1, 1, 1 });
		assertEquals(2, state.getScore(0));
		assertEquals(0, state.getScore(1));
		assertEquals(0, state.CurrentPlayer());
	}

	@Test
	public void lastStoneInOwnEmptyPitTakesTheOppositePit() throws Exception {
		KalahBoardState.dummymode = true;
		// 13 stones go round and land in the emptied pit, the opposite pit having got one on the way
		KalahBoardState state = board(new int[] { 0, 0, 13, 0, 0, 0 }, new int[] { 0, 0, 3, 0, 0, 0 }, 0);
		state.playMove(2);
		// Three stones go to columns 3 to 5, one to the store, six to row 1 (column 2 going from 3
		// to 4) and three to columns 0 to 2. The landing stone plus the four opposite join the
		// store's one.
		assertEquals(1 + 4 + 1, state.getScore(0));
		assertRows(state, new int[] { 1, 1, 0, 1, 1, 1 }, new int[] { 1, 1, 0, 1, 1, 1 });
		assertEquals(1, state.CurrentPlayer());

		// player 1 lands in its empty pit 3 opposite 2 stones
		state = board(new int[] { 1, 0, 0, 2, 0, 0 }, new int[] { 0, 0, 0, 0, 1, 2 }, 1);
		state.playMove(4);
		// One stone lands in empty column 3 and takes row 0's two there: 2 + 1 = 3.
		assertEquals(3, state.getScore(1));
		assertRows(state, new int[] { 1, 0, 0, 0, 0, 0 }, new int[] { 0, 0, 0, 0, 0, 2 });
		assertEquals(0, state.CurrentPlayer());

		// an empty opposite pit takes nothing
		state = board(new int[] { 0, 0, 0, 0, 1, 0 }, new int[] { 3, 0, 0, 0, 0, 0 }, 0);
		state.playMove(4);
		assertEquals(0, state.getScore(0));
		assertRows(state, new int[] { 0, 0, 0, 0, 0, 1 }, new int[] { 3, 0, 0, 0, 0, 0 });
	}

	@Test
	public void gameEndsWhenARowIsEmptyAndEachSideKeepsItsStones() throws Exception {
		KalahBoardState.dummymode = true;
		KalahBoardState state = board(new int[] { 0, 0, 0, 0, 0, 1 }, new int[] { 2, 0, 0, 3, 0, 0 }, 0);
		assertFalse(state.checkEndGame());
		state.playMove(5);
		// Pit 5's single stone goes to the store and empties row 0.
		assertTrue(state.checkEndGame());
		state.computeFinalScore();
		assertEquals(1, state.getScore(0));
		// Row 1's 2 + 3 stones go to player 1's store, and every pit is cleared.
		assertEquals(5, state.getScore(1));
		assertRows(state, new int[6], new int[6]);
		// the engine asks for the final score more than once
		state.computeFinalScore();
		assertEquals(1, state.getScore(0));
		assertEquals(5, state.getScore(1));

		assertTrue(board(new int[] { 4, 0, 0, 0, 0, 0 }, new int[6], 0).checkEndGame());
		assertFalse(new KalahBoardState(4).checkEndGame());
	}

	@Test
	public void invalidMovesAreRefusedAndLeaveTheBoard() {
		KalahBoardState.dummymode = true;
		KalahBoardState state = board(new int[] { 4, 0, 4, 4, 4, 4 }, new int[] { 4, 4, 4, 4, 4, 4 }, 0);
		assertFalse(state.isValidMove(1));
		assertFalse(state.isValidMove(-1));
		assertFalse(state.isValidMove(6));
		assertTrue(state.isValidMove(0));
		try {
			state.playMove(1);
			// fail throws an AssertionError, which is not an Exception, so it passes the catch
			// below.
			fail("an empty pit was played");
		} catch (Exception expected) {
		}
		assertRows(state, new int[] { 4, 0, 4, 4, 4, 4 }, new int[] { 4, 4, 4, 4, 4, 4 });
		assertEquals(0, state.CurrentPlayer());
		// a copy is a board of its own
		BoardState copy = state.copy();
		assertTrue(copy != state);
		state.setGrid(0, 0, 0);
		// Clearing the original's pit 0 leaves the copy's four stones playable.
		assertTrue(copy.isValidMove(0));
	}
}
