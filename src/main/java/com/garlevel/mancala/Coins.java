/*
 * Keeps the player's coin total and win-coin total in a lazily created singleton, mirrored in
 * GlobalStorage under the keys "Coins" and "WinCoins". The add and subtract methods update the
 * in-memory value, clamp it at zero and write it back, so memory and storage stay in step. It also
 * paints the offline difficulty label.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.util.GlobalStorage;

public class Coins {
	private int count;
	private int winCoinCount;

	private Coins() { 
		// The stored value is unboxed directly, so a "Coins" entry must exist before the first
		// getInstance call.
		count = (Integer) GlobalStorage.getInstance().getValue("Coins");
	}

	private static Coins instance;

	/**
	 * Created on the first call; later calls return the same object, whose count was read from
	 * storage at that moment.
	 */
	public static Coins getInstance() {
		if (instance == null) {
			instance = new Coins();
		}
		return instance;
	}

	public int getCount() {
		return count;
	}

	public int getWinCoinCount() {
		return winCoinCount;
	}

	public void reset() {
		ScrollableContainer container = MancalaCanvas.getInstance().shopContainer;
	}

	/**
	 * Reloads both totals from storage, skipping any key with no value so the current count is
	 * kept.
	 */
	public void loadCoinRms() {

		if (GlobalStorage.getInstance().getValue("Coins") != null) {
			setCount((Integer) GlobalStorage.getInstance().getValue("Coins"));
		}

		if (GlobalStorage.getInstance().getValue("WinCoins") != null) {
			setWinCoinCount((Integer) GlobalStorage.getInstance().getValue(
					"WinCoins"));
		}

	}

	/**
	 * Adds to the stored total rather than the in-memory count, clamps at zero through setCount,
	 * then writes back; for example a stored 30 plus −50 saves 0.
	 */
	public void addToCount(int count) {
		setCount(((Integer) GlobalStorage.getInstance().getValue("Coins"))
				+ count);
		reset();
		GlobalStorage.getInstance().addValue("Coins", getCount());
	}

	public void addToWinCount(int count) {
		setWinCoinCount(((Integer) GlobalStorage.getInstance().getValue(
				"WinCoins"))
				+ count);
		GlobalStorage.getInstance().addValue("WinCoins", getWinCoinCount());

	}

	/**
	 * Subtracts from the in-memory count instead of the stored one; 10 minus 25 clamps to 0 before
	 * it is saved.
	 */
	public void subFormCount(int count) {
		setCount(getCount() - count);
		GlobalStorage.getInstance().addValue("Coins", getCount());
		reset();
	}

	public void paint(Canvas g, Paint PaintObject) {
		if (!Constants.IS_PLAYIN_ONLINE) {
			PaintObject.setColor(0x99000000);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);

			// The box width and the label's x are both taken from the width of " Medium ", so the
			// box keeps the same size whichever mode is selected.
			GraphicsUtil.fillRect(0, 0, MancalaCanvas.GFONT_NOTO_SNSUI
					.getStringWidth(" Medium "), MancalaCanvas.GFONT_NOTO_SNSUI
					.getFontHeight()
					+ Util.getScaleValue(2, Constants.Y_SCALE), g ,PaintObject);

			// Modes 0, 1 and 2 draw Easy, Medium and Hard; any other value draws the box with no
			// label.
			if (MancalaCanvas.getInstance().getSelectmode() == 0) {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, " Easy ",
						MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Medium ") >> 1,
						MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() >> 1, 272 ,PaintObject);
			}

			else if (MancalaCanvas.getInstance().getSelectmode() == 1) {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, " Medium ",
						MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Medium ") >> 1,
						MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() >> 1, 272 ,PaintObject);
			}

			else if (MancalaCanvas.getInstance().getSelectmode() == 2) {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(g, " Hard ",
						MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(" Medium ") >> 1,
						MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight() >> 1, 272 ,PaintObject);
			}
		}
	}

	/**
	 * The award equals player 0's score on the engine's board state, whatever the outcome.
	 */
	public void updateCoins(boolean won) {
		this.addToCount(MancalaEngine.gs.score[0]);
	}

	/**
	 * Negative values clamp to 0, so the stored total never goes below zero.
	 */
	public void setCount(int count) {
		this.count = count;
		if (this.count < 0) {
			this.count = 0;
		}
	}

	public void setWinCoinCount(int winCoinCount) {
		this.winCoinCount = winCoinCount;
		if (this.winCoinCount < 0) {
			this.winCoinCount = 0;
		}
	}

}
