/*
 * A fixed-size price button for unlocking the current chat page, showing coinsToDeduct over a
 * rounded gradient background. It is drawn 10% larger about its centre while selected. A release
 * that did not end a scroll drag spends the coins if the player has enough, unlocks
 * ChatDesigner.currentPageIndex and asks ChatMenu to remove this button. Otherwise it shows a
 * toast.
 */
package com.garlevel.menu.chatmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.mainMenu.SettingsLoginControl;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;

public class ChatBuyControl extends CustomControl {

	
	/**
	 * The cost shown on the button and taken on purchase; it stays 0 until setCoinsToDeduct is
	 * called.
	 */
	int coinsToDeduct;
	
	/**
	 * The size is scaled once at construction and stored as both the actual and the preferred
	 * size.
	 */
	int customWidth = Util.getScaleValue(50, Constants.X_SCALE);
	int customHeight = Util.getScaleValue(20, Constants.Y_SCALE);
	
	public ChatBuyControl() {
		setWidth(customWidth);
		setHeight(customHeight);
	}
	
	public void setCoinsToDeduct(int coinsToDeduct) {
		this.coinsToDeduct = coinsToDeduct;
		
	}
	
	public int getCoinsToDeduct() {
		return coinsToDeduct;
		
	}
	
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (isSelected()){
			canvas.save();
			canvas.scale(1.1f, 1.1f, getPreferredWidth()>>1, getPreferredHeight()>>1);
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, true, GraphicsUtil.smallRoundRectDivider);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "`"+coinsToDeduct, getPreferredWidth()>>1, getPreferredHeight()>>1, 0x100|0x10, paint);
			canvas.restore();
		}else{
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, SettingsLoginControl.GRADIENT_FOR_GOOGLE, false, true, GraphicsUtil.smallRoundRectDivider);
			// The font colour is set only on the unselected path; the selected path uses whatever
			// colour the font already holds.
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "`"+coinsToDeduct, getPreferredWidth()>>1, getPreferredHeight()>>1, 0x100|0x10, paint);
		}
	}

	@Override
	public int getPreferredHeight() {
		return customHeight;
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
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		// An exact balance is enough: with 500 coins and a price of 500 the purchase goes through
		// and leaves 0.
		if (Coins.getInstance().getCount()>=coinsToDeduct){
			Coins.getInstance().subFormCount(coinsToDeduct);
			// The unlock applies to whichever page is current, not to a page stored in this
			// button.
			ChatDesigner.unlockCurrentChatPage();
			ChatMenu.getInstance().removeBuyControl(this);
		}else{
			GameActivity.getInstance().showToast("Not enough Chips Available.");
		}
	}

}
