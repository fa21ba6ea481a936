/*
 * Provides a small on/off switch for sound effects (24), music (21) or vibration (27), chosen by
 * getId(). Painting draws only the knob. In the off state it is a red gradient at the right end
 * labelled OFF, and in the on state a green gradient at the left end labelled ON. A release that
 * is not the end of a drag plays the selection sound and flips the matching setting. Unlike the
 * other menu buttons, this control is never drawn enlarged when selected.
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

public class SettingsToggleControl extends CustomControl{
	
	int barGredientColors [] = {0xff404b4b, 0xffffffff};
	int onGredientColors [] = {0xFF0DEB00, 0xFF0AA407}; 
	int offGredientColors [] = {0xFFF00000, 0xFFA00909}; 
	/**Control**/
	int buttonWidth = Util.getScaleValue(18, Constants.X_SCALE);
	int customWidth = Util.getScaleValue(40, Constants.X_SCALE);
	int customHeight = Util.getScaleValue(15, Constants.Y_SCALE);
	
	
	public SettingsToggleControl() {
    }
    
    
    public void paint(Canvas canvas, Paint paint) {
    	paintCOntrolDetails(canvas, paint);
    }
    void paintCOntrolDetails(Canvas canvas, Paint paint){

    	// Colour index 1 is set on the shared static font before each paint.
    	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		switch (getId()) {
		case 24: // sound effects
			// SoundManager is asked on every paint, so the knob follows a toggle on the next frame
			// without any state kept in this control.
			if (SoundManager.getInstance().isSoundOff()) {
				GraphicsUtil.fillGradientRect(getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(),canvas, paint, offGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.OFF, getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(), 272, paint);
			}else{
				GraphicsUtil.fillGradientRect(0, 0, buttonWidth, getPreferredHeight(),canvas, paint, onGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				// The ON label box is shifted left by one scaled unit.
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.ON, -Util.getScaleValue(1, Constants.X_SCALE), 0, buttonWidth, getPreferredHeight(), 272, paint);
			}
			break;

		case 21: // music
			if (SoundManager.getInstance().isMusicOff()) {
				GraphicsUtil.fillGradientRect(getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(),canvas, paint, offGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.OFF, getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(), 272, paint);
			}else{
				GraphicsUtil.fillGradientRect(0, 0, buttonWidth, getPreferredHeight(),canvas, paint, onGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.ON, -Util.getScaleValue(1, Constants.X_SCALE), 0, buttonWidth, getPreferredHeight(), 272, paint);
			}
			break;
		case 27: // vibration
			// Vibration state comes from the VIBRATE_INDEX entry of getSetttingsDisbaled(). True draws
			// the off position.
			if (MancalaCanvas.getSetttingsDisbaled()[MancalaCanvas.VIBRATE_INDEX]) {
				GraphicsUtil.fillGradientRect(getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(),canvas, paint, offGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.OFF, getPreferredWidth()-buttonWidth, 0, buttonWidth, getPreferredHeight(), 272, paint);
			}else{
				GraphicsUtil.fillGradientRect(0, 0, buttonWidth, getPreferredHeight(),canvas, paint, onGredientColors, false, true,GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.ON, -Util.getScaleValue(1, Constants.X_SCALE), 0, buttonWidth, getPreferredHeight(), 272, paint);
			}
			break;
		// Other ids draw nothing, leaving the control blank.
		default:
			break;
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
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		// A release that ends a scroll drag does not flip any setting.
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (getId()) {
		case 21:
			// The previous sound is stopped before the selection sound plays, then the music
			// setting is flipped.
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			SoundManager.getInstance().setMusicToggle();
			break;
		case 24:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			SoundManager.getInstance().soundSwitchToggle();
			break;
		
		case 27:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			// The vibration flag lives in MancalaCanvas, and saveSettings is called right after
			// flipping it. The sound and music branches make no save call here.
			MancalaCanvas.toggleVibrations();
			MancalaCanvas.saveSettings();
			break;
		}
	}
	
	
	public void callpointerPressed(int x, int y) {
	}

	/**
	 * Dragging clears the selection.
	 */
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}
	


}
