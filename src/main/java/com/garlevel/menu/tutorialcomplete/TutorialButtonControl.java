/*
 * Draws and handles one button of the tutorial-complete screen, with its look, size and action all
 * chosen by the control id that the layout assigns. Home draws a red gradient and Next a green
 * one, each sized to a scaled 56x23 box. A selected button is drawn 5% larger. On release, the
 * button clears the shared MancalaEngine tutorial flags and the round state, then switches the
 * canvas game state. The target state depends on which tutorial flag was set when it was pressed.
 */
package com.garlevel.menu.tutorialcomplete;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class TutorialButtonControl extends CustomControl {
    /**
     * Two-stop gradient fills, passed to GraphicsUtil.fillGradientRect for the Home button
     * (GRADIENT_FOR_NO) and the Next button (GRADIENT_FOR_NEXT).
     */
    private static final int[] GRADIENT_FOR_NO = new int[] { 0xffF00000, 0xffA00909 };
    private static final int[] GRADIENT_FOR_NEXT = new int[] { 0xff0DEB00, 0xff0AA407 };

    
	public TutorialButtonControl() {
		
	}
	
	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (isSelected()) {
			canvas.save();
			// The pivot is the centre of the preferred box, so a selected button grows about its
			// middle rather than from its top-left corner; save/restore keeps the scale from
			// leaking into later drawing.
			canvas.scale(1.05f, 1.05f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {
			paintCOntrolDetails(canvas, paint);
		}
	}

	
	/**
	 * Only ID_HOME and ID_NEXT draw anything; any other id leaves the area blank.
	 */
	private void paintCOntrolDetails(Canvas canvas, Paint paint) {
		int id = getId();
		
		switch (id) {
			
			case TutorialComplete.ID_HOME:
				GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_NO, false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
				
				// While the rules or strategy tutorial is on, the same button is labelled Close
				// instead of Home.
				if (MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.CLOSE, 0, 0, 
							getPreferredWidth(), getPreferredHeight(), 272, paint);
				} else {
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.HOME, 0, 0, 
							getPreferredWidth(), getPreferredHeight(), 272, paint);
				}
				
			
				break;
			
			case TutorialComplete.ID_NEXT:
				GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_NEXT, false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.NEXT, 0, 0, 
						getPreferredWidth(), getPreferredHeight(), 272, paint);
				break;
		}
	}
	
	
	
	
	
	@Override
	public int getPreferredHeight() {
		int id = getId();
		int height = 0;
		switch (id) {
		case TutorialComplete.ID_HOME:
		case TutorialComplete.ID_NEXT:
			// Only the two known ids get a size; any other id reports 0, so such a control takes
			// no space.
			height = Util.getScaleValue(23, Constants.Y_SCALE); 
			break;
		}

		return height;
	}

	@Override
	public int getPreferredWidth() {
		int id = getId();
		int width = 0;
		switch (id) {
		case TutorialComplete.ID_HOME:
		case TutorialComplete.ID_NEXT:
			width = Util.getScaleValue(56, Constants.X_SCALE);
			break;
		}
		return width;
	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Selection is cleared before the drag check, so the highlight goes away even when the
		// release is ignored.
		setSelected(false);
		// A release that ends a scroll drag is not a tap, so no action runs.
		if (ScrollableContainer.fromPointerDrag) {
 			return;
 		}
		
		
		int id = getId();
		switch (id) {
			case TutorialComplete.ID_HOME:
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MancalaCanvas.getInstance().getMancalaEngine();
				MancalaEngine.uimove.resetAll();
				UIMove.gameEnd = false;
				MancalaEngine.gameWin = false;
				MancalaEngine.isplayingSrategy = false;
				MancalaEngine.isplayingRules = false;
				MancalaEngine.isplayingBasics = false;
				Constants.IS_MENU_SCREEN_FROM_BACK = false;
				MancalaCanvas.getInstance().setGamestate(2);
				break;
			
			
			
			case TutorialComplete.ID_NEXT:
				
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// With no tutorial flag set, the round state is reset and the game moves to state
				// 5.
				if (!MancalaEngine.isplayingSrategy && !MancalaEngine.isplayingRules && !MancalaEngine.isplayingBasics) {
					UIMove.gameEnd = false;
					MancalaEngine.gameWin = false;
					MancalaEngine.isplayingSrategy = false;
					MancalaEngine.isplayingRules = false;
					MancalaEngine.isplayingBasics = false;
					MancalaCanvas.getInstance().getMancalaEngine();
					MancalaEngine.uimove.resetAll();
					MancalaCanvas.getInstance().setGamestate(5);
					
				} else if (MancalaEngine.isplayingBasics) {
					// basics done: continue with the rules tutorial
					MancalaCanvas.getInstance().unloadbasics();
					// All three flags are cleared before rules is set at the end, so only the
					// rules flag is left on when state 15 starts.
					MancalaEngine.isplayingSrategy = false;
					MancalaEngine.isplayingRules = false;
					MancalaEngine.isplayingBasics = false;
					MancalaCanvas.getInstance().loadInGameResources();
					Constants.IS_PLAYIN_ONLINE = false;
					SoundManager.getInstance().stopSound();
					MancalaEngine.isplayingRules = true;
					// Both sides are set to interactive for the rules tutorial.
					MancalaEngine.setPlayer1("interactive");
					MancalaEngine.setPlayer2("interactive");
					MancalaCanvas.getInstance().setGamestate(15);
					
				} else if (MancalaEngine.isplayingRules) {
					// Finishing rules unloads the in-game resources and resets the main menu
					// before returning to state 2.
					MancalaCanvas.getInstance().unloadingameResources();
					MancalaCanvas.getInstance().getMancalaEngine();
					MancalaEngine.uimove.resetAll();
					UIMove.gameEnd = false;
					MancalaEngine.gameWin = false;
					MancalaEngine.isplayingSrategy = false;
					MancalaEngine.isplayingRules = false;
					MancalaEngine.isplayingBasics = false;
					MainMenu.getInstance().reset();
					MancalaCanvas.getInstance().setGamestate(2);
				} else {
					// This branch is reached only when the strategy flag is set, and it does the
					// same reset as Home.
					MancalaCanvas.getInstance().getMancalaEngine();
					MancalaEngine.uimove.resetAll();
					UIMove.gameEnd = false;
					MancalaEngine.gameWin = false;
					MancalaEngine.isplayingSrategy = false;
					MancalaEngine.isplayingRules = false;
					MancalaEngine.isplayingBasics = false;
					Constants.IS_MENU_SCREEN_FROM_BACK = false;
					MancalaCanvas.getInstance().setGamestate(2);
				}
				
				break;
		}
	}

	@Override
	public void callpointerDragged(int x, int y) {
		// A drag that starts on the button drops its highlight, which pairs with the drag check on
		// release.
		setSelected(false);
	}

	@Override
	public int getClassCode() {
		return 0;
	}
}
