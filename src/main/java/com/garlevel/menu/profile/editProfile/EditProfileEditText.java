/*
 * Draws one of two profile widgets, chosen by its control id: the editable name box (id 24) or the
 * country-selection title (id 27). Each widget's size and text origin come from a collision
 * rectangle in AnimGroupHandler: entries 0 and 1 give the text origin, and entries 2 and 3 give
 * the width and height. Releasing the name box opens a ProfileMenu dialog. Any other id paints
 * nothing and reports a size of zero.
 */
package com.garlevel.menu.profile.editProfile;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.controls.CustomControl;

public class EditProfileEditText extends CustomControl {

	public static final int ID_EDIT_BOX = 24;

	public static final int ID_EDIT_FLAG_TITLE = 27;

	@Override
	public void paint(Canvas forG, Paint forGPaint) {

		paintDetail(forG, forGPaint);

	}

	private void paintDetail(Canvas forG, Paint forGPaint) {
		switch (getId()) {
		case ID_EDIT_BOX:
			int collXedit = AnimGroupHandler.EDIT_BOX_COLLISION[0];
			int collyedit = AnimGroupHandler.EDIT_BOX_COLLISION[1];
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_EDIT_BOX).render(forG, 0, 0, AnimGroupHandler.getUiAnimGroup(), forGPaint, false);

			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(4);
			// game state 36 shows the user code instead of the user name
			if (MancalaCanvas.getGamestate() == 36) {
				// The text starts one sixteenth of the width in from the box origin, and its area
				// shrinks by the same amount. For example, a width of 320 gives a 20-pixel inset
				// and a 300-pixel text area.
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(forG, ProfileMenu.USER_CODE, collXedit + (getPreferredWidth() >> 4), collyedit, getPreferredWidth() - (getPreferredWidth() >> 4), getPreferredHeight(), 257, forGPaint);
			} else {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(forG, ProfileMenu.getUsername(), collXedit + (getPreferredWidth() >> 4), collyedit, getPreferredWidth() - (getPreferredWidth() >> 4), getPreferredHeight(), 257, forGPaint);
			}
			break;
		case ID_EDIT_FLAG_TITLE:
			int collXtr = AnimGroupHandler.TROPHY_COLLISION_TEXT_BIG[0];
			int collYtr = AnimGroupHandler.TROPHY_COLLISION_TEXT_BIG[1];
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_ID_TROPHY_BUTTON).paintFrame(forG, 0, 0, AnimGroupHandler.getUiAnimGroup(), forGPaint, false, 1);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(forG, StringConstants.SELECT_YOUR_COUNTRY, collXtr, collYtr, getPreferredWidth(), getPreferredHeight(), 272, forGPaint);

			break;
		default:
			break;
		}
		// Resetting the shared Paint keeps settings used by these renders from leaking into the
		// next control drawn with it.
		forGPaint.reset();

	}

	@Override
	public int getPreferredHeight() {

		// Unknown ids fall through with height 0, so the control takes no vertical space.
		int height = 0;
		switch (getId()) {
		case ID_EDIT_BOX:
			height = AnimGroupHandler.EDIT_BOX_COLLISION[3];
			break;
		case ID_EDIT_FLAG_TITLE:
			height = AnimGroupHandler.TROPHY_COLLISION_TEXT_BIG[3];
			break;
		default:
			break;
		}
		return height;
	}

	@Override
	public int getPreferredWidth() {
		int width = 0;
		switch (getId()) {
		case ID_EDIT_BOX:
			width = AnimGroupHandler.EDIT_BOX_COLLISION[2];
			break;
		case ID_EDIT_FLAG_TITLE:
			width = AnimGroupHandler.TROPHY_COLLISION_TEXT_BIG[2];
			break;
		default:
			break;
		}
		return width;
	}

	@Override
	public void callpointerRealease(int atX, int atY) {

		// Only the edit box reacts to a release. The game-state test matches the one in
		// paintDetail, so the dialog opened fits the text that was shown.
		if (getId() == ID_EDIT_BOX) {
			if (MancalaCanvas.getGamestate() == 36) {
				ProfileMenu.getInstacne().showDialogBox1();

			} else {
				ProfileMenu.getInstacne().showDialogBox();
			}

		}

	}

	@Override
	public int getClassCode() {

		// Returns the same class code as EditProfileFlagControl.
		return 0;
	}

	@Override
	public void callpointerDragged(int atX, int atY) {

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

}
