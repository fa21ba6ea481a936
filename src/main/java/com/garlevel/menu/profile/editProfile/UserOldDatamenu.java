/*
 * Builds the data-recovery screen from a second layout resource, scaled from 1280x800 like the
 * edit-profile screen. It shares that screen's header styling and corner box, sets the title and
 * two instruction lines in code, and clears the input text. Painting and pointer events are
 * forwarded unchanged to the root container. The instance is a lazy singleton, and load() must run
 * first because only load() assigns mainContainer.
 */
package com.garlevel.menu.profile.editProfile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class UserOldDatamenu implements MenuImplementor {
	static UserOldDatamenu instance;
	private ScrollableContainer mainContainer;

	/**
	 * Returns one shared instance created on the first call, so text set in load() stays between
	 * visits.
	 */
	public static UserOldDatamenu getInstance() {
		if (instance == null) {
			instance = new UserOldDatamenu();
		}
		return instance;
	}

	@Override
	public void reset() {

		// Only realigns; the texts set in load() are not reapplied, and nothing is rebuilt.
		Util.reallignContainer(mainContainer);
	}

	@Override
	public void load() {

		try {
			// Layout coordinates are authored at 1280x800 and mapped to the real screen size.
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/updateOldData.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			CornersPNGBox cornerPng = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			// Fills the same slot 0 that EditProfile fills, using a box built from the same four
			// corner images.
			ResourceManager.getInstance().setPNGBoxResource(0, cornerPng);

			Util.findControl(mainContainer, 3).setCornerPngBg(cornerPng);
			Control header = Util.findControl(mainContainer, 1);
			header.setBgColor(0xFF373644);
			header.setPaintShaddow(true);
			
			header.setBgColor(0xFF373644);
			TextControl textControl = (TextControl) Util.findControl(mainContainer, 2);
			// This text replaces whatever title the layout file holds for control 2.
			textControl.setText("Recover Data");

			textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);

			TextControl edittextControl = (TextControl) Util.findControl(mainContainer, 25);
			edittextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			edittextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			edittextControl.setPallate(2);
			edittextControl.setSelectionPallate(2);
			// The input field starts empty on every load.
			edittextControl.setText("");
			

			// Controls 30, 34, 31 and 35 get the same font and palette 2. Only 31 and 35 get text
			// here; 30 and 34 keep the text from the layout file.
			TextControl header1 = (TextControl) Util.findControl(mainContainer, 30);
			header1.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header1.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header1.setPallate(2);
			header1.setSelectionPallate(2);
			
			TextControl header2 = (TextControl) Util.findControl(mainContainer, 34);
			header2.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header2.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header2.setPallate(2);
			header2.setSelectionPallate(2);
			
			TextControl header3 = (TextControl) Util.findControl(mainContainer, 31);
			header3.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header3.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header3.setPallate(2);
			header3.setSelectionPallate(2);
			header3.setText("GET USER CODE FROM MANCALA GAME.");
			
			TextControl header4 = (TextControl) Util.findControl(mainContainer, 35);
			header4.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header4.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			header4.setPallate(2);
			header4.setSelectionPallate(2);
			header4.setText("ENTER USER CODE BELOW TO RECOVER DATA.");

			
			// Realigning after the texts are set lets the layout size each control to its new
			// string.
			Util.reallignContainer( mainContainer);

		} catch (Exception e) {
			// A failure anywhere above is printed and otherwise ignored, which can leave
			// mainContainer null or partly styled.
			e.printStackTrace();

		}
	}

	@Override
	public void paint(Canvas forG, Paint forGPaint) {
		// Unlike EditProfile, no strip or line is drawn over the container.
		mainContainer.paintUI(forG, forGPaint);

	}

	@Override
	public boolean pointerPressed(int x, int y) {

		return mainContainer.pointerPressed(x, y);

	}

	@Override
	public boolean pointerReleased(int x, int y) {
		// Returns whether the container consumed the release.
		return mainContainer.pointerReleased(x, y);

	}

	@Override
	public void update() {

	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return mainContainer.pointerDragged(x, y);
	}

}
