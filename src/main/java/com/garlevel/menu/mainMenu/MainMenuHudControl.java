/*
 * Draws and handles the small coin controls in the heads-up display. Ids 11, 35 and 39 are a
 * free-coins button with a coin icon. Ids 12, 36 and 40 are a coin-count box that shows a plus
 * button and opens the shop, and ids 14 and 23 show the count only. paint, getPreferredWidth and
 * the release handler each check the current game state again (20 is the shop state they compare
 * against), so the same control changes its look and action depending on where it is shown.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class MainMenuHudControl extends CustomControl {
	private static final int[] GRADIENT_FOR_COINSBOX = { 0xFF333333, 0xFF333333 };
	private static final int[] GRADIENT_FOR_FREE_COINS = { 0xFF5BFE00, 0xFF099E00 };
	
	private static final int[] GRADIENT_FOR_COINSBOX_PLUS = { 0xFF5BFE00, 0xFF099E00 };

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	/**
	 * Selection is cleared first, and a release that ends a scroll drag is ignored.
	 */
	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (this.getId()) {
		case 11:
		case 35:
			// The canvas's previous state is stored in FreeCoin before the switch to state 21
			// replaces the current state.
			FreeCoin.PrevousState = MancalaCanvas.getInstance().getPrevious_state();
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			MancalaCanvas.getInstance().setGamestate(21);
			break;
		case 12:
		case 36:
			// The shop opens only when state 20 is not already current and the profile menu is not
			// on its stone or avatar screen. This is the same condition under which paint draws
			// the plus button.
			if ((MancalaCanvas.getGamestate() != 20) && ProfileMenu.getInstacne().isStoneOrAvatarScreen()==false) {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MancalaCanvas.getInstance().setGamestate(20);
			}
			break;
		case 39:
			
			WinMenu.getInstance().onFreePressed();
			
			break;
		case 40:
			if (MancalaCanvas.getGamestate() != 20) {
				WinMenu.getInstance().onShopPressed();
			}
			break;
		}

	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	/**
	 * When selected, the control is drawn 10% larger about its centre and then restored, with no
	 * other difference.
	 */
	@Override
	public void paint(Canvas g, Paint p) {
		if (isSelected()) {
			g.save();
			g.scale(1.1f, 1.1f, this.getPreferredWidth() >> 1, this.getPreferredHeight() >> 1);
			paintCOntrolDetails(g, p);
			g.restore();
		} else {
			paintCOntrolDetails(g, p);
		}

	}

	private void paintCOntrolDetails(Canvas g, Paint p) {

		switch (this.getId()) {
		case 11:
		case 35:
		case 39:
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), g, p,
					GRADIENT_FOR_FREE_COINS, Constants.COIN_ICON.getImage(), true, StringConstants.FREE_CHIPS, MancalaCanvas.GFONT_NOTO_SNSUI,
					true, 0, 16, 256);
			break;
			
		case 12:
		case 23:
		case 36:
		case 40:
			// Outside state 20 and the stone or avatar screen, the two-part box is drawn: the
			// count plus a green plus button. Otherwise only the count is drawn, in green text.
			if(MancalaCanvas.getGamestate() != 20 && ProfileMenu.getInstacne().isStoneOrAvatarScreen()==false){
				/*two setpand Icon and green plus */
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
				GraphicsUtil.fillHorzontalImageAndTextWithTwoGredientRect(0, 0, getPreferredWidth(), g, p,GRADIENT_FOR_COINSBOX, Constants.COINBOXPLUS_IMAGE.getImage(), true,("`" + Coins.getInstance().getCount()), MancalaCanvas.GFONT_NOTO_SNSUI,false, GRADIENT_FOR_COINSBOX_PLUS, 1, 256);
				
			}else{
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
				GraphicsUtil.fillHorzontalTextWithGredientRect(0, 0, getPreferredWidth(), g, p,GRADIENT_FOR_COINSBOX, Constants.COINBOXPLUS_IMAGE.getImage(), true,("`" + Coins.getInstance().getCount()), MancalaCanvas.GFONT_NOTO_SNSUI,0xFF0DEB00/*Color*/, 1, 256);
				
			}
			break;
		case 14:
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			GraphicsUtil.fillHorzontalTextWithGredientRect(0, 0, getPreferredWidth(), g, p,GRADIENT_FOR_COINSBOX, Constants.COINBOXPLUS_IMAGE.getImage(), true,("`" + Coins.getInstance().getCount()), MancalaCanvas.GFONT_NOTO_SNSUI,0xFF0DEB00/*Color*/, 1, 256);
			
			break;
		}

	}

	@Override
	public int getPreferredHeight() {
		switch (this.getId()) {
		case 11:
		case 35:
		case 39:
			return Constants.COIN_ICON.getHeight(); 
		case 12:
		case 14:
		case 23:
		case 36:
		case 40:
			return Constants.COINBOXPLUS_IMAGE.getHeight();
		}
		return 10;
	}

	/**
	 * The coin box is 80 scaled units wide when the plus part is shown, outside state 20 and while
	 * no shop is loading, and 60 otherwise. Count-only ids are always 60, and unknown ids get 10.
	 */
	@Override
	public int getPreferredWidth() {
		switch (this.getId()) {
		case 11:
		case 35:
		case 39: 
			return (Util.getScaleValue(45, Constants.X_SCALE)); 
			
		case 12:
		case 36:
			if(MancalaCanvas.getGamestate() != 20 && MancalaCanvas.loadingShop==false){
				return (Util.getScaleValue(80, Constants.X_SCALE));
			}else{
				return (Util.getScaleValue(60, Constants.X_SCALE));
			}
			
		case 40:
			if(MancalaCanvas.getGamestate() != 20 && MancalaCanvas.loadingShop==false){
				return (Util.getScaleValue(80, Constants.X_SCALE));
			}else{
				return (Util.getScaleValue(60, Constants.X_SCALE));
			}
		case 14:
		case 23:
			return (Util.getScaleValue(60, Constants.X_SCALE));
		}
		return 10;
	}

}
