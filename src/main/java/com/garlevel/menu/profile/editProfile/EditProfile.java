/*
 * Builds the edit-profile screen from a layout resource designed at 1280x800 and scaled to the
 * screen. It styles the header, title and edit-text controls, and fills a scrollable list with one
 * flag control per entry in FlagControl.FLAGS. Painting and pointer events go to the root
 * container. The instance is a lazy singleton, and load() must run before paint or pointer calls
 * because only load() assigns mainContainer; reset() then rebuilds the flag list and realigns.
 */
package com.garlevel.menu.profile.editProfile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.customcontrols.FlagControl;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class EditProfile implements MenuImplementor {
	public static final int IDENTIFIER_EDIT_TEXT = 5502;
	static EditProfile instance;
	private ScrollableContainer mainContainer;

	/**
	 * Creates the instance on the first call, and later calls return the same object, so its
	 * loaded container persists between visits to the screen.
	 */
	public static EditProfile getInstance() {
		if (instance == null) {
			instance = new EditProfile();
		}
		return instance;
	}

	@Override
	public void reset() {
		// Rebuilding the flags before realigning lets the layout pick up a fresh set of children
		// each time the menu is reset.
		loadFlags();
		Util.reallignContainer(mainContainer);
	}

	@Override
	public void load() {

		try {
			// The layout coordinates are authored for a 1280x800 design and mapped onto the actual
			// screen size.
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/EditProfile.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

			CornersPNGBox cornerPng = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());
			// Slot 0 of the resource manager is shared: UserOldDatamenu writes a box built from
			// the same corner images into the same slot.
			ResourceManager.getInstance().setPNGBoxResource(0, cornerPng);

			// Controls are looked up by their numeric ids in the layout file, so these ids must
			// match that file.
			Util.findControl(mainContainer, 3).setCornerPngBg(cornerPng);
			Control header = Util.findControl(mainContainer, 1);
			header.setBgColor(0xFF373644);
			header.setPaintShaddow(true);
		

			header.setBgColor(0xFF373644);
			TextControl textControl = (TextControl) Util.findControl(mainContainer, 2);

			textControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			textControl.setPallate(5);
			textControl.setSelectionPallate(5);

			TextControl edittextControl = (TextControl) Util.findControl(mainContainer, 25);
			edittextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			edittextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			edittextControl.setPallate(2);
			edittextControl.setSelectionPallate(2);
		
			
			// Flags are added before realigning so their sizes count in the final layout.
			loadFlags();
			Util.reallignContainer( mainContainer);


		} catch (Exception e) {
			// Any failure while loading is printed and otherwise ignored, so mainContainer can be
			// null or only partly styled afterward.
			e.printStackTrace();

		}
	}

	private void loadFlags() {
		ScrollableContainer flagContainer = (ScrollableContainer) Util.findControl(mainContainer, 28);
		// Clearing first keeps repeated calls from stacking entries: after load() and any number
		// of reset() calls, the list holds exactly FLAGS.length children.
		flagContainer.removeAll();
		for (int i = 0; i < FlagControl.FLAGS.length; i++) {
			flagContainer.addChildren(new EditProfileFlagControl(i));
		}
		
	}

	@Override
	public void paint(Canvas forG, Paint forGPaint) {
		// The container is drawn first so the strip and line below sit on top of it.
		mainContainer.paintUI(forG, forGPaint);
		Control bottomLoinContainer = Util.findControl(mainContainer, 26);
		AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6);
		int x = Util.getActualX(bottomLoinContainer);
		int y = Util.getActualY(bottomLoinContainer);
		forG.save();
		// The clip keeps the full-width strip inside control 26; the outer save pairs with the
		// final restore.
		forG.clipRect(x, y, x + bottomLoinContainer.getWidth(), y + bottomLoinContainer.getHeight());
		forGPaint.reset();
		Bitmap image = AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6);
		forG.save();
		// mirror the line image vertically around y
		forG.scale(1, -1, 0, y);
		// Under scale(1,-1) around y, a point at y0 maps to 2y - y0, so drawing from y - h to y
		// lands from y to y + h, flipped below the line.
		GraphicsUtil.drawScaledBitmap(image, 0, y - image.getHeight(), Constants.SCREEN_WIDTH, image.getHeight(), 0, forG, forGPaint);
		// The mirror is undone before the gradient line is drawn, so the line is not flipped.
		forG.restore();
		GraphicsUtil.drawLineWithGredientHorizontal(0, y, Constants.SCREEN_WIDTH, y, forG, forGPaint, ProfileMenu.getInstacne().getReverseLineGredients());
		forG.restore();

		
	}

	@Override
	public boolean pointerPressed(int x, int y) {

		// Returns whether the container handled the press.
		return mainContainer.pointerPressed(x, y);

	}

	@Override
	public boolean pointerReleased(int x, int y) {
		return mainContainer.pointerReleased(x, y);

	}

	/**
	 * Nothing changes per frame here; all state changes come through pointer events.
	 */
	@Override
	public void update() {

	}

	@Override
	public boolean pointerDragged(int x, int y) {
		return mainContainer.pointerDragged(x, y);
	}

}
