/*
 * One row of the country-flag list, tied to an index into FlagControl.FLAGS. The row paints the
 * flag image with its name, enlarged by 5% while selected, and uses a different font colour when
 * it is the flag currently stored in ProfileMenu.FLAG_ID. A release that is not the end of a drag
 * stores this index, saves the profile and returns ProfileMenu to its normal state.
 */
package com.garlevel.menu.profile.editProfile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.customcontrols.FlagControl;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Util;

public class EditProfileFlagControl extends CustomControl {
	public int flagID;
	/**
	 * The width is fixed at 40 design units scaled by X_SCALE and computed once per instance.
	 */
	int customWidtrh = Util.getScaleValue(40, Constants.X_SCALE);
	public EditProfileFlagControl(int id) {
		this.flagID = id;		
	}

	@Override
	public void paint(Canvas forG, Paint forGPaint) {
		
		if(isSelected()) {			
			forG.save();
			// The pivot is the control's centre, so the row grows evenly; a 40x30 row scales
			// around (20,15).
			forG.scale(1.05f, 1.05f, getPreferredWidth()>>1, getPreferredHeight() >> 1);
			paintDetails(forG, forGPaint);
			forG.restore();
		} else {		
			paintDetails(forG, forGPaint);
		}
		
	}

	
	private void paintDetails(Canvas forG, Paint forGPaint) {
		// Colour 10 marks the flag already chosen, and colour 2 marks all others.
		if(ProfileMenu.FLAG_ID == flagID) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(10);
		} else {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		}
		GraphicsUtil.fillHorzontalImageAndTextWithGredientRect(0, 0, getPreferredWidth(), forG, forGPaint, null, ProfileMenu.getFlagWifthID(flagID), false, FlagControl.FLAGS[flagID],  MancalaCanvas.GFONT_NOTO_SNSUI, true, 0,  16 , 256);
	
	}

	@Override
	public int getPreferredHeight() {
		
		// The row height follows the flag image's own height.
		return ProfileMenu.getFlagWifthID(flagID).getHeight();
	}

	@Override
	public int getPreferredWidth() {
		
		return customWidtrh;
	}

	@Override
	public int getClassCode() {
		
		return 0;
	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		// This static flag marks a release that ends a scroll of the list, which must not count as
		// picking a flag.
		if(!ScrollableContainer.fromPointerDrag) {
			// The index is stored before saving, so the saved profile includes the new flag.
			ProfileMenu.FLAG_ID = this.flagID;
			ProfileMenu.getInstacne().saveProfile();

			
			ProfileMenu.getInstacne().setState(ProfileMenu.NORMAL_MENU);
		}
	}

	@Override
	public void callpointerDragged(int x,int y) {
		// A drag cancels the enlarged pressed look.
		setSelected(false);
	}

	@Override
	public void callpointerPressed(int x,int y) {
		
	}
	
}
