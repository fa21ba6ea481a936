/*
 * Singleton menu screen that shows every stone as a StoneSelectionControl tile inside a scrollable
 * container built from the AvtarMenu layout, and forwards painting and touch input to that
 * container. load must run before paint or any pointer method, since those use the container
 * without a null check; unload releases it and the stone images but reloads the selected stone's
 * image. A rewarded-video reward is passed to whichever tile was last registered through
 * setListnerObject.
 */
package com.garlevel.menu.profile.stone;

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

public class StoneSelection implements MenuImplementor, RewardedVideoAdListener {

	ScrollableContainer mainContainer;
	static StoneSelection instance ;
	/**
	 * Identifier handed to every tile created by loadStones.
	 */
	public static final int IDENTIFIER_AVTAR = 5501;
	StoneSelectionControl stoneSelectionControl = null;

	private StoneSelection() {
		
	}
	
	public static StoneSelection getInstance() {
		if(instance == null) {
			instance = new StoneSelection();
		}
		return instance;
	}
	
	/**
	 * Also called by StoneDesigner after an unlock; rebuilding the tiles moves the highlight to
	 * the new selection, and does nothing while the screen is unloaded.
	 */
	@Override
	public void reset() {
		loadStones();
		if(mainContainer != null)
			Util.reallignContainer(mainContainer);
	}

	@Override
	public void load() {
		try {

			// Stone images are loaded first so the tiles built below can draw them.
			StoneDesigner.loadAllStones();

			// The layout is authored for 1280x800 and scaled to the screen size.
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/AvtarMenu.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			CornersPNGBox cornersPNGBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, cornersPNGBox);
		
			Control loadControl = Util.findControl(mainContainer, 3);
			
			
				// Control 3 is the scrollable stone grid that loadStones fills.
				loadControl.setCornerPngBg(cornersPNGBox);
			

			// Control 1 gets a dark background with a shadow; control 2 is the title text.
			loadControl = Util.findControl(mainContainer, 1);
			loadControl.setBgColor(0xff373644);
			loadControl.setPaintShaddow(true);
			loadControl.setBgColor(0xff373644);

			loadControl = (TextControl) Util.findControl(mainContainer, 2);
			((TextControl) loadControl).setText("Stones Collection");
			((TextControl) loadControl).setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			((TextControl) loadControl).setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			((TextControl) loadControl).setPallate(5);
			((TextControl) loadControl).setSelectionPallate(5);

			// Children are added before realigning so the new tiles receive positions.
			loadStones();
			Util.reallignContainer(mainContainer);

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Clears and refills control 3 with one tile per stone id 0 to 16, flagging the tile whose id
	 * equals STONE_SELCTED; with STONE_SELCTED at 3 only the fourth tile is flagged.
	 */
	private void loadStones() {
		if (mainContainer == null)
			return;
		ScrollableContainer container = (ScrollableContainer) Util.findControl(mainContainer, 3);
		container.removeAll();
		for (int i = 0; i < StoneDesigner.getStoneCoount(); i++) {
			boolean b = false;
			if (i == StoneDesigner.STONE_SELCTED) {
				b = true;
			}
			 container.addChildren(new StoneSelectionControl(i, b, IDENTIFIER_AVTAR));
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

	@Override
	public boolean pointerPressed(int x, int y) {

		return mainContainer.pointerPressed(x, y);
	}

	public void unload() {
		// unloadAllStones keeps the default image, and the selected stone is reloaded last so it
		// stays drawable after the menu closes.
		StoneDesigner.unloadAllStones();
		if (mainContainer != null)
			mainContainer.cleanup();
		mainContainer = null;
		StoneDesigner.loadStone(StoneDesigner.getStoneSelcted());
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
	public void adAvailable() {
		
	}

	@Override
	public void rewardCoins() {
		
		// Requires setListnerObject to have been called first; the reward goes to that tile's
		// onVideoShown.
		stoneSelectionControl.onVideoShown();
	}
	
	public void setListnerObject(StoneSelectionControl stoneSelectionControl) {
		this.stoneSelectionControl = stoneSelectionControl;
	}
}
