/*
 * A singleton menu screen shown when a tutorial ends. load() builds its control tree from the
 * TutorialComplete.menuex layout and styles it. reset() rewrites the two text controls and shows
 * or hides the Next button, based on the static MancalaEngine tutorial flags. paint() dims the
 * screen and draws the container, and the pointer methods pass input to the container and return
 * its result. container is set only in load(), so paint() and the pointer methods need load() to
 * have run and succeeded first.
 */
package com.garlevel.menu.tutorialcomplete;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.conflity.ConflityBlast;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;

public class TutorialComplete implements MenuImplementor {

	/**
	 * These must match control ids in the layout file; TutorialButtonControl switches on the same
	 * two values.
	 */
	public static final int ID_NEXT = 5;
	public static final int ID_HOME = 4;
	public static final int IDENTIFIER_BUTTION = 9000;

	ScrollableContainer container;
	static TutorialComplete instance;

	/**
	 * Created lazily on first call, and the same instance is returned after that.
	 */
	public static TutorialComplete getInstance() {
		if (instance == null) {
			instance = new TutorialComplete();
		}
		return instance;
	}

	@Override
	public void reset() {
		
		// Basics and rules share the "learnt how to play" text; any other flag state falls to the
		// strategies text below.
		if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules) {
			MultilineTextControl tv = (MultilineTextControl) Util.findControl(container, 2);
			tv.setText(StringConstants.CONGRATURLATIONS);
			tv.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setPallate(5);
			tv.setSelectionPallate(5);
			
			MultilineTextControl tv1 = (MultilineTextControl) Util.findControl(container, 7);
			tv1.setText(StringConstants.YOU_LEARNT_HOW_TO_PLAY);
			tv1.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv1.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv1.setPallate(0);
			tv1.setSelectionPallate(0);
			
			// Rules has no next tutorial, so Next is hidden. It is made unselectable, given width
			// weight -1 and marked to skip the parent's wrap-size calculation, so it does not hold
			// space in the layout.
			if (MancalaEngine.isplayingRules) {
				Util.findControl(container, ID_NEXT).setVisible(false);
				Util.findControl(container, ID_NEXT).setSelectable(false);
				Util.findControl(container, ID_NEXT).setWidthWeight(-1);
				Util.findControl(container, ID_NEXT).setSkipParentWrapSizeCalc(true);
			} else {
				Util.findControl(container, ID_NEXT).setVisible(true);
				Util.findControl(container, ID_NEXT).setSelectable(true);
				Util.findControl(container, ID_NEXT).setWidthWeight(0);
				Util.findControl(container, ID_NEXT).setSkipParentWrapSizeCalc(false);
				// The tutorial-finished achievement fires only when basics is set and rules is
				// not.
				Achievements.getInstance().OnTutorialFinshed();
			}
		} else {
			MultilineTextControl tv = (MultilineTextControl) Util.findControl(container, 2);
			tv.setText(StringConstants.CONGRATURLATIONS);
			tv.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setPallate(5);
			tv.setSelectionPallate(5);
			
			MultilineTextControl tv1 = (MultilineTextControl) Util.findControl(container, 7);
			tv1.setText(StringConstants.YOU_LEARNT_STRATERGIES);
			tv1.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv1.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv1.setPallate(0);
			tv1.setSelectionPallate(0);
			
			// Strategy is likewise a last step, so Next is hidden in the same four ways as for
			// rules.
			if (MancalaEngine.isplayingSrategy) {
				Util.findControl(container, ID_NEXT).setVisible(false);
				Util.findControl(container, ID_NEXT).setSelectable(false);
				Util.findControl(container, ID_NEXT).setWidthWeight(-1);
				Util.findControl(container, ID_NEXT).setSkipParentWrapSizeCalc(true);
			} else {
				Util.findControl(container, ID_NEXT).setVisible(true);
				Util.findControl(container, ID_NEXT).setSelectable(true);
				Util.findControl(container, ID_NEXT).setWidthWeight(0);
				Util.findControl(container, ID_NEXT).setSkipParentWrapSizeCalc(false);
			}
		}
		// The blast effect restarts on every reset, and the container is realigned after the
		// visibility changes so the layout is recomputed.
		ConflityBlast.getInstace().initBlast();
		Util.reallignContainer(container);

	}

	@Override
	public void load() {
		try {
			// The layout is loaded with a 1280x800 design size together with the actual screen
			// size. Any exception is printed and swallowed, which leaves container unset.
			container = Util
					.loadContainer(GTantra.getFileByteData("/TutorialComplete.menuex", MancalaMidlet.getInstance()), 1280, 800,
							Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			
			// These texts are placeholders; reset() overwrites controls 2 and 7 before the screen
			// is used.
			MultilineTextControl tv = (MultilineTextControl) Util.findControl(container, 2);
			tv.setText(StringConstants.UNLOCK_CLUB);
			tv.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setPallate(5);
			tv.setSelectionPallate(5);


			
			tv = (MultilineTextControl) Util.findControl(container, 7);
			tv.setText(StringConstants.UNLOCK_CLUB_INFO);
			tv.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			tv.setPallate(2);
			tv.setSelectionPallate(2);
			
			
			// The corner images fill the box's argument slots, with -1 in the fourth position. The
			// box is stored in resource slot 0 and set as the background of control 6.
			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(),
					Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
			Control customBox = (Control)Util.findControl(container, 6);
			customBox.setCornerPngBg(cornersPNGBox);

			Control topControl = Util.findControl(container, 1);
			topControl.setPaintShaddow(true);
			topControl.setBgColor(0xff373644);
			Util.reallignContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void update() {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setColor(0xff000000);
		// A black fill at alpha 150 dims the game behind the panel before the container is drawn
		// over it.
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint, 150);

		container.paintUI(canvas, paint);

	}

	@Override
	public boolean pointerPressed(int x, int y) {
		// Returns whether the container handled the press; the release and drag methods below do
		// the same.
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

}
