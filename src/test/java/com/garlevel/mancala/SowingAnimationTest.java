package com.garlevel.mancala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A move played through the engine: KalahBoardState gives the queued stones their pits, and the
 * animation of UIMove and Stone then shows the rules' counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SowingAnimationTest {

	private MancalaEngine engine;

	@Before
	public void setUp() {
		MancalaCanvas canvas = new MancalaCanvas(RuntimeEnvironment.getApplication());
		Constants.port();
		engine = new MancalaEngine(4, null, "interactive", "interactive");
		canvas.mancalaEngine = engine;
		MancalaCanvas.showTurn = new ShowTurn(null, null, null);
		MancalaEngine.processingGame = false;
	}

	@After
	public void restore() {
		MancalaEngine.processingGame = false;
		MancalaCanvas.showTurn = null;
	}

	/** places the stones of a layout on the board and in uimove, as the tutorials do */
	static void layout(int[] row0, int[] row1) {
		MancalaEngine.gs.setToZero();
		MancalaEngine.uimove.removeAllEle();
		int[][] rows = { row0, row1 };
		for (int r = 0; r < 2; r++) {
			for (int j = 0; j < 6; j++) {
				MancalaEngine.gs.setGrid(r, j, rows[r][j]);
				MancalaEngine.gs.setDisplayStonesAt(r, j, rows[r][j]);
				for (int k = 0; k < rows[r][j]; k++)
					MancalaEngine.uimove.StonesVector.addElement(new Stone(r, j, -1, -1, k % 4));
			}
		}
	}

	/** runs the engine's update at the game's 30 frames a second until the move is shown */
	private void animate() throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (MancalaEngine.processingGame && System.currentTimeMillis() < end) {
			MancalaEngine.uimove.updateUi();
			Thread.sleep(33);
		}
		assertFalse("the move's animation did not end", MancalaEngine.processingGame);
	}

	private static void assertShown(BoardState gs) {
		for (int r = 0; r < 2; r++)
			for (int j = 0; j < 6; j++)
				assertEquals("pit " + r + "," + j, gs.stonesAt(r, j), gs.getDisplayStonesAt(r, j));
		assertEquals(gs.getScore(0), gs.getDisplayScore(0));
		assertEquals(gs.getScore(1), gs.getDisplayScore(1));
	}

	@Test
	public void theQueuedStonesLandInSowingOrder() throws Exception {
		engine.selectedIndex = 2;
		engine.keyPressed(4);
		Vector queued = MancalaEngine.uimove.StonesToMove;
		assertEquals(4, queued.size());
		// the last queued stone lands first
		int[][] targets = { { 50, 50 }, { 0, 5 }, { 0, 4 }, { 0, 3 } };
		for (int i = 0; i < 4; i++) {
			Stone stone = (Stone) queued.elementAt(i);
			assertEquals(targets[i][0], stone.getNextRow());
			assertEquals(targets[i][1], stone.getNextCol());
		}
		assertTrue(MancalaCanvas.showTurn.freeTurn);
		assertFalse(MancalaEngine.uimove.playerChanged);
	}

	@Test
	public void theShownCountsFollowTheRules() throws Exception {
		engine.selectedIndex = 2;
		engine.keyPressed(4);
		animate();
		assertShown(MancalaEngine.gs);

		// 13 stones go round, one landing in the pit that is then taken, and end in the emptied pit
		layout(new int[] { 0, 0, 13, 0, 0, 0 }, new int[] { 0, 0, 3, 0, 0, 0 });
		engine.selectedIndex = 2;
		engine.keyPressed(4);
		assertTrue(MancalaEngine.uimove.isCaptured);
		assertFalse(MancalaCanvas.showTurn.freeTurn);
		animate();
		assertEquals(6, MancalaEngine.gs.getScore(0));
		assertShown(MancalaEngine.gs);
		assertTrue(MancalaCanvas.showTurn.captured);
		assertTrue(MancalaEngine.uimove.playerChanged);
	}
}
