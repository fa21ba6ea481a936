/*
 * Draws an experience bar from data held by ProfileMenu. It renders a background animation frame,
 * then a track image, then a fill image whose width comes from the current XP and the current
 * level's divisor. It writes a "current/divisor" label on the bar and the level number on a star
 * image. Every rectangle comes from AnimGroupHandler's collision arrays, read as [x, y, width,
 * height]. Touch input only clears the selected state.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;

public class WinXpBarControl extends CustomControl{
	

	private static final int GRADIENT_FOR_BAR[] = { 0xff333333, 0xff666666 };
	private static final int GRADIENT_FOR_BAR_FILL[] = { 0xff0dbb00, 0xff0deb00 };

	
	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// Preferred height and width come from the full collision rectangle (indices 3 and 2), so
		// the control's bounds match the whole bar artwork rather than only the inner bar.
		return AnimGroupHandler.XP_BAR_COLLISION_FULL[3];
	}

	@Override
	public int getPreferredWidth() {
		return AnimGroupHandler.XP_BAR_COLLISION_FULL[2];
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		
		AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_XP_BAR).render(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, true);
		int xp_bar_x = AnimGroupHandler.XP_BAR_COLLISION_BAR[0];
		int xp_bar_y = AnimGroupHandler.XP_BAR_COLLISION_BAR[1];
		int xp_bar_w = AnimGroupHandler.XP_BAR_COLLISION_BAR[2];
		int xp_bar_h = AnimGroupHandler.XP_BAR_COLLISION_BAR[3];
		// The animation render has already used this Paint, so it is reset before the bitmaps
		// below are drawn with it.
		paint.reset();
		
		// The track is drawn one pixel higher and two pixels taller than the bar rectangle, so it
		// shows one pixel above and one below the fill.
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(7),xp_bar_x, xp_bar_y-1, xp_bar_w, xp_bar_h+2, 0, canvas, paint);
	
		// ProfileMenu scales the fill width from current XP, the divisor for the current level and
		// the full bar width. The fill keeps the bar's origin and height, so it grows rightward
		// from the bar's left edge.
		int width = ProfileMenu.getInstacne().getCurrentBarWidth(ProfileMenu.getInstacne().getCurrentXp(), ProfileMenu.getInstacne().getXpDivder(ProfileMenu.getInstacne().getXpLevel()), xp_bar_w);
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(8),xp_bar_x, xp_bar_y, width , xp_bar_h, 0, canvas, paint);

		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(39);
		// The label is anchored at the bar's centre point, with halves taken by right shift; for
		// example, a bar at x 10 with width 100 puts the anchor at x 60.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, (ProfileMenu.getInstacne().getCurrentXp() +"/"+ ProfileMenu.getInstacne().getXpDivder(ProfileMenu.getInstacne().getXpLevel())), xp_bar_x + (xp_bar_w >> 1), xp_bar_y + (xp_bar_h >> 1), 272, paint);
		
		// The same four variables are reused for the star rectangle, so the bar values are no
		// longer available after this point.
		xp_bar_x = AnimGroupHandler.XP_BAR_COLLISION_STAR[0];
		xp_bar_y = AnimGroupHandler.XP_BAR_COLLISION_STAR[1];
		xp_bar_w = AnimGroupHandler.XP_BAR_COLLISION_STAR[2];
		xp_bar_h = AnimGroupHandler.XP_BAR_COLLISION_STAR[3];
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(5),xp_bar_x, xp_bar_y, xp_bar_w, xp_bar_h, 0, canvas, paint);
		
		int x = xp_bar_x + (xp_bar_w >> 1);
		int y = xp_bar_y + (xp_bar_h >> 1);
		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(39);
		// At level 1 the x position is moved left by half the rendered string width; other levels
		// pass the star's centre x unchanged.
		if (ProfileMenu.getInstacne().getXpLevel() == 1) {
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, (ProfileMenu.getInstacne().getXpLevel() + ""),  x - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth(ProfileMenu.getInstacne().getXpLevel() + "") >> 1), y, 272, paint);
		} else {
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, (ProfileMenu.getInstacne().getXpLevel() + ""),  x , y, 272, paint);
		
		}


	}

	@Override
	public void callpointerPressed(int x, int y) {
		

	}

	@Override
	public void callpointerDragged(int x, int y) {
		// A drag clears the selection, so a touch that turns into a scroll does not stay
		// highlighted.
		setSelected(false);

	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if(!ScrollableContainer.fromPointerDrag){
			
	
		}

	}

}
