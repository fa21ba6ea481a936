/*
 * Provides a shop button (id 14) that draws the shop image and label with a flat dark fill and a
 * green second gradient. When selected it draws 5% larger around its centre. A tap (a release not
 * ending a drag) plays the selection sound, clears the online-play flag and switches the game to
 * state 20.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class ShopControl extends CustomControl {
	/**
	 * Both entries are the same grey, so this gradient renders as a flat fill.
	 */
	private static final int[] GRADIENT_FOR_GOOGLE = { 0xff333333, 0xff333333 };
	private static final int[] GRADIENT_FOR_COINSBOX_PLUS = { 0xFF5BFE00, 0xFF099E00 };
	/** Control **/
	int customWidth = Util.getScaleValue(40, Constants.X_SCALE);

	public ShopControl() {
	}

	public void paint(Canvas canvas, Paint paint) {
		if (isSelected()) {
			canvas.save();
			// The pivot at half width and half height scales the button about its centre.
			canvas.scale(1.05f, 1.05f, (getPreferredWidth() >> 1), (getPreferredHeight() >> 1));
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {

			paintCOntrolDetails(canvas, paint);
		}
	}

	void paintCOntrolDetails(Canvas canvas, Paint paint) {

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		switch (getId()) {
		case 14: // shop
			GraphicsUtil.fillHorzontalImageAndTextWithTwoGredientRect(0, 0, getPreferredWidth(), canvas, paint, GRADIENT_FOR_GOOGLE, Constants.SHOP_IMAGE.getImage(), true, StringConstants.SHOP, MancalaCanvas.GFONT_NOTO_SNSUI, false, GRADIENT_FOR_COINSBOX_PLUS,
					16, 256);
			break;
		default:
			break;
		}

	}

	@Override
	public int getPreferredHeight() {
		// Height comes from the shop image, so it scales with that asset; any other id gives 0.
		switch (getId()) {
		case 14:
			return Constants.SHOP_IMAGE.getImage().getHeight();
		default:
			break;
		}
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		return customWidth;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (getId()) {
		case 14:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			// The online flag is reset before the state change, so the shop state starts with
			// online play off.
			Constants.IS_PLAYIN_ONLINE = false;
			MancalaCanvas.getInstance().setGamestate(20);
			break;

		}

	}

	public void callpointerPressed(int x, int y) {
	}

	/**
	 * Dragging clears the selection so the button returns to normal size.
	 */
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

}
