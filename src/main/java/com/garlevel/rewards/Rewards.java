/*
 * Paints one tile or button of the daily-rewards screen, with the kind of widget chosen by the id
 * passed to the constructor. The constructor reads collision rectangles from the daily-rewards
 * animation group to lay out the gem strip, day label, frame, overall size and image background.
 * paint then dispatches on id: 5 to 10 draw the tiles for days 1 to 6, 11 draws the claim button
 * and 16 the video reward button, while identifier only picks the preferred size. Releasing the
 * pointer on id 11 sets a flag that paintButton reads to run the star animation, and when that
 * finishes the canvas is told the reward was claimed.
 */
package com.garlevel.rewards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.animlib.ENAnimation;
import com.garlevel.effectengine.ProjectileMotion;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;

public class Rewards extends CustomControl {

    /**
     * Border and divider thickness, computed once when the class loads from 2 scaled by the Y
     * scale.
     */
    public static int THICKNESS = Util.getScaleValue(2, Constants.Y_SCALE);
    boolean showEffect = false;
    int currentAngle = 0;
    int counter = 0;
    /**
     * Degrees added to currentAngle on each paintRotatedImage call.
     */
    int uptdateAngle = 20;
    /**
     * Set by pointer release on id 11 and cleared by paintButton once the star animation is over.
     */
    private boolean playClaimEffect = false;
    /**
     * Fetched and reset only for id 11 and null otherwise, which is why paintButton tests id == 11
     * before touching it.
     */
    ENAnimation winEffect = null;

    public boolean isShowEffect() {
	return showEffect;
    }

    public void setShowEffect(boolean showEffect) {
	this.showEffect = showEffect;
	if (this.showEffect) {
	    Bitmap image = Constants.WIN_FLOW_EFFECT.getImage();
	    // The glow bitmap is made square, using imgbgwidth for both sides, so it relies on the
	    // constructor having set imgbgwidth; turning the effect off keeps the old bitmap.
	    bitmap = GraphicsUtil.getResizedBitmap(image, imgbgwidth, imgbgwidth);
	}
    }

    private int id;
    private int identifier;

    public Rewards(int id, int identifier) {
	this.id = id;
	if (this.id == 11) {
	    winEffect = MancalaCanvas.getStarEffect();
	    winEffect.reset();
	}
	this.identifier = identifier;
	int[] col = new int[4];

	// Each call fills col with x, y, width and height of the rectangle with the given id in frame
	// 0; col is reused, so each rectangle's values are copied out before the next call.
	MancalaCanvas.getInstance().getDailyRewardsGroup().getCollisionRect(0, col, 268);
	gemX = col[0];
	gemY = col[1];
	gemW = col[2];
	gemH = col[3];

	MancalaCanvas.getInstance().getDailyRewardsGroup().getCollisionRect(0, col, 270);
	dayX = col[0];
	dayY = col[1];
	dayW = col[2];
	dayH = col[3];

	MancalaCanvas.getInstance().getDailyRewardsGroup().getCollisionRect(0, col, 271);
	frameX = col[0];
	frameY = col[1];
	frameW = col[2];
	frameH = col[3];

	// Only the size is kept from this rectangle; it is the tile size returned for identifier 301.
	MancalaCanvas.getInstance().getDailyRewardsGroup().getCollisionRect(0, col, 272);
	width = col[2];
	height = col[3];

	MancalaCanvas.getInstance().getDailyRewardsGroup().getCollisionRect(0, col, 254);
	imgbgX = col[0];
	imgbgY = col[1];
	imgbgwidth = col[2];
	imgbgheight = col[3];
	// imgX is the tile's horizontal centre and imgY is the background height raised by a quarter
	// of the gem height, e.g. height 80 and gemH 20 give imgY 75; coin cards sit with their bottom
	// edge there.
	imgX = width >> 1;
	imgY = col[3] - (gemH >> 2);
    }

    private int gemX;
    private int gemY;
    private int gemW;
    private int gemH;
    private int dayX;
    private int dayY;
    private int dayW;
    private int dayH;
    private int frameX;
    private int frameY;
    private int frameW;
    private int frameH;
    private int width;
    private int height;
    private int imgbgX;
    private int imgbgY;
    private int imgbgwidth;
    private int imgbgheight;
    private int imgX;
    private int imgY;

