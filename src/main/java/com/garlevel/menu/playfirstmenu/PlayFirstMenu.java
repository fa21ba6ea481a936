/*
 * Builds and runs the prompt asking whether the player wants to play first. It uses the same
 * "/playFirstMenu.menuex" layout and styling as HelpFirstMenu, but with different text and without
 * loading images or the arrow effect. load() builds the container, and paint and pointer calls
 * then go straight to it, so load() must run before them.
 */
package com.garlevel.menu.playfirstmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;

public class PlayFirstMenu implements MenuImplementor {

	static PlayFirstMenu instance;

	private ScrollableContainer mainContainer;
	/**
	 * Lazily creates the single shared menu; load() must still be called to build its container.
	 */
	public static PlayFirstMenu getInstance() {
		if (instance == null) {
			instance = new PlayFirstMenu();
		}
		return instance;
	}

	@Override
	public void load() {
		try {
			
			
			// The layout is loaded against a 1280 by 800 reference size together with the actual
			// screen size.
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/playFirstMenu.menuex",
					MancalaMidlet.getInstance()), 1280, 800,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			// Control 2 must be a MultilineTextControl; otherwise the exception is caught below
			// and the later styling is skipped.
			MultilineTextControl textControl = (MultilineTextControl) Util.findControl(mainContainer, 2);
			textControl.setText(StringConstants.DO_YOU_WANT_TO_PLAY_FIRST);
			
			textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);
			
			// Set the coners and colors
			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
					Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
					Constants.CORNER_4.getImage());
			
			// The corner box goes into PNG box slot 0, replacing whatever HelpFirstMenu registered
			// there, and is also set on control 3.
			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);

			Util.findControl(mainContainer, 3).setCornerPngBg(cornersPNGBox);

			Control control = Util.findControl(mainContainer, 1);
			control.setPaintShaddow(true);
			control.setBgColor(0xff373644);
			
			Control closeButton = Util.findControl(mainContainer, 6);
			// Control 6 matches ID_PLAY_FIRST_CLOSE, so the close button stays hidden in this
			// prompt.
			closeButton.setVisible(false);
			
		} catch (Exception e) {
			// Exceptions are only printed, and reset() still runs, which needs mainContainer to
			// have been assigned.
			e.printStackTrace();
		}
		reset();
	}

	@Override
	public void update() {
	
		
	}
	
	@Override
	public void reset() {
		// Realigns the container created in load().
		Util.reallignContainer( mainContainer);
	}

	@Override
	public void paint(Canvas g, Paint p) {
		
		mainContainer.paintUI(g, p);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		return mainContainer.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		// Release handling, including PlayFirstButtonControl's actions, is reached through the
		// container.
		return mainContainer.pointerReleased(x, y);
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return mainContainer.pointerDragged(x, y);
	}

	public static final int IDENTIFIER_PLAY_FIRST_BUTTON = 2001;

	/**
	 * PlayFirstButtonControl switches on these ids to pick each button's look and action.
	 */
	public static final int ID_PLAY_FIRST_SURE = 4;
	public static final int ID_PLAY_FIRST_NO_THANKS = 5;
	public static final int ID_PLAY_FIRST_CLOSE = 6;

}
