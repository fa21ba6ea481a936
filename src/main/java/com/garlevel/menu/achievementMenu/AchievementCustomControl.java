/*
 * Draws one achievement row and handles taps on its claim button. The constructor reads the title,
 * info text, reward, XP and claimed flag from Achievements, then works out every drawing rectangle
 * once, relative to the control's own top-left corner. paint draws the box, icon and text, then
 * either the XP, coin and claim area (unclaimed) or a large tick (claimed), and overlays a star
 * effect after a claim. A release inside the claim button marks the achievement claimed, starts
 * the effect and asks AchievementMenu to refresh its claimed counter.
 */
package com.garlevel.menu.achievementMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;

public class AchievementCustomControl extends CustomControl {

	CornersPNGBox box;
	int width;
	int height;
	int achievementId = -1;
	int iconBgW;
	int padding;
	int actualX;
	int actualY;
	int actualW;
	int actualH;
	int iconX;
	int iconY;
	int tittleX;
	int tittleY;
	int tittleW;
	int tittleH;
	String tittle;
	int infoX;
	int infoY;
	int infoW;
	int infoH;
	String info;

	int lockX;
	int lockY;

	int xpX;
	int xpY;
	int xpW;
	int xpH;
	int lineX1;
	int lineY1;
	int lineX2;
	int lineY2;
	int coinX;
	int coinY;
	int coinW;
	int coinH;

	int claimX;
	int claimY;
	int claimW;
	int claimH;

	int tickX;
	int tickY;

	int reward = 0;
	int xp = 0;

	boolean isClaimed = false;

	/**
	 * Set by a successful claim and cleared by paint once winEffect reports its animation is over.
	 */
	boolean playClaimEffect = false;
	ENAnimation winEffect = null;

	public AchievementCustomControl(int achievementId, int padding, int width,
			int height) {

		winEffect = MancalaCanvas.getStarEffect();
		// Reset here so that a later claim plays the star animation from its start.
		winEffect.reset();

		box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());

		this.width = width;
		this.height = height;
		this.achievementId = achievementId;

		tittle = Achievements.getTITLE(achievementId);
		info = Achievements.getINFO(achievementId);
		reward = Achievements.getReward(achievementId);
		xp = Achievements.getXp(achievementId);
		isClaimed = Achievements.isClaimed(achievementId);

		this.padding = padding;

		// Inner content rectangle, inset by padding on every side; for example width 300 and
		// padding 8 give actualW 284.
		actualX = padding;
		actualY = padding;
		actualW = this.width - (padding << 1);
		actualH = this.height - (padding << 1);

		iconBgW = Achievements.getICONS(achievementId).getWidth();
		// iconBgW is the icon's own width, so the horizontal centring offset is 0 and iconX equals
		// actualX; only iconY is centred vertically.
		iconX = actualX
				+ ((iconBgW - (Achievements.getICONS(achievementId).getWidth()) >> 1));
		iconY = actualY
				+ ((actualH - Achievements.getICONS(achievementId).getHeight()) >> 1);

		tittleX = actualX + (this.iconBgW + padding);
		tittleY = actualY;
		tittleW = actualW - (iconBgW + padding);
		// Title takes the top half and info the bottom half of the column right of the icon, with
		// padding/4 taken off each side of the split; actualH 29 and padding 8 give tittleH 12 and
		// infoY actualY+16.
		tittleH = (actualH >> 1) - (padding >> 2);

		infoX = actualX + (iconBgW + padding);
		infoY = actualY + (actualH >> 1) + (padding >> 2);
		infoW = tittleW;
		infoH = tittleH;

		lockX = actualX
				+ actualW
				- (iconBgW >> 1)
				+ (((iconBgW >> 1) - Constants.LOCK.getWidth()) >> 1);
		lockY = actualY + ((actualH - Constants.LOCK.getHeight()) >> 1);

		// XP column hugs the right edge; with iconBgW 40, xpX is right edge minus 70 and xpW is
		// 70, so the column ends exactly at actualX+actualW.
		xpX = actualX + actualW - ((iconBgW >> 1) + iconBgW + (iconBgW >> 2));
		xpY = actualY;
		xpW = iconBgW + (iconBgW - (iconBgW >> 2));
		xpH = actualH;

