/*
 * Draws the crown progress bar for the selected online club. It renders the XP bar animation
 * frame, then a background strip and a fill strip whose width reflects current over max crowns,
 * with a "current/max" label. It finishes with the club's crown image, loading it on first use.
 * All bar and crown geometry comes from the collision rectangles in AnimGroupHandler, indexed as
 * x, y, width, height.
 */
package com.garlevel.menu.winmenu.onlineMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class WinCrownControl extends CustomControl {
	
	private static final int GRADIENT_FOR_BAR[] = { 0xff333333, 0xff666666 };
	private static final int GRADIENT_FOR_BAR_FILL[] = { 0xff0dbb00, 0xff0deb00 };

	/**
	 * Width and height come from the full bar rectangle, so the control is sized to the whole
	 * animation frame.
	 */
	@Override
	public int getPreferredHeight() {
		return AnimGroupHandler.XP_BAR_COLLISION_FULL[3];
	}

	@Override
	public int getPreferredWidth() {
		return AnimGroupHandler.XP_BAR_COLLISION_FULL[2];
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_XP_BAR)
				.render(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, true);
		
		int orgX = AnimGroupHandler.XP_BAR_COLLISION_BAR[0];
		int orgY = AnimGroupHandler.XP_BAR_COLLISION_BAR[1];
		int orgWidth = AnimGroupHandler.XP_BAR_COLLISION_BAR[2];
		int orgHeight = AnimGroupHandler.XP_BAR_COLLISION_BAR[3];
		// Reset so the bitmaps below draw with a default paint instead of whatever state the
		// animation render left set.
		paint.reset();

		// The background strip extends one pixel above and below the bar, so a bar at y 10 with
		// height 20 gets a strip spanning y 9 to 31 behind the fill.
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(7), orgX, orgY-1, orgWidth, orgHeight+2, 0, canvas, paint);

		
		// ProfileMenu converts the club's current and max crowns into a pixel width within
		// orgWidth; the fill image below is drawn left-aligned at that width.
		int currentWidth = ProfileMenu.getInstacne().getCurrentBarWidth(HallOfFame.getInstance().getCurrentClubCrowns(ClubDesigner.getOnlineClubSelected()),
				HallOfFame.getInstance().getMaxClubCrowns(ClubDesigner.getOnlineClubSelected()), orgWidth);
		
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(8), orgX, orgY, currentWidth, orgHeight, 0, canvas, paint);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
		// The label is drawn at the bar's right edge and vertical middle; the trailing space keeps
		// the text slightly off that edge.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, HallOfFame.getInstance().getCurrentClubCrowns(ClubDesigner.getOnlineClubSelected()) + "/"
				+ HallOfFame.getInstance().getMaxClubCrowns(ClubDesigner.getOnlineClubSelected()) + " ", orgX + orgWidth, orgY + (orgHeight >> 1), 258, paint);
		
		int orgCX = AnimGroupHandler.XP_BAR_COLLISION_CROWN[0];
		int orgCY = AnimGroupHandler.XP_BAR_COLLISION_CROWN[1];
		int orgCWidth = AnimGroupHandler.XP_BAR_COLLISION_CROWN[2];
		int orgCHeight = AnimGroupHandler.XP_BAR_COLLISION_CROWN[3];
		
		// The crown image is loaded lazily on the first paint that finds it missing, then reused
		// on later paints.
		if (ClubDesigner.getCrownImage(ClubDesigner.getOnlineClubSelected()) == null) {
			ClubDesigner.loadCrownImage(ClubDesigner.getOnlineClubSelected());
		}
		GraphicsUtil.drawScaledBitmap(ClubDesigner.getCrownImage(ClubDesigner.getOnlineClubSelected()), orgCX, orgCY, orgCWidth, orgCHeight, 0, canvas, paint);

	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	/**
	 * Releasing or dragging over the control only clears its selected state; pressing does
	 * nothing.
	 */
	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if (ScrollableContainer.fromPointerDrag) {
			
		}

	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

}
