/*
 * A narrow chat control with an up arrow in its top half and a mirrored down arrow in its bottom
 * half, each drawn 10% larger while pressed. A press sets the flag for whichever half it lands in.
 * A drag clears both flags. A release that did not come from a scroll drag moves
 * ChatDesigner.currentPageIndex by one page, kept within the bounds of pagesStatus, and then
 * resets ChatMenu. A rotated strip from the UI image pack is painted along the control's height.
 */
package com.garlevel.menu.chatmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class ChatArrowControl extends CustomControl 
{

	/**
	 * The arrow is inset by this scaled padding on every side; getPreferredWidth adds it twice
	 * around the arrow width.
	 */
	int horiZontalPadding = Util.getScaleValue(4, Constants.X_SCALE);
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (pressedUpArrow)
		{
			canvas.save();
			// The arrow is scaled about its own top-left corner, so it grows right and down from
			// its drawn position.
			canvas.scale(1.1f, 1.1f, horiZontalPadding, horiZontalPadding);
			GraphicsUtil.drawBitmap(canvas, Constants.CHAT_ARROW.getImage(), horiZontalPadding, horiZontalPadding, 0, paint);
			canvas.restore();
		}else{
			GraphicsUtil.drawBitmap(canvas, Constants.CHAT_ARROW.getImage(), horiZontalPadding, horiZontalPadding, 0, paint);
		}
		
		// the down arrow is the up arrow mirrored vertically
		if (pressedDownArrow)
		{
			int x = horiZontalPadding;
			int y = getHeight() - horiZontalPadding;
			canvas.save();
			canvas.scale(1.1f, 1.1f, x, y);
			canvas.save();
			// The -1 vertical scale about (x, y) flips the up-arrow image, so it is drawn upward
			// from y and ends flush with the bottom padding.
			canvas.scale(1.0f, -1.0f, x, y);
			GraphicsUtil.drawBitmap(canvas, Constants.CHAT_ARROW.getImage(),  x, y, 0, paint);
			canvas.restore();
			canvas.restore();
		}else{
			int x = horiZontalPadding;
			int y = getHeight() - horiZontalPadding;
			canvas.save();
			canvas.scale(1.0f, -1.0f, x, y);
			GraphicsUtil.drawBitmap(canvas, Constants.CHAT_ARROW.getImage(),  x, y, 0, paint);
			canvas.restore();
		}
		
		canvas.save();
		// Image 6 is rotated 90 degrees about (its width, 0) and drawn stretched to the control's
		// height, forming a vertical strip.
		canvas.rotate(90, AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6).getWidth(), 0);
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6), AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6).getWidth(), 0, getHeight(), AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6).getWidth(), 0, canvas, paint);
		canvas.restore();
	}

	@Override
	public int getPreferredHeight() {
		// The real height is read through getHeight() elsewhere in this class, so it is set from
		// outside rather than taken from this value.
		return 1;
	}

	@Override
	public int getPreferredWidth() {
		return  ((horiZontalPadding << 1)+Constants.CHAT_ARROW.getImage().getWidth() );
	}

	@Override
	public int getClassCode() {
		return 0;
	}
	
	

	@Override
	public void callpointerPressed(int x, int y) {
		// The control is split at half its height; a press in the top half sets the up flag, and a
		// press in the bottom half sets the down flag.
		if (Util.isInRect(getX(), getY(), getPreferredWidth(), getHeight() >> 1, x, y)){
			pressedUpArrow = true;
		}
		if (Util.isInRect(getX(), getY()+(getHeight() >> 1), getPreferredWidth(), getHeight() >> 1, x, y)){
			pressedDownArrow = true;
		}
		
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
		pressedUpArrow = false;
		pressedDownArrow = false;
	}
	
	boolean pressedUpArrow, pressedDownArrow;

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		
		// Up is checked first, so if both flags are set only the page moves back; at page 0 or the
		// last page the press does nothing.
		if (pressedUpArrow){
			if (ChatDesigner.currentPageIndex > 0){
				ChatDesigner.currentPageIndex--;
				ChatMenu.getInstance().reset();
			}
		}else if (pressedDownArrow){
			if (ChatDesigner.currentPageIndex < (ChatDesigner.pagesStatus.length-1)){
				ChatDesigner.currentPageIndex++;
				ChatMenu.getInstance().reset();
			}
		}
		// Both flags are cleared, so the enlarged arrow returns to normal on the next paint.
		pressedUpArrow = false;
		pressedDownArrow = false;
	}

}
