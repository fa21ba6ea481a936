/*
 * Shows a wrapped text message in a white rounded box with a dark border and, for two specific
 * control ids, a pointer arrow. setMessege wraps the text, stores the lines and computes the size
 * that getPreferredWidth and getPreferredHeight report. It should run before the first paint,
 * since until then the size is zero and the line array is null. resetMessege hides the control
 * without clearing the stored lines.
 */
package com.garlevel.menu.winmenu.onlineMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;

public class WinMessegeControl extends CustomControl {
	int controlHeight;
	int controlWidth;
	int messegeBoxColor = 0xFFFFFFFF;
	int border = 0xCC000000;
	/**
	 * Fixed box width before padding, scaled to the screen's horizontal scale.
	 */
	int staticWidth = Util.getScaleValue(50,Constants.X_SCALE);
	
	String messege[];
	int messegePadding =Util.getScaleValue(4,Constants.Y_SCALE);

	public void setMessege(String messege) {
		
		// With staticWidth 50 and padding 4, the control is 58 wide, while text wraps to 42. The
		// height is the padding plus one font height per wrapped line, so 3 lines of height 12
		// give 40.
		controlWidth = staticWidth + (messegePadding << 1);
		// calculate height
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(4);
		String messageBox[] = MancalaCanvas.GFONT_NOTO_SNSUI.getBoxString(messege, staticWidth - (messegePadding << 1), -1);
		controlHeight = (messegePadding) + (messageBox.length * MancalaCanvas.GFONT_NOTO_SNSUI.getFontHeight());

		this.messege = messageBox;
		setVisible(true);
		// Turned back off by resetMessege, so only a showing message takes part in the parent's
		// wrap-size calculation.
		setSkipParentWrapSizeCalc(false);
	}

	public void resetMessege(String messege) {
		setVisible(false);
		setSkipParentWrapSizeCalc(true);
	}

	@Override
	public int getPreferredHeight() {
		return controlHeight;
	}

	@Override
	public int getPreferredWidth() {
		return controlWidth;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(messegeBoxColor);
		// The corner radius scales with the box height, so taller messages get rounder corners.
		GraphicsUtil.fillRoundRect(0, 0, getPreferredWidth(), getPreferredHeight(), getPreferredHeight() / GraphicsUtil.smallRoundRectDivider, getPreferredHeight()
				/ GraphicsUtil.smallRoundRectDivider, canvas, paint);
		// The paint is reset and smoothing is switched on before the text, so the fill colour does
		// not carry over into the glyphs.
		paint.reset();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(4);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, messege, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);

		paint.setColor(border);
		GraphicsUtil.drawRoundRect(0, 0, getPreferredWidth(), getPreferredHeight(), getPreferredHeight() / GraphicsUtil.smallRoundRectDivider, getPreferredHeight()
				/ GraphicsUtil.smallRoundRectDivider, canvas, paint);
		
		// Id 53 flips the arrow vertically about y 1 at the box's horizontal centre. Id 52 also
		// mirrors it horizontally, so the two ids get arrows facing opposite ways.
		if(getId() == 53)
		{
			int centerX = getPreferredWidth() >> 1;
			canvas.save();
			canvas.scale(1, -1, centerX, 1);
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW)
					.render(canvas, centerX , 1, AnimGroupHandler.getUiAnimGroup(), paint, false);
			canvas.restore();
		}
		else if ( getId() == 52)
		{
			int centerX = getPreferredWidth() >> 1;
			canvas.save();
			canvas.scale(-1, -1, centerX, 1);
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_CHAT_ARROW)
					.render(canvas, centerX , 1, AnimGroupHandler.getUiAnimGroup(), paint, false);
			canvas.restore();
		}
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

}
