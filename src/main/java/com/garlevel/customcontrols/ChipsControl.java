/*
 * A square control that draws a cluster of coin icons. Its preferred width and height are both
 * twice the CHIP_COIN height, and paint lays eight COIN_ICON bitmaps around the middle of that
 * square. A drag clears the selection, and press and release take no action.
 */
package com.garlevel.customcontrols;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class ChipsControl extends CustomControl {

	@Override
	public int getPreferredHeight() {
		return Constants.CHIP_COIN.getHeight()<<1;
	}

	@Override
	public int getPreferredWidth() {
		return Constants.CHIP_COIN.getHeight()<<1;
	}

	@Override
	public void callpointerPressed(int x, int y) {
		
	}

	@Override
	public void callpointerRealease(int x, int y) {
		if (ScrollableContainer.fromPointerDrag) {
			
		}
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	/**
	 * Every coin is placed relative to the centre (w/2, w/2), stepping by half or whole icon
	 * widths. With a CHIP_COIN height of 20 the preferred width is 40 and the centre is (20,20).
	 * With an icon 16 wide, the second coin lands at (28,28), the third at (36,20) and the last at
	 * (4,20).
	 */
	@Override
	public void paint(Canvas canvas, Paint paint) {
		
		
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(),  getPreferredWidth()>>1, getPreferredWidth()>>1, 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(),(getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1), 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1),  getPreferredWidth()>>1, 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1),(getPreferredWidth()>>1)-(Constants.COIN_ICON.getWidth()>>1), 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1)-(Constants.COIN_ICON.getWidth()>>1),  getPreferredWidth()>>1, 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1)-Constants.COIN_ICON.getWidth() , (getPreferredWidth()>>1)-(Constants.COIN_ICON.getWidth()>>1), 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1)-Constants.COIN_ICON.getWidth()    , (getPreferredWidth()>>1)+(Constants.COIN_ICON.getWidth()>>1), 80);
		GraphicsUtil.drawBitmap(canvas,Constants.COIN_ICON.getImage(), (getPreferredWidth()>>1)-Constants.COIN_ICON.getWidth() , getPreferredWidth()>>1, 80);
		
	
	}


	/**
	 * Returns 2, while FlagControl returns 1, so the two controls report different codes.
	 */
	@Override
	public int getClassCode() {
		return 2;
	}

}
