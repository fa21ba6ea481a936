/*
 * Singleton menu screen that shows every avatar slot as a tile in a scrollable grid and rebuilds
 * the tiles whenever the choice changes. load builds the layout and must run before paint, reset
 * or any pointer call, since they all use mainContainer; unload frees the layout and the avatar
 * images again. It relays rewarded-video completion to the tile registered through
 * setListnerObject and records social logins as the chosen avatar.
 */
package com.garlevel.menu.profile.avtar;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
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

public class AvtarSelection implements MenuImplementor, RewardedVideoAdListener {
	static AvtarSelection instance = null;
	ScrollableContainer mainContainer;
	/**
	 * Tile waiting for a rewarded video; set by setListnerObject and read by rewardCoins.
	 */
	AvtarSelectionControl avatarSelectionControl = null;

	private AvtarSelection() {
	}

	public static AvtarSelection getInstance() {
		if (instance == null) {
			instance = new AvtarSelection();
		}
		return instance;
	}

	@Override
	public void reset() {
		// Rebuilding the tiles makes the selection mark follow AVTAR_SELCTED, then the container
		// is laid out again.
		loadAvtars();
		Util.reallignContainer(mainContainer);
	}

	@Override
	public void load() {
		// Any failure is printed and leaves the screen partly built.
		try {
			AvtarDesigner.loadAllAvtars();
			byte[] fileByteData = GTantra.getFileByteData("/AvtarMenu.menuex", GameActivity.getInstance());
			// The layout is authored at 1280 by 800 and scaled to the current screen size.
			mainContainer = Util.loadContainer(fileByteData, 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
			// Control 3 is the scrollable grid that loadAvtars fills; control 1 gets a shaded
			// background and control 2 the title text.
			Control tempControl = Util.findControl(mainContainer, 3);
			tempControl.setCornerPngBg(cornersPNGBox);

			tempControl = Util.findControl(mainContainer, 1);
			tempControl.setBgColor(0xff373644);
			tempControl.setPaintShaddow(true);
			tempControl.setBgColor(0xff373644);

			TextControl textControl = (TextControl) Util.findControl(mainContainer, 2);
			textControl.setText("Avatar");
			textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);

			loadAvtars();

			Util.reallignContainer(mainContainer);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Clears and refills the grid with one tile per slot ID, flagging only the tile whose ID
	 * equals AVTAR_SELCTED; every tile shares IDENTIFIER_AVTAR.
	 */
	private void loadAvtars() {
		Control tempControl = Util.findControl(mainContainer, 3);
		ScrollableContainer avtarContainer = ((ScrollableContainer) tempControl);
		avtarContainer.removeAll();
		for (int i = 0; i < AvtarDesigner.getAvtarCoount(); i++) {
			boolean tempSelected = false;
			if (i == AvtarDesigner.AVTAR_SELCTED) {
				tempSelected = true;
			}
			avtarContainer.addChildren(new AvtarSelectionControl(i, tempSelected, IDENTIFIER_AVTAR));
		}
	}

	@Override
	public void update() {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		paint.setAlpha(255);
		mainContainer.paintUI(canvas, paint);
	}


	public static final int IDENTIFIER_AVTAR = 5501;

	@Override
	public boolean pointerPressed(int x, int y) {
		return mainContainer.pointerPressed(x, y);
	}

	/**
	 * Frees every avatar image and the layout, then reloads only the selected avatar so its image
	 * stays available outside this menu.
	 */
	public void unload() {
		AvtarDesigner.unloadAllAvtars();
		if (mainContainer != null) {
			mainContainer.cleanup();
		}
		mainContainer = null;
		AvtarDesigner.loadAvtar(AvtarDesigner.getAvtarSelcted());
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return mainContainer.pointerReleased(x, y);
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return mainContainer.pointerDragged(x, y);
	}

	@Override
	public void rewardCoins() {
		avatarSelectionControl.onVideoShown();
	}
	public void setListnerObject(AvtarSelectionControl avtarSelectionControl) {
		avatarSelectionControl=avtarSelectionControl;
	}

	/**
	 * Makes Facebook the chosen slot, refreshes the tiles and persists the choice; reset needs the
	 * menu to be loaded.
	 */
	public void onFaceBookLoginSucessFull() {
		AvtarDesigner.AVTAR_SELCTED=AvtarDesigner.ID_AVTAR_FACEBOOK;
		AvtarSelection.getInstance().reset();
		AvtarDesigner.saveAvtarRms();
	}

	public void onGoogleLoginSucessFull() {
		AvtarDesigner.AVTAR_SELCTED=AvtarDesigner.ID_AVTAR_GOOGLE;
		AvtarSelection.getInstance().reset();
		AvtarDesigner.saveAvtarRms();
	}

	@Override
	public void adAvailable() {
	}

}
