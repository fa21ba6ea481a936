/*
 * Wraps a string into lines that fit a width and draws them over a filled, bordered box. Drawing
 * happens only in game states 6, 7, 14 and 16. When the wrapped text is taller than the box, a
 * band at the top and one at the bottom are kept for arrow bitmaps. The text then shows through a
 * clipped window between them and is moved by vertical drags. scrolledY runs from 0 down to
 * -maxScrolledY. paint records where it drew, and pointerDragged uses that position for hit
 * testing.
 */
package com.garlevel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.gtantra.LineEnumeration;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;

public class ScrollableBox {
	private static final int ARROW_PADDING = 2;
	public String[] text;
	private GFont font;
	private int width;
	private int height;
	
	/**
	 * Zero or negative: -n shifts the text up n pixels.
	 */
	private int scrolledY;
	private int maxScrolledY;
	private int padding;

	private int origionalHeight;
	private Bitmap downArrow;
	private int startY;

	private int lastY;

	/**
	 * Full height of the wrapped text, line count times font height; the constructor's parameter
	 * of the same name is a different value.
	 */
	private int actualHeight;

	private int anchor;

	private int stringheight;

	private boolean isScrollable;

	private int paintX;
	private int paintY;
	/**
	 * Example: box 100, arrow 10 px high, text 200. The box scrolls, the visible height is 100 -
	 * (2*2 + 10*2) = 76, startY is 12 and maxScrolledY is 124. When the box does not scroll,
	 * maxScrolledY is zero or negative.
	 */
	public ScrollableBox(String text, GFont font , int actualWidth, int actualHeight, Bitmap arrow , int anchor) {
		padding = Util.getScaleValue(4, Constants.Y_SCALE);
		this.font = font;
		LineEnumeration lineEnumeration = new LineEnumeration(font, text, actualWidth);
		this.text =lineEnumeration.wrapText(text, actualWidth); 
		this.origionalHeight = actualHeight;
		this.actualHeight = this.text.length * font.getFontHeight() ;
		stringheight = padding+ this.actualHeight;
		this.anchor = anchor;
		if(actualHeight< this.actualHeight){
			isScrollable = true;
			startY = ARROW_PADDING+arrow.getHeight();
			actualHeight = actualHeight -( ARROW_PADDING*2 + (arrow.getHeight()<<1));
		}
		this.width = actualWidth;
		this.height =  actualHeight;
		this.downArrow = arrow; 
		this.maxScrolledY = this.actualHeight - actualHeight; 

		// A scrolling box keeps one anchor bit, and later checks win: 16 over 2, 2 over 1. With
		// none of these bits set, the anchor is unchanged.
		if(isScrollable){
			if((anchor & 1) != 0){
				anchor = 1;
			}
			if((anchor & 2) != 0){
				anchor = 2;
			}
			
			if((anchor & 16) != 0){
				anchor = 16;
			}
			this.anchor = anchor;
		}
	}

	/**
	 * Recomputes scrolling for a new box height and pulls scrolledY back into the new range, so a
	 * box that shrinks or grows never shows past the text's end.
	 */
	public void setHeight(int actualHeight){
		origionalHeight = actualHeight;
		if(origionalHeight< this.actualHeight){
			isScrollable = true;
			startY = ARROW_PADDING+downArrow.getHeight();
			actualHeight = actualHeight -( ARROW_PADDING*2 + (downArrow.getHeight()<<1));
		}else{
			isScrollable = false;
			startY= 0;
		}
		this.height =  actualHeight;
		this.maxScrolledY = this.actualHeight - actualHeight; 
		if(!isScrollable){
			scrolledY = 0;
		}else if(scrolledY < -maxScrolledY){
			scrolledY = -maxScrolledY;
		}
	}
	public void paint(Canvas canvas, int ax, int ay, Paint paint) {
		// Saved so pointer events can test against the box's last drawn position.
		this.paintX = ax;
		this.paintY = ay;
		Rect rect = canvas.getClipBounds();
		int px = rect.left;
		int py = rect.top;
		int w = rect.width();
		int h = rect.height();
		if (MancalaCanvas.getGamestate() == 7||MancalaCanvas.getGamestate() == 14||
			MancalaCanvas.getGamestate() == 16||MancalaCanvas.getGamestate() == 6) {
		 	
			paint.setColor(0xcc000000);
			GraphicsUtil.fillRect(ax, ay, width, origionalHeight + padding, canvas, paint);
			
 
			paint.setColor(0);
			if (MancalaCanvas.getGamestate() == 7||MancalaCanvas.getGamestate() == 14||
					MancalaCanvas.getGamestate() == 16) {
				 paint.setColor(0xfffd5200);
				 
			}
			
			if (MancalaCanvas.getGamestate() != 6) {
				for (int i = 1; i < 2; i++) {
					for (int j = 0; j <= 5; j++) { 
						GraphicsUtil.drawRect(ax + i, ay + i, width - 2 * i, origionalHeight + padding - 2 * i, canvas, paint);
	 				
					}
				}

			}else{
				paint.setColor(0);

				GraphicsUtil.drawRect(ax, ay, width  , origionalHeight + padding , canvas, paint);

			}
			if(isScrollable){
				// The top arrow appears once the text has moved up; the bottom arrow appears while
				// text is still hidden below.
				if(scrolledY<0)
					GraphicsUtil.drawRegion(canvas, downArrow, ax + ((width - downArrow.getWidth())  >> 1), ay, 2, 0);
				
				if(scrolledY>-maxScrolledY)
					GraphicsUtil.drawBitmap(canvas, downArrow, ax + ((width - downArrow.getWidth())  >> 1), ay + origionalHeight - downArrow.getHeight(), 0);
				
			}
			canvas.save();
			// The clip limits the text to the band between the arrows, so shifted lines do not
			// draw over them.
			canvas.clipRect(ax, ay + startY, ax + width, ay + +startY + height);
			
			canvas.translate(0, scrolledY);
			font.setColor(0);
			font.drawPage(canvas, text, ax , ay + startY+padding, width, height, anchor , paint);
 			
			canvas.translate(0, -scrolledY);
			canvas.restore();

		}
	}
	
	public boolean isIsScrollable() {
		return isScrollable;
	}
	public int getWidth(){
		return width;
	}
	
	public int getActualHeight(){
		return actualHeight;
	}
	public int getOrigionalHeight(){
		return origionalHeight;
	}

	
	public void keyPressed(int keyCode) {
		if(!isScrollable)
			return;
	}

	public void pointerPressed(int x , int y) {
		if(!isScrollable)
			return;
		// Recorded so the first drag measures from the press point.
		this.lastY = y;
		boolean collide1 = Util.isInRect(paintX, paintY ,width,downArrow.getHeight(), x, y);
		boolean collide2 = Util.isInRect(paintX, paintY+origionalHeight-downArrow.getHeight() ,width,downArrow.getHeight(), x, y);

	}

	public void pointerDragged(int x , int y) {
		if(!isScrollable)
			return;
		int dragOffet = y- lastY;
		// Updated before the hit test, so a drag that leaves and re-enters the box does not jump.
		lastY = y;
		boolean collide = Util.isInRect(paintX, paintY ,width,origionalHeight, x, y);
		if(!collide)
			return;
		scrolledY += dragOffet;
		// Example: maxScrolledY 124, scrolledY -120, a drag of -10 gives -130, which is clamped to
		// -124.
		if(scrolledY< -maxScrolledY){
			scrolledY = -maxScrolledY;
		}else if(scrolledY>0){
			scrolledY = 0;
		}
	}

}
