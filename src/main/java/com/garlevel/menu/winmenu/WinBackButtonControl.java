/*
 * Back button for the win menu: a rounded gradient tile with the back icon centred, sized from the
 * close button image. While selected it is drawn scaled by 1.1 about its centre. A release that
 * does not end a drag stops the current sound, plays the menu selection sound and hands control to
 * WinMenu.onBackPressed.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;

public class WinBackButtonControl extends CustomControl {

    int[] GREDIENT_FOR_BACK = { -1048576,
            -6289143 };

    public WinBackButtonControl() {
    }

    public void paint(Canvas g, Paint paint) {
        if(isSelected()){
        	   // save and restore keep the enlargement from carrying over to later drawing on the
        	   // same canvas.
        	   g.save();
        	   g.scale(1.1f, 1.1f, getPreferredWidth()>>1, getPreferredHeight()>>1);
        	   paintDetails(g, paint);
        	   g.restore();
        	   
        }else{
         paintDetails(g,paint);
        }
        
    }

	private void paintDetails(Canvas g, Paint paint) {
		GraphicsUtil
		     .fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), g,
		             paint, GREDIENT_FOR_BACK, false, true,
		             GraphicsUtil.smallRoundRectDivider);

		GraphicsUtil.drawBitmap(g, Constants.BACK_ICON.getImage(), getPreferredWidth() >> 1,
		     getPreferredHeight() >> 1, 80,
		     paint);
	}

    public int getClassCode() {
        return 0;
    }

    public int getPreferredHeight() {
        return Constants.CLOSE_BTN.getHeight();
    }

    public int getPreferredWidth() {
    	// The image is loaded before its width is read.
    	Constants.CLOSE_BTN.loadImage();
        return Constants.CLOSE_BTN.getWidth();
       
    }
    @Override
    public void callpointerRealease(int x, int y) {
    	setSelected(false);
    	// A release that finishes a scroll drag only clears the highlight.
    	if(ScrollableContainer.fromPointerDrag){
    		
    		return;
    	}
        SoundManager.getInstance().stopSound();
        SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
        WinMenu.getInstance().onBackPressed();
    }
    @Override
    public void callpointerDragged(int x, int y) {
    	setSelected(false);
	}
    @Override
    public void callpointerPressed(int x, int y) {
    }
}
