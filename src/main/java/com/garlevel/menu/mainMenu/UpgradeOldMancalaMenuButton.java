/*
 * Provides an OK button (id 38) that draws a green rounded gradient with an OK label. It is 45 by
 * 23 scaled units and is drawn 10% larger while selected. A tap (a release that does not end a
 * drag) plays the selection sound. It shows GameActivity's progress bar only when
 * ProfileMenu.USER_CODE has more than two characters.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class UpgradeOldMancalaMenuButton extends CustomControl{
	
	public static final int[] GRADIENT_FOR_RESUME = {0xFF0DEB00, 0xFF0AA407}; 
	public static final int[] GRADIENT_FOR_RESTART = {0xFF00AFEB, 0xFF0662A9}; 
	public static final int[] GRADIENT_FOR_QUIT = {0xFFF00000, 0xFFA00909}; 
	
	

    public UpgradeOldMancalaMenuButton() {
    }
    
    
    public void paint(Canvas canvas, Paint paint) {
    	if (isSelected()) {
			canvas.save();
			// This control scales by 1.1 when selected, where the other menu buttons use 1.05.
			canvas.scale(1.1f, 1.1f, (getPreferredWidth() >> 1), (getPreferredHeight() >> 1));
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {

			paintCOntrolDetails(canvas, paint);
		}
    }
    private void paintCOntrolDetails(Canvas canvas, Paint paint){

    	// Colour index 0 is set on the shared font before the label is drawn.
    	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
		switch (getId()) {
		case 38: // OK button
			GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_RESUME, false, true, GraphicsUtil.smallRoundRectDivider);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.OK, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
			break;
		}
	
    }
    
    
    
    @Override
	public int getPreferredHeight() {
    	// Width and height both return 0 for any id other than 38.
    	switch (getId()) {
		case 38:
			return Util.getScaleValue(23, Constants.Y_SCALE);
		}
		return 0;
	}
    @Override
	public int getPreferredWidth() {
    	switch (getId()) {
		case 38:
			return Util.getScaleValue(45, Constants.X_SCALE);
		}
		return 0;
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
		switch (getId())
		{
			case 38:
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// The progress bar needs at least three characters in USER_CODE: a two-character
				// code plays the sound but shows nothing.
				if(ProfileMenu.USER_CODE.length() > 2){
					GameActivity.getInstance().showProgressBar();
				}
			
			
		}
			
	}
	
	
	
	public void callpointerPressed(int x, int y) {
		
	}

	/**
	 * Moving the pointer clears the selection, dropping the enlarged look.
	 */
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

}
