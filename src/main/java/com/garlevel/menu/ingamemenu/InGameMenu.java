/*
 * Builds and drives a menu of controls loaded from the "/ingamemenu.menuex" layout into one shared
 * ScrollableContainer. load creates the container, sets texts, fonts, palettes and a corner
 * background, then realigns it. reset hides the restart button during online play. paint and the
 * three pointer methods pass straight to the container, so load must run before any of them.
 * onResumePressed, called from the resume button, picks the game state to return to from the
 * engine's mode flags and restarts the title track.
 */
package com.garlevel.menu.ingamemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.SoundManager;

public class InGameMenu implements MenuImplementor {

    public static final int IDENTIFIER_INGAME_MENU_BUTTON =701;

    /**
     * Control ids looked up in the loaded container; IngameMenuButton switches on the same ids to
     * pick each button's colours, label and action.
     */
    public static final int ID_RESTART = 14;
    public static final int ID_QUIT = 15;
    public static final int ID_RESUME = 28;
   

    /**
     * Stays null until load succeeds; every other method except update and onResumePressed
     * dereferences it.
     */
    ScrollableContainer container;
    static InGameMenu instance;

    /**
     * Creates the shared instance on first call and returns that same object afterwards; creating
     * it does not load the layout.
     */
    public static InGameMenu getInstance() {
        if (instance == null) {
            instance = new InGameMenu();
        }
        return instance;
    }

    /**
     * PauseMenu calls this each time the menu is opened, so the online flag is read fresh at every
     * opening.
     */
    @Override
    public void reset() {
	// restart is not offered while playing online
	Control buttonControl = Util.findControl(container, ID_RESTART);
	if (Constants.IS_PLAYIN_ONLINE) {
	    buttonControl.setVisible(false);
	    // Leaving the hidden button out of the parent's wrap-size calculation lets the realignment
	    // below lay out the rest as if it were absent, rather than keeping an empty gap.
	    buttonControl.setSkipParentWrapSizeCalc(true);
	} else {
	    buttonControl.setVisible(true);
	    buttonControl.setSkipParentWrapSizeCalc(false);
	}
	Util.reallignContainer(container);
    }

    @Override
    public void load() {
		// Any exception is printed and not passed on. paint, reset and the pointer methods all
		// dereference container, so a failed load also shows up later.
		try {
		    // Every findControl below relies on these ids existing in the layout; a control of an
		    // unexpected type makes its cast throw, and the catch then skips all the setup after
		    // it.
		    container = Util.loadContainer(GTantra.getFileByteData("/ingamemenu.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
		   
		    MultilineTextControl pausedControl = (MultilineTextControl) Util.findControl(container, 2);
		    pausedControl.setText(StringConstants.GAME_PAUSED);
		    pausedControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    pausedControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    pausedControl.setPallate(5);
		    pausedControl.setSelectionPallate(5);
		    
		    // The same box object is registered with ResourceManager under index 0 and also set as
		    // the corner background of control 3.
		    CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
		    ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		    Util.findControl(container, 3).setCornerPngBg(cornersPNGBox);
		    Control resumeControl = Util.findControl(container, 1);
		    resumeControl.setPaintShaddow(true);
		    resumeControl.setBgColor(0xff373644);
		    
		    TextControl loginControl = (TextControl) Util.findControl(container, 16);
		    loginControl.setText(StringConstants.LOGIN);
		    loginControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    loginControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    loginControl.setPallate(1);
		    loginControl.setSelectionPallate(1);
		    
		    // Music, sound and vibration labels share palette 2, while login uses palette 1;
		    // normal and selection fonts and palettes are equal, so selection does not change how
		    // these texts look.
		    TextControl musicControl = (TextControl) Util.findControl(container, 20);
		    musicControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    musicControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    musicControl.setPallate(2);
		    musicControl.setSelectionPallate(2);
		    musicControl.setText(StringConstants.MUSIC);
		    
		    TextControl soundControl = (TextControl) Util.findControl(container, 23);
		    soundControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    soundControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    soundControl.setPallate(2);
		    soundControl.setSelectionPallate(2);
		    soundControl.setText(StringConstants.SOUND);
		    
		    TextControl vibrationControl = (TextControl) Util.findControl(container, 26);
		    vibrationControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    vibrationControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		    vibrationControl.setPallate(2);
		    vibrationControl.setSelectionPallate(2);
		    vibrationControl.setText(StringConstants.VIBRATION);
		  

		    // Realigns after all texts and fonts are set, because they change after the container
		    // was first built.
		    Util.reallignContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    @Override
    public void paint(Canvas canvas, Paint paint) {
	 
	container.paintUI(canvas, paint);
    }

    @Override
    public void update() {
    }

    @Override
    public boolean pointerPressed(int x, int y) {
	// Returns the container's own handled flag, so the caller learns whether any control took the
	// touch.
	return container.pointerPressed(x, y);
    }

    @Override
    public boolean pointerReleased(int x, int y) {
	return container.pointerReleased(x, y);
    }

    @Override
    public boolean pointerDragged(int x, int y) {
	return container.pointerDragged(x, y);
    }

    /**
     * The flags are tested in the order rules, basics, strategy, so if several are set the first
     * wins; with none set it returns to state 5. The title track is restarted because PauseMenu
     * stops it when opening this menu.
     */
    public void onResumePressed() {

	
	if (MancalaEngine.isplayingRules) {
	    MancalaCanvas.getInstance().setGamestate(14);
	} else if (MancalaEngine.isplayingBasics) {
	    MancalaCanvas.getInstance().setGamestate(7);
	} else if (MancalaEngine.isplayingSrategy) {
	    MancalaCanvas.getInstance().setGamestate(16);
	} else {
	    MancalaCanvas.getInstance().setGamestate(5);
	}
	SoundManager.getInstance().playTitleTrack();
    }
}
