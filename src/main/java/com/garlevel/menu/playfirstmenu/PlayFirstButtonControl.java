/*
 * Draws and handles the buttons of the play-first prompts, choosing look and action from the
 * control's id. Ids 4 and 5 draw a rounded gradient box with a label, sized from 60 by 25 scaled
 * by the X and Y scales. Id 6 draws the close bitmap at its own size. A selected button is drawn
 * 10 percent larger around its centre. On release, selection is cleared and a release that ends a
 * container drag is ignored. Otherwise the id decides between starting the basics tutorial or a
 * match, backing out of help, or closing the info menu.
 */
package com.garlevel.menu.playfirstmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class PlayFirstButtonControl extends CustomControl {
	/**
	 * Two-colour gradient for the Sure button; the array is public, static and not final, so
	 * changing it affects every instance.
	 */
	public static int[] GRADIENT_FOR_PLAY_OFFLNE = {0xff0deb00, 0xff0aa407};
	/**
	 * Two-colour gradient for the No thanks button.
	 */
	public static int[] GRADIENT_FOR_PLAY_WITH_FRIENDS = {0xfff00000, 0xffa00909};
	public PlayFirstButtonControl() {
	
		

	}

	public void paint(Canvas g, Paint p) {

		// When selected, drawing is scaled by 1.1 around the centre of the preferred size. A 120
		// wide button pivots at 60 and draws 132 wide, spilling 6 pixels past each side.
		if (isSelected()) {

			// save and restore keep the scale from leaking into whatever is painted after this
			// control.
			g.save();
			g.scale(1.1f, 1.1f, getPreferredWidth() >> 1,
					getPreferredHeight() >> 1);
			paintCOntrolDetails(g, p);

			g.restore();
		} else {
			paintCOntrolDetails(g, p);

		}

	}

	private void paintCOntrolDetails(Canvas g, Paint p) {
		// Alpha and font colour are reset on every draw because the Paint and font objects are
		// shared with other drawing.
		p.setAlpha(255);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		// Ids other than 4, 5 and 6 draw nothing.
		switch (getId()) {
		case PlayFirstMenu.ID_PLAY_FIRST_SURE:
		{
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), g, p,
					GRADIENT_FOR_PLAY_OFFLNE , false, true, GraphicsUtil.smallRoundRectDivider );
			
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.SURE, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, p);
		}
			break;
		case PlayFirstMenu.ID_PLAY_FIRST_NO_THANKS:
		{
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), g, p,
					GRADIENT_FOR_PLAY_WITH_FRIENDS , false, true, GraphicsUtil.smallRoundRectDivider );
				
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.NO_THANKS, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, p);
		}
			
			break;
			
		case PlayFirstMenu.ID_PLAY_FIRST_CLOSE:
			
			// The close button draws only its bitmap at the control origin, with no gradient or
			// label.
			GraphicsUtil.drawBitmap(g, Constants.CLOSE_BTN.getImage(), 0L, 0, 0);
	
			break;

		default:
			break;
		}

	}

	/**
	 * Text buttons use a height of 25 scaled by Y_SCALE, while the close button takes its bitmap's
	 * height.
	 */
	public int getPreferredHeight() {
		if (getId() != PlayFirstMenu.ID_PLAY_FIRST_CLOSE)
			return Util.getScaleValue(25, Constants.Y_SCALE);
		return Constants.CLOSE_BTN.getHeight();
	}

	/**
	 * Width follows the same split: 60 scaled by X_SCALE, or the close bitmap's width.
	 */
	public int getPreferredWidth() {
		if (getId() != PlayFirstMenu.ID_PLAY_FIRST_CLOSE)
			return Util.getScaleValue(60, Constants.X_SCALE);
		return Constants.CLOSE_BTN.getWidth();
	}

	public void callpointerRealease(int x, int y) {

		// Selection is cleared before the drag check, so even an ignored release removes the
		// enlarged look.
		setSelected(false);

		// The static fromPointerDrag flag marks the release as the end of a scroll, so no button
		// action runs.
		if ((ScrollableContainer.fromPointerDrag)) {

			return;
		}

		switch (getId()) {
		case PlayFirstMenu.ID_PLAY_FIRST_SURE:
			// When the help popup is showing, Sure starts the basics tutorial; otherwise it resets
			// the move UI and starts a match in state 5.
			if (MancalaCanvas.isHelpPopupShown) {
				MancalaCanvas.isHelpPopupShown = false;
				MancalaCanvas.tutorialPopUpHelpShown = true;
				// The tutorial-shown flag is also written to GlobalStorage under the key
				// "tutorialPopUpHelpShown".
				GlobalStorage.getInstance().addValue("tutorialPopUpHelpShown", MancalaCanvas.tutorialPopUpHelpShown);
				
				MainMenu.showOfflineHelp = true;
				// In-game resources are loaded before the game state changes.
				MancalaCanvas.getInstance().loadInGameResources();

				Constants.IS_PLAYIN_ONLINE = false;

				MancalaCanvas.getInstance().setGamestate(2);
				MancalaCanvas.getInstance().setGamestate(11);
				SoundManager.getInstance().stopSound();
				MancalaEngine.isplayingBasics = true;

				MancalaEngine.setPlayer1("interactive");
				MancalaEngine.setPlayer2("interactive");

			} else {
				// The engine getter is called before MancalaEngine.uimove is reset, and its return
				// value is not used.
				MancalaCanvas.getInstance().getMancalaEngine();
				MancalaEngine.uimove.resetAll();
				Achievements.getInstance().setMatchStartTime();
				MancalaCanvas.getInstance().setGamestate(5);
			}
			break;
		case PlayFirstMenu.ID_PLAY_FIRST_NO_THANKS:
			MancalaCanvas.getInstance().onHelpBackPressed();

			break;

		case PlayFirstMenu.ID_PLAY_FIRST_CLOSE:

			MancalaCanvas.getInstance();
			// Close acts only in game state 33, where it plays the selection sound and backs out
			// of the info menu; in any other state the release just clears selection.
			if (MancalaCanvas.getGamestate() == 33) {
				
                  SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                   
                  InfoMenu.getInstance().onBackPressed();
			}

			

			break;

		}

	}

	public void callpointerDragged(int x, int y) {

		// Dragging over the button drops its selection, so it returns to normal size.
		setSelected(false);
	}

	public void callpointerPressed(int x, int y) {
	}

	public int getClassCode() {

		return 0;
	}

}
