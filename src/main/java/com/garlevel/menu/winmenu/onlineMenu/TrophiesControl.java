/*
 * Draws a fixed-size box holding the trophy image and the player's current trophy count for the
 * online club chosen in ClubDesigner. The count is read from ProfileMenu on every paint, so the
 * box follows changes without a setter. Its touch callbacks do nothing.
 */
package com.garlevel.menu.winmenu.onlineMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Util;

public class TrophiesControl extends CustomControl {

	/**
	 * Both stops are equal, so the box renders as one solid colour.
	 */
	private static final int[] GRADIENT_FOR_COINSBOX = { 0xff333333, 0xff333333 };

	@Override
	public void paint(Canvas canvas, Paint paint) {
		int clubID =ClubDesigner.getOnlineClubSelected();
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
		GraphicsUtil.fillHorzontalScaledImageAndTextWithGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_COINSBOX, Constants.TROPHY.getImage(), true, "" + ProfileMenu.getInstacne().getCURRENT_TROPHIES(clubID), MancalaCanvas.GFONT_NOTO_SNSUI, 130, 0, 16, 256);

	}

	@Override
	public int getPreferredHeight() {
		// Height follows the trophy image, while width is 50 design units scaled by X_SCALE.
		return Constants.TROPHY.getHeight();
	}

	@Override
	public int getPreferredWidth() {
		return Util.getScaleValue(50, Constants.X_SCALE);
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

	}

}