    @Override
    public void paint(Canvas canvas, Paint paint) {
	int width = this.width;
	// getPreferredHeight returns the laid-out height only for identifier 301.
	int height = getPreferredHeight();
	// Tile ids map to day = id - 4; ids not listed paint nothing.
	switch (id) {
	case 5:
	    paintReward(canvas, 1, 0, 0, width, height, paint);
	    break;
	case 6:
	    paintReward(canvas, 2, 0, 0, width, height, paint);
	    break;
	case 7:
	    paintReward(canvas, 3, 0, 0, width, height, paint);
	    break;
	case 8:
	    paintReward(canvas, 4, 0, 0, width, height, paint);
	    break;
	case 9:
	    paintReward(canvas, 5, 0, 0, width, height, paint);
	    break;
	case 10:
	    paintReward(canvas, 6, 0, 0, width, height, paint);
	    break;

	case 11:
	    paintButton(canvas, 0, 0, getPreferredWidth(), getPreferredHeight(), paint);
	    break;
	
	case 16:
	    paintVideoRewardButton(canvas, 0, 0, getPreferredWidth(), getPreferredHeight(), paint);
	    break;
	}
    }

    private void paintButton(Canvas canvas, int x, int y, int width, int height, Paint paint) {
	GraphicsUtil.fillGradientRect(x, y, width, height, canvas, paint, Constants.GRADIENT_FOR_CLAIM, false, true, GraphicsUtil.smallRoundRectDivider);
	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
	MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Claim", 0, 0, getPreferredWidth(), getPreferredHeight(), 272,
		paint);
	// The sound plays when the animation is at time frame 0, before it advances.
	if (id == 11 && playClaimEffect && !winEffect.isAnimOver()) {

	    if (winEffect.getCurrentTimeFrame() == 0) {
		SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
	    }
	    canvas.save();
	    int cx = (x + (width >> 1));
	    int cy = (y + (height >> 1));
	    // Scaling about the button centre shrinks the stars to 80% without moving their centre;
	    // save and restore keep the scale off later drawing.
	    canvas.scale(0.8f, 0.8f, cx, cy);
	    winEffect.render(canvas, cx, cy, MancalaCanvas.StarsGroup, paint, false);
	    canvas.restore();
	    // The flag is cleared before the canvas is notified so the finished animation is not
	    // rendered again.
	    if (winEffect.isAnimOver()) {
		playClaimEffect = false;
               MancalaCanvas.getInstance().onRewardClaimPressed();
	    }
	}
    }

    private void paintVideoRewardButton(Canvas canvas, int x, int y, int width, int height, Paint paint) {
	
	// paint container with two round rects side by side; the left one takes
	// about a third of the width, the right one the rest

	GraphicsUtil.fillGradientRect(x, y, width, height, canvas, paint, Constants.GRADIENT_FOR_WATCH_VIDEO, false, true, GraphicsUtil.smallRoundRectDivider);

	// Example: width 150 and THICKNESS 2 give dividor 48, a left panel 47 wide and a right panel
	// from x+48 that is 102 wide.
	int dividor = width / 3;
	dividor -= THICKNESS;

	GraphicsUtil.fillRoundRectWithType(4, 0x25000000, x, y, dividor - (THICKNESS >> 1), height, canvas, paint, height / GraphicsUtil.smallRoundRectDivider, height / GraphicsUtil.smallRoundRectDivider);

	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0);
	MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "~", x, y, dividor - (THICKNESS >> 1), height, 272,
		paint);

	GraphicsUtil.fillRoundRectWithType(5, 0x50000000, x + dividor, y, width - dividor, height, canvas, paint, height / GraphicsUtil.smallRoundRectDivider, height / GraphicsUtil.smallRoundRectDivider);

	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(19);
	MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "2X`", x + dividor, y, (width - dividor), height >> 1,
		24, paint);

	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
	GFont font = MancalaCanvas.GFONT_NOTO_SNSUI;
	// Centred in the right panel, three quarters of the way down, below the "2X`" text drawn in
	// the top half.
	font.drawString(canvas, "Watch & Earn", x + dividor + ((width - dividor) >> 1), y + height - (height >> 2),
		272, paint);

	// Vertical highlight line along the border between the two panels.
	GraphicsUtil.drawLineWithGredientHorizontal((float) (x + dividor), (float) y, (float) (x + dividor), (float) (y + height), canvas, paint, new int[] { 0x11ffffff, 0x66ffffff, 0xffffffff });

    }

    /**
     * Set by setShowEffect and drawn rotated by paintRotatedImage.
     */
    Bitmap bitmap = null;
    /**
     * These three fields are used only by paintTringLeEffect.
     */
    int rotatingAngle = 10;
    int tringlesCount = 6;
    int tringleWidth = Util.getScaleValue(5, Constants.X_SCALE);

    private void paintRotatedImage(Canvas canvas, Paint paint) {
	// Draws the glow rotated about the centre of the image background box, then advances the angle
	// for the next frame.
	com.garlevel.menu.genericpopup.GenericPopUp.drawRotatedImage(bitmap, currentAngle, imgbgX + (imgbgwidth >> 1), imgbgY + (imgbgheight >> 1), canvas, paint);
	counter++;
	if (counter > 2) {
	    counter = 0;
	}
	currentAngle += uptdateAngle;
	// Example: 340 + 20 = 360 wraps to 0.
	if (currentAngle >= 360) {
	    currentAngle %= 360;
	}
    }

    /**
     * Layers are drawn back to front: background box and scene, glow if active, gem strip, coin
     * card, then frame and text.
     */
    private void paintReward(Canvas canvas, int day, int x, int y, int width, int height, Paint paint) {
	paint.reset();
	// Active tiles get the claim gradient and the rotating glow; inactive ones use the inactive
	// gradient and no glow.
	if (showEffect) {
	    GraphicsUtil.fillGradientSquareRect(x + imgbgX, y + imgbgY, imgbgwidth, imgbgheight, canvas, paint, Constants.GRADIENT_FOR_CLAIM, false, false);
	    MancalaCanvas.getInstance().getDailyRewardsGroup().getAnimation(0).paintScane(canvas, x, y, 0, 1, MancalaCanvas.getInstance().getDailyRewardsGroup(), paint);
	    // paint is reset between groups so later draws start from a default Paint.
	    paint.reset();
	    paintRotatedImage(canvas, paint);
	} else {
	    GraphicsUtil.fillGradientSquareRect(x + imgbgX, y + imgbgY, imgbgwidth, imgbgheight, canvas, paint, Constants.GRADIENT_FOR_INACTIVE_REWARD, false, false);
	    MancalaCanvas.getInstance().getDailyRewardsGroup().getAnimation(0).paintScane(canvas, x, y, 0, 1, MancalaCanvas.getInstance().getDailyRewardsGroup(), paint);
	    paint.reset();
	}

	GraphicsUtil.fillGradientSquareRect(x + gemX, y + gemY, gemW, gemH, canvas, paint, Constants.GRADIENT_FOR_COINS, false, false);
	Bitmap gem = AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6);
	canvas.save();
	// This mirrors vertically about the gem image's middle row. save and restore keep the flip off
	// everything drawn afterwards.
	canvas.scale(1, -1, 0, y + gemY + gem.getHeight() / 2f);
	// Drawn at the gem image's own height, stretched to the strip width gemW.
	GraphicsUtil.drawScaledBitmap(gem, x + gemX, y + gemY, gemW, gem.getHeight(), 0, canvas, paint);
	canvas.restore();
	// Highlight line along the top edge of the gem strip.
	GraphicsUtil.drawLineWithGredientHorizontal(x + gemX, y + gemY, x + gemX + gemW, y + gemY, canvas, paint, new int[] { 0x11ffffff, 0x66ffffff,  0xffffffff });
	
	// Days 4, 5 and 6 all use COIN_CARD_4; each card is centred on imgX with its bottom at imgY.
	switch (day) {
	case 1:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_1.getImage(), x + imgX - (Constants.COIN_CARD_1.getWidth() >> 1), y + imgY - Constants.COIN_CARD_1.getHeight(), 0, paint);
	    break;
	case 2:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_2.getImage(), x + imgX - (Constants.COIN_CARD_2.getWidth() >> 1), y + imgY - Constants.COIN_CARD_2.getHeight(), 0, paint);
	    break;
	case 3:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_3.getImage(), x + imgX - (Constants.COIN_CARD_3.getWidth() >> 1), y + imgY - Constants.COIN_CARD_3.getHeight(), 0, paint);
	    break;
	case 4:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_4.getImage(), x + imgX - (Constants.COIN_CARD_4.getWidth() >> 1), y + imgY - Constants.COIN_CARD_4.getHeight(), 0, paint);
	    break;
	case 5:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_4.getImage(), x + imgX - (Constants.COIN_CARD_4.getWidth() >> 1), y + imgY - Constants.COIN_CARD_4.getHeight(), 0, paint);
	    break;
	case 6:
	    GraphicsUtil.drawBitmap(canvas, Constants.COIN_CARD_4.getImage(), x + imgX - (Constants.COIN_CARD_4.getWidth() >> 1), y + imgY - Constants.COIN_CARD_4.getHeight(), 0, paint);
	    break;
	}

	MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
	// DAY_REWARDS is indexed by day - 1, so day must be 1 to 6, which the paint dispatch
	// guarantees.
	if (showEffect) {

	    GraphicsUtil.paintFrameWithColor(canvas, x + frameX, y + frameY, frameW, frameH, Constants.GRADIENT_FOR_ACTIVE_REWARD_BORDER, paint, THICKNESS, true);

	    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(16);
	    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Today", x + dayX, y + dayY, dayW, dayH, 272,
		    paint);

	    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
	    MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " " + Constants.DAY_REWARDS[day - 1] + " Chips", x + gemX, y + gemY, gemW, gemH, 272, paint);

	} else {
	    GraphicsUtil.paintFrameWithColor(canvas, x + frameX, y + frameY, frameW, frameH, Constants.GRADIENT_FOR_INACTIVE_REWARD_BORDER, paint, THICKNESS, true);
	    if (day == 6) {
		// The last tile reads as a range, e.g. day 6 shows "DAY 5+".
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "DAY " + (day - 1) + "+", x + dayX, y + dayY, dayW, dayH, 272, paint);
		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " " + Constants.DAY_REWARDS[day - 1] + " Chips", x + gemX, y + gemY, gemW, gemH, 272, paint);
		
	    } else {
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "DAY " + day, x + dayX, y + dayY, dayW, dayH, 272, paint);
		
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " " + Constants.DAY_REWARDS[day - 1] + " Chips", x + gemX, y + gemY, gemW, gemH, 272, paint);
		
	    }
	}
    }

    /**
     * Draws tringlesCount translucent white wedges fanned around (x, y) at the given radius,
     * turning 10 degrees further on each call.
     */
    public void paintTringLeEffect(Canvas canvas, int x, int y, int radius) {

	// The wedge width is reset on every call, to 10 scaled for the "xlarges" and "xhres" resource
	// directories.
	if (Resources.getResDirectory().equals("xlarges")) {
	    tringleWidth = Util.getScaleValue(10, Constants.X_SCALE);

	} else if (Resources.getResDirectory().equals("xhres")) {
	    tringleWidth = Util.getScaleValue(10, Constants.X_SCALE);
	}

	rotatingAngle += 10;
	if (rotatingAngle >= 360) {
	    rotatingAngle = 0;

	}
	int sAngle = rotatingAngle;

	Paint paint = new Paint();
	for (int i = 0; i < tringlesCount; i++) {
	    // Wedges are spaced 360 / tringlesCount = 60 degrees apart; with rotatingAngle 10 the
	    // first starts at 70, the next at 130.
	    sAngle += 360 / tringlesCount;
	    // Shifting right by 14 divides by 16384, scaling ProjectileMotion's integer cos and sin
	    // products back to pixels; tringleWidth is added as an angle, so it sets each wedge's
	    // angular span.
	    int xx1 = x + (ProjectileMotion.cos(sAngle) * radius >> 14);
	    int yy1 = y + (ProjectileMotion.sin(sAngle) * radius >> 14);
	    int xx2 = x + (ProjectileMotion.cos(sAngle + tringleWidth) * radius >> 14);
	    int yy2 = y + (ProjectileMotion.sin(sAngle + tringleWidth) * radius >> 14);
	    paint.setColor(0x80ffffff);
	    GraphicsUtil.fillTriangle(canvas, paint, x, y, xx1, yy1, xx2, yy2);

	}

    }

    @Override
    public int getPreferredWidth() {
	if (identifier == 301) {
	    return width;
	} else if (identifier == 302) {
	    return Util.getScaleValue(50, Constants.X_SCALE);
	} else if (identifier == 303) {
	    if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres"))
		return Util.getScaleValue(85, Constants.X_SCALE);
	    else
		return Util.getScaleValue(75, Constants.X_SCALE);
	}
	return 1;
    }

    @Override
    public int getPreferredHeight() {
	if (identifier == 301) {
	    return height;
	} else if (identifier == 302) {
	    return Util.getScaleValue(20, Constants.Y_SCALE);
	} else if (identifier == 303) {
	    return Util.getScaleValue(28, Constants.Y_SCALE);
	}
	return 1;
    }

    @Override
    public int getClassCode() {
	return -1;
    }

    @Override
    public void callpointerPressed(int x, int y) {

    }

    /**
     * Only the claim button reacts; the flag starts the star animation on the next paintButton
     * call.
     */
    @Override
    public void callpointerRealease(int x, int y) {
	if (id == 11) {
	    playClaimEffect = true;
	}
    }

    @Override
    public void callpointerDragged(int x, int y) {

    }

}