		// Vertical divider sits padding pixels left of the XP column and spans the full inner
		// height.
		lineX1 = xpX - padding;
		lineY1 = actualY;
		lineX2 = lineX1;
		lineY2 = lineY1 + actualH;

		coinW = xpW;
		coinH = xpH;
		// Coin column has the same size as the XP column and sits padding pixels left of the
		// divider.
		coinX = lineX2 - (coinW + padding);
		coinY = xpY;

		claimW = Util.getScaleValue(50, Constants.X_SCALE);
		claimH = Util.getScaleValue(20, Constants.Y_SCALE);
		// Claim button, 50x20 in scaled units, sits left of the coin column and is centred
		// vertically.
		claimX = coinX - (padding + claimW);
		claimY = actualY + ((actualH - claimH) >> 1);

		// The tick is drawn at twice its image size, centred on the claim button area, so it takes
		// the button's place once claimed.
		tickX = claimX + ((claimW - (Constants.TICK.getWidth() << 1)) >> 1);
		tickY = claimY + ((claimH - (Constants.TICK.getHeight() << 1)) >> 1);
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public void paint(Canvas c, Paint p) {

		box.paint(c, 0, 0, width, height, p);
		GraphicsUtil.drawBitmap(c, Achievements.getICONS(achievementId), iconX,
				iconY, 0, p);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, info, infoX, infoY, infoW,
				infoH, 5, p);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(16);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, tittle, tittleX, tittleY,
				tittleW, tittleH, 9, p);

		// Unclaimed rows show XP, divider and reward; claimed rows show only the tick.
		if (!isClaimed) {
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(15);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c,
					"+" + xp + " XP", xpX, xpY, xpW,
					xpH, 257, p);
			GraphicsUtil.drawLineWithGredientHorizontal(lineX1, lineY1, lineX2,
					lineY2, c, p, new int[] { 0x11FFFFFF, 0x66FFFFFF, 0xFFFFFFFF });
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(16);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "`" + reward,
					coinX, coinY, coinW, coinH, 258,
					p);

			// The button is drawn only when Achievements reports the row as claimable, matching
			// the check in callpointerRealease.
			if(Achievements.isAvailabelforClaim(achievementId)){
			
				GraphicsUtil.fillGradientRect(claimX, claimY, claimW, claimH, c,
						p, Constants.GRADIENT_FOR_WATCH_VIDEO, false, true, GraphicsUtil.smallRoundRectDivider);
	
				MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(c, "Claim", claimX,
						claimY, claimW, claimH, 272, p);
			}
		} else {
			GraphicsUtil.drawScaledBitmap(Constants.TICK.getImage(), tickX,
					tickY, (Constants.TICK.getWidth() << 1),
					(Constants.TICK.getHeight() << 1), 0, c, p);
		}

		// For Effect
		if (playClaimEffect && !winEffect.isAnimOver()) {
			// The sound is played only while the animation is on time frame 0.
			if (winEffect.getCurrentTimeFrame() == 0) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
			}
			// The scale is 0.8 about the button centre; save and restore keep it from affecting
			// anything drawn after this row.
			c.save();
			c.scale(0.8f, 0.8f, claimX + (claimW >> 1), claimY + (claimH >> 1));
			winEffect.render(c, claimX + (claimW >> 1), claimY + (claimH >> 1),
					MancalaCanvas.StarsGroup, p, false);
			c.restore();

			if (winEffect.isAnimOver()) {
				playClaimEffect = false;
			}
		}

	}

	@Override
	public int getPreferredHeight() {
		return height;
	}

	@Override
	public int getPreferredWidth() {
		return width;
	}

	@Override
	public void callpointerPressed(int eventX, int eventY) {

	}

	@Override
	public void callpointerDragged(int eventX, int eventY) {

	}

	@Override
	public void callpointerRealease(int eventX, int eventY) {

		// claimX and claimY are local, so getX() and getY() are added to compare with the event
		// position.
		if (!isClaimed) {
			if (Achievements.isAvailabelforClaim(achievementId)) {
				if (Util.isInRect(getX() + claimX, getY() + claimY, claimW,
						claimH, eventX, eventY)) {
					// Achievements is updated before resetAchievements so that the refreshed
					// counter includes this claim.
					Achievements.setAchievementClaimed(achievementId);
					isClaimed = true;
					playClaimEffect = true;
					AchievementMenu.getInstance().resetAchievements();
				}
			}
		}

	}

}
