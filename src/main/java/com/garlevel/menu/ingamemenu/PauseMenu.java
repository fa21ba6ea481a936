/*
 * Draws one pause button near a bottom corner of the screen and, on a tap inside it, opens the
 * in-game menu. load fixes two positions, one at the bottom-right and one at the bottom-left at
 * the same height, and getX and getY choose between them from the tutorial mode flags. A press
 * inside marks the button pressed; a release inside while pressed resets InGameMenu, stops the
 * title track and sets game state 9. load must run before paint or hit tests, since the positions
 * are 0 until then.
 */
package com.garlevel.menu.ingamemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.mainMenu.SettingsLoginControl;
import com.garlevel.miniframework.Util;
import com.garlevel.util.SoundManager;

public class PauseMenu implements MenuImplementor {

	static PauseMenu instance;

	/**
	 * Position used in normal play; newX and newY hold the position used in tutorial modes.
	 */
	int x;
	int y;

	int newX;
	int newY;

	public static PauseMenu getInstance() {
		if (instance == null)
			instance = new PauseMenu();
		return instance;
	}

	@Override
	public void load() {
		// With margin m and button width w, x = SCREEN_WIDTH - m - w, e.g. 1280 - 6 - 65 = 1209;
		// both margins use Y_SCALE, so the gap is scaled the same way on both axes.
		x = Constants.SCREEN_WIDTH - Util.getScaleValue(6, Constants.Y_SCALE) - getWidth();
		y = Constants.SCREEN_HEIGHT - Util.getScaleValue(6, Constants.Y_SCALE) - getHeight();
		newX = Util.getScaleValue(6, Constants.Y_SCALE) ;
		newY = y;
	}

	@Override
	public void reset() {

	}

	/**
	 * Button size is 130% of the close-button image with integer division, e.g. an image 51 high
	 * gives 6630 / 100 = 66.
	 */
	public int getHeight() {
		return Constants.CLOSE_BTN.getImage().getHeight() * 130 / 100;
	}

	public int getWidth() {
		return Constants.CLOSE_BTN.getImage().getWidth() * 130 / 100;
	}

	@Override
	public void update() {

	}

	/**
	 * Set only by a press inside the button and cleared on every release; it selects the enlarged
	 * drawing.
	 */
	boolean isPausePressed = false;

	@Override
	public void paint(Canvas g, Paint mPaint) {
		mPaint.setAlpha(255);

		if (isPausePressed) {
			g.save();

			// The pivot is the button's top-left corner, so the pressed button grows right and
			// down.
			g.scale(1.05f, 1.05f, getX(), getY());

			GraphicsUtil.fillGradientRect(getX(), getY(), getWidth(), getHeight(), g, mPaint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, true, GraphicsUtil.smallRoundRectDivider);
			mPaint.setAlpha(255);
			GraphicsUtil.drawBitmap(g, Constants.PAUSE_IMAGE.getImage(), getX() + (getWidth() >> 1), getY() + (getHeight() >> 1), 80, mPaint);
			g.restore();
		} else {
			GraphicsUtil.fillGradientRect(getX(), getY(), getWidth(), getHeight(), g, mPaint, SettingsLoginControl.GRADIENT_FOR_FACEBOOK, false, true, GraphicsUtil.smallRoundRectDivider);
			mPaint.setAlpha(255);

			GraphicsUtil.drawBitmap(g, Constants.PAUSE_IMAGE.getImage(), getX() + (getWidth() >> 1), getY() + (getHeight() >> 1), 80, mPaint);
		}

	}

	// tutorial modes show the button at the left side
	private int getX() {
		if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy)
			return newX;
		return x;
	}

	private int getY() {
		if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy)
			return newY;
		return y;
	}

	@Override
	public boolean pointerPressed(int pointerX, int pointerY) {

		// The hit test uses the same getX and getY as painting, so the touch area follows the
		// button between its two positions.
		if (Util.isInRect(getX(), getY(), getWidth(), getHeight(), pointerX, pointerY)) {
		    if(!Constants.IS_PLAYIN_ONLINE) {
		        // Offline, the ad call happens on press, before the release decides whether the
		        // menu opens.
		        MancalaCanvas.getInstance().setAdsAtPause();
		    }
			isPausePressed = true;
			return true;
		}
		return false;
	}

	@Override
	public boolean pointerReleased(int pointerX, int pointerY) {
		if (isPausePressed) {

			// The menu opens only when the press started inside and the release is also inside; a
			// press elsewhere followed by a release inside does nothing.
			if (Util.isInRect(getX(), getY(), getWidth(), getHeight(), pointerX, pointerY)) {
			    
			    SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				if(Constants.IS_PLAYIN_ONLINE) {
				    InGameMenu.getInstance().reset();
                    SoundManager.getInstance().stopTitleTrack();
                    MancalaCanvas.getInstance().setGamestate(9);
                } else {
                    InGameMenu.getInstance().reset();
                    SoundManager.getInstance().stopTitleTrack();
                    MancalaCanvas.getInstance().setGamestate(9);
                }
				isPausePressed = false;

				return true;
			}
			
		}
		// Any other release cancels the press, so sliding off the button before lifting does not
		// open the menu.
		isPausePressed = false;

		return false;

	}

	@Override
	public boolean pointerDragged(int pointerX, int pointerY) {
		// Drags are never consumed here.
		return false;
	}

}
