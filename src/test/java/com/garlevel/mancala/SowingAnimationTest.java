package com.garlevel.mancala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A move played through the engine animates until every stone has landed, and the counts the
 * board shows then are the rules' counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SowingAnimationTest {

	@After
	public void restore() {
		MancalaEngine.processingGame = false;
		MancalaCanvas.showTurn = null;
	}

	private static void animate(MancalaEngine engine) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (MancalaEngine.processingGame && System.currentTimeMillis() < end) {
			MancalaEngine.uimove.updateUi();
			Thread.sleep(33);
		}
		System.out.println("DBG after " + (System.currentTimeMillis() - end + 20000) + " ms");
		for (int i = 0; i < MancalaEngine.uimove.StonesToMove.size(); i++) { Stone s = (Stone) MancalaEngine.uimove.StonesToMove.elementAt(i);
			System.out.println("DBG tomove " + s.getCurRow() + "," + s.getCurCol() + " -> " + s.getNextRow() + "," + s.getNextCol() + " inter " + s.hasReachedIntermediate + " moving " + s.movingStone + " fall " + s.path.hasFall() + " y " + s.path.getY() + " x " + s.path.getX()); }
		for (int i = 0; i < MancalaEngine.uimove.CapturedVector.size(); i++) { Stone s = (Stone) MancalaEngine.uimove.CapturedVector.elementAt(i);
			System.out.println("DBG capt " + s.getCurRow() + "," + s.getCurCol() + " -> " + s.getNextRow() + "," + s.getNextCol() + " inter " + s.hasReachedIntermediate + " moving " + s.movingStone + " fall " + s.path.hasFall() + " y " + s.path.getY()); }
	}

	private static void assertShown(BoardState gs) {
		System.out.println("DBG processing " + MancalaEngine.processingGame + " toMove " + MancalaEngine.uimove.StonesToMove.size() + " captured " + MancalaEngine.uimove.CapturedVector.size() + " end " + UIMove.gameEnd);
		for (int r = 0; r < 2; r++) { StringBuilder b = new StringBuilder("DBG ");
			for (int j = 0; j < 6; j++) b.append(gs.stonesAt(r, j)).append('/').append(gs.getDisplayStonesAt(r, j)).append(' ');
			System.out.println(b); }
		System.out.println("DBG score " + gs.getScore(0) + "/" + gs.getDisplayScore(0) + " " + gs.getScore(1) + "/" + gs.getDisplayScore(1));
		for (int i = 0; i < MancalaEngine.uimove.StonesVector.size(); i++) { Stone s = (Stone) MancalaEngine.uimove.StonesVector.elementAt(i); System.out.print(s.getCurRow() + "," + s.getCurCol() + " "); }
		System.out.println();
		for (int r = 0; r < 2; r++)
			for (int j = 0; j < 6; j++)
				assertEquals("pit " + r + "," + j, gs.stonesAt(r, j), gs.getDisplayStonesAt(r, j));
		assertEquals(gs.getScore(0), gs.getDisplayScore(0));
		assertEquals(gs.getScore(1), gs.getDisplayScore(1));
	}

	@Test
	public void shownCountsFollowTheRules() throws Exception {
		MancalaCanvas canvas = new MancalaCanvas(RuntimeEnvironment.getApplication());
		Constants.port();
		MancalaEngine engine = new MancalaEngine(4, null, "interactive", "interactive");
		canvas.mancalaEngine = engine;
		MancalaCanvas.showTurn = new ShowTurn(null, null, null);
		engine.selectedIndex = 2;
		engine.keyPressed(4);
		animate(engine);
		assertShown(MancalaEngine.gs);
		KalahRulesTest.layout(new int[] { 0, 0, 13, 0, 0, 0 }, new int[] { 0, 0, 3, 0, 0, 0 });
		engine.selectedIndex = 2;
		engine.keyPressed(4);
		animate(engine);
		assertShown(MancalaEngine.gs);
	}
}
