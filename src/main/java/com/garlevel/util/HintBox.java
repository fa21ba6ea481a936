/*
 * Shows hint text in a ScrollableBox sized from the game canvas and centred on screen when
 * painted, passing pointer and key input straight to that box. setText must run before paint or
 * any input call, since the box is only created there.
 */
package com.garlevel.util;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.Constants;
import com.garlevel.mancala.CustomCanvas;
import com.garlevel.mancala.MancalaCanvas;

public class HintBox{	
	private static final int PADDING_X = 2;
	private static final int PADDING_Y = 5;

	
	ScrollableBox scrollableBox;
	CustomCanvas parent;
	private int maxHeight;
	
	public HintBox(CustomCanvas parent) {
		this.parent = parent;
	}
	
	
	public void setText(String text){
		// The two padding terms cancel, so the height limit starts at three quarters of the canvas
		// height.
		maxHeight = GameCanvas.getHeight()*3/4 + PADDING_Y * 2 - PADDING_Y * 2 ;
		MancalaCanvas.getInstance();
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
		MancalaCanvas.getInstance();
		scrollableBox = new ScrollableBox(text, MancalaCanvas.GFONT_NOTO_SNSUI, GameCanvas.getWidth()*3/4-PADDING_X*2, maxHeight, null, 16);
		// Text shorter than the limit shrinks the box to its actual height plus half a font line;
		// a full font line more is then added when setting the height.
		if(scrollableBox.getActualHeight() < maxHeight){
			maxHeight = scrollableBox.getActualHeight() + MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight()/2;
		}
		scrollableBox.setHeight(maxHeight + MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight());
		
	}
	
	public void paint(Canvas canvas, Paint paint){
		int height = PADDING_Y*2  + scrollableBox.getOrigionalHeight();
		int x = (Constants.SCREEN_WIDTH  - scrollableBox.getWidth())>>1;
		int y = (Constants.SCREEN_HEIGHT - height)>>1;
		scrollableBox.paint(canvas, x, y, paint);
		
	}
	
	public void pointerPressed(int x, int y){
		scrollableBox.pointerPressed(x, y);
	}
	
	public void pointerDragged(int x, int y){
		scrollableBox.pointerDragged(x, y);
	}
	
	public void keyPressed(int key){
		scrollableBox.keyPressed(key);
	}
	

}
