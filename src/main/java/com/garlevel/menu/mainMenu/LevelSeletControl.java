/*
 * Draws and handles one button of the difficulty menu, chosen by the control's id: 4, 5 and 6 pick
 * the easy, medium and hard opponents, and 7 closes the menu. Painting and sizing both switch on
 * the same id, so the gradient buttons share one scaled size while the close button takes its
 * image's size. On release, unless the gesture ended a container drag, each level button plays the
 * selection sound, sets select mode 0, 1 or 2, stores the matching player in slot 1 of the
 * engine's static player array, returns the menu to main mode and sets game state 34.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.High_MinMax_Player;
import com.garlevel.mancala.Low_Level_Player;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.Med_MinMax_Player;
import com.garlevel.mancala.StringConstants;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class LevelSeletControl extends CustomControl {

	private static final int[] GRADIENT_FOR_EASY = new int[] { 0xFF0DEB00,
			0xFF0AA407 };

	private static final int[] GRADIENT_FOR_MEDIUM = new int[] { 0xFF00AFEB,
			0xFF0662A9 };

	private static final int[] GRADIENT_FOR_HARD = new int[] { 0xFFF00000,
			0xFFA00909 };

	@Override
	public void paint(Canvas can, Paint paint) {
		if (isSelected()) {
			can.save();
			// Scales by 10% about the control's centre (half width, half height), so a selected
			// button grows in place; for a width of 120 the pivot x is 60. The save and restore
			// keep the scale from reaching later drawing on the shared canvas.
			can.scale(1.1f, 1.1f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
			paintCOntrolDetails(can, paint);
			can.restore();
		} else {
			paintCOntrolDetails(can, paint);
		}
	}

	private void paintCOntrolDetails(Canvas can, Paint paint) {

		// The paint and the font are shared static objects, so alpha and colour are reset before
		// every draw rather than relying on earlier callers.
		paint.setAlpha(255);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);

		switch (getId()) {

		case 4:

			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(),
					getPreferredHeight(), can, paint, GRADIENT_FOR_EASY, false,
					true, GraphicsUtil.smallRoundRectDivider);

			MancalaCanvas.GFONT_NOTO_SNSUI
			.drawPage(can, StringConstants.EASY, 0, 0, getPreferredWidth(),
					getPreferredHeight(), 272, paint);

			break;

		case 5:
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(),
					getPreferredHeight(), can, paint, GRADIENT_FOR_MEDIUM,
					false, true, GraphicsUtil.smallRoundRectDivider);

			MancalaCanvas.GFONT_NOTO_SNSUI
			.drawPage(can, StringConstants.MEDIUM, 0, 0,
					getPreferredWidth(), getPreferredHeight(),
					272, paint);
			break;

		case 6:
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(),
					getPreferredHeight(), can, paint, GRADIENT_FOR_HARD,
					false, true, GraphicsUtil.smallRoundRectDivider);

			MancalaCanvas.GFONT_NOTO_SNSUI
			.drawPage(can, StringConstants.HARD, 0, 0,
					getPreferredWidth(), getPreferredHeight(),
					272, paint);
			break;

		case 7 :
			// Drawn at the origin with no gradient; getPreferredWidth and getPreferredHeight give
			// this id the bitmap's own size, so the hit area matches the image.
			GraphicsUtil.drawBitmap(can, Constants.CLOSE_BTN.getImage(),0,0,0);
			
			break;

		}

	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// Any id outside 4 to 7 falls through to 0, which gives the control no area.
		switch (getId()) {
			case 4:
			case 5:
            case 6:
				return Util.getScaleValue(23, Constants.Y_SCALE);


            case 7:
		
			return  Constants.CLOSE_BTN.getHeight();
			
		
        }
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		switch (getId()) {
			case 4:
			case 5:
            case 6:
				return Util.getScaleValue(60, Constants.X_SCALE);

            case 7:
		
			return  Constants.CLOSE_BTN.getWidth();
			
		
        }
		return 0;
	}

	
	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {

		setSelected(false);
		// A release that ends a scroll drag only clears the highlight, so scrolling the list never
		// picks a level by accident.
		if(ScrollableContainer.fromPointerDrag){
			return;
		}
		switch (getId()) {
		case 4:// "Low Level play"
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			MancalaCanvas.getInstance().setSelectmode(0);
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.player[1] = Low_Level_Player
					.getInstance();
			 MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);		
			MancalaCanvas.getInstance().setGamestate(34);
			break;

		case 5:
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			MancalaCanvas.getInstance().setSelectmode(1);
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.player[1] =  Med_MinMax_Player
					.getInstance();
			 MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
			MancalaCanvas.getInstance().setGamestate(34);
			break;

		case 6:
			

			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

			MancalaCanvas.getInstance().setSelectmode(2);
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.player[1] =  High_MinMax_Player
					.getInstance();
			 MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
			
			MancalaCanvas.getInstance().setGamestate(34);
			break;
			
	
        // Close only switches the menu back to main mode; select mode, the stored opponent and the
        // game state stay as they were.
        case 7:
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
		MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
		break;
		}
	}
	
	@Override
	public void callpointerDragged(int x, int y) {

		// Clearing selection here drops the 10% enlargement as soon as the pointer moves.
		setSelected(false);
	}

}
