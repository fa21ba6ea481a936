/*
 * Builds and runs a prompt that asks whether the player wants to see how to play first. load()
 * loads three images into ResourceManager slots and loads the shared arrow effect once. It sets
 * MancalaCanvas.loadingY from a shape in that effect, then builds the container from
 * "/playFirstMenu.menuex" and styles its text, corner box and background. After that, paint and
 * pointer calls go straight to the container, so load() must run before them because mainContainer
 * is only assigned there.
 */
package com.garlevel.menu.playfirstmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.ERect;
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
import com.garlevel.util.GameActivity;

public class HelpFirstMenu implements MenuImplementor {

	static HelpFirstMenu instance;

	private ScrollableContainer mainContainer;
	/**
	 * Lazily creates the single shared menu on first call and returns the same object afterwards;
	 * creating it does not load anything, so load() is still required.
	 */
	public static HelpFirstMenu getInstance() {
		if (instance == null) {
			instance = new HelpFirstMenu();
		}
		return instance;
	}

	@Override
	public void load() {
		try {

			// Each image is loaded before its getImage() result is handed to a ResourceManager
			// slot below.
			Constants.IMG_ARROW.loadImage();
			Constants.IMG_Hand.loadImage();
			Constants.CLUB_NEW_LOCK.loadImage();
			
			
			ResourceManager.getInstance().setImageResource(0, Constants.IMG_ARROW.getImage());
			ResourceManager.getInstance().setImageResource(1, Constants.IMG_Hand.getImage());
			ResourceManager.getInstance().setImageResource(2, null);
			ResourceManager.getInstance().setImageResource(3, Constants.CLUB_NEW_LOCK.getImage());
			
			// The effect is parsed only when the shared static is still null, so later loads of
			// this menu reuse the same effect group.
			if(Constants.arrowEffectGroup==null)
			{
				Constants.arrowEffectGroup = com.garlevel.effectengine.Util.loadEffect(GTantra.getFileByteData("/arrow.effect", GameActivity.getInstance()));
			}
			// loadingY is half the screen height plus the Y of shape 910 plus half that shape's
			// height. For example, an 800 screen height with a shape at y 100 and 60 high gives
			// 400 + 100 + 30 = 530.
			MancalaCanvas.loadingY=(Constants.SCREEN_HEIGHT>>1) + ((ERect) com.garlevel.effectengine.Util.findShape(Constants.arrowEffectGroup, 910)).getY()+(((ERect) com.garlevel.effectengine.Util.findShape(Constants.arrowEffectGroup, 910)).getHeight()>>1);
			
			// The layout is loaded against a 1280 by 800 reference size together with the actual
			// screen size.
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/playFirstMenu.menuex",
					MancalaMidlet.getInstance()), 1280, 800,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			// Control 2 must be a MultilineTextControl; a wrong type or missing control throws
			// into the catch below, leaving the remaining styling steps undone.
			MultilineTextControl textControl = (MultilineTextControl) Util.findControl(mainContainer, 2);
			textControl.setText(StringConstants.DO_YOU_WANT_TO_SEE_HOW_TO_PLAY_FIRST);
			
			textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			// The same palette and font are used for normal and selected states, so selecting the
			// text does not change its look.
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);
			
			// Set the coners and colors
			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(),
					Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
					Constants.CORNER_4.getImage());
			
			// The corner box is registered in PNG box slot 0 and also set directly on control 3.
			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);

			Util.findControl(mainContainer, 3).setCornerPngBg(cornersPNGBox);

			Control control = Util.findControl(mainContainer, 1);
			control.setPaintShaddow(true);
			control.setBgColor(0xff373644);
			
			Control closeButton = Util.findControl(mainContainer, 6);
			// Control 6 has the same value as ID_PLAY_FIRST_CLOSE, so this prompt shows without
			// its close button.
			closeButton.setVisible(false);
			
			
		} catch (Exception e) {
			// Exceptions are only printed; reset() still runs afterwards.
			e.printStackTrace();
		}
		reset();
	}

	@Override
	public void update() {
	
		
	}
	
	@Override
	public void reset() {
		// Realigns the container built in load(), so it needs mainContainer to be non-null.
		Util.reallignContainer( mainContainer);
	}

	@Override
	public void paint(Canvas g, Paint p) {
		
		mainContainer.paintUI(g, p);
	}

	@Override
	public boolean pointerPressed(int x, int y) {
		// Returns whatever the container reports for the press, and the same pattern holds for
		// release and drag.
		return mainContainer.pointerPressed(x, y);
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return mainContainer.pointerReleased(x, y);
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return mainContainer.pointerDragged(x, y);
	}

	public static final int IDENTIFIER_PLAY_FIRST_BUTTON = 2001;

	/**
	 * These values match the control ids found in the layout; PlayFirstButtonControl switches on
	 * the identical constants in PlayFirstMenu.
	 */
	public static final int ID_PLAY_FIRST_SURE = 4;
	public static final int ID_PLAY_FIRST_NO_THANKS = 5;
	public static final int ID_PLAY_FIRST_CLOSE = 6;

}
