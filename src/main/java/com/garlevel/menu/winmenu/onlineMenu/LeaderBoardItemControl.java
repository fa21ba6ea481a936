/*
 * Draws one leaderboard row. The setters fill plain fields with a player's avatar id, XP level,
 * name, trophies and rank, and paint reads them back to draw each part inside a rectangle taken
 * from an AnimGroupHandler.LEADERBOARD_COLLISION_* array laid out as x, y, width, height. The
 * row's size comes from LEADERBOARD_COLLISION_FULL, so every row built from this class has the
 * same width and height. The pointer callbacks are empty, so the row only displays data and reacts
 * to no touch.
 */
package com.garlevel.menu.winmenu.onlineMenu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.miniframework.controls.CustomControl;

public class LeaderBoardItemControl extends CustomControl {
	/**
	 * When true, paint draws the ANIM_LEADERBOARD frame at (0, 0) after everything else, so it
	 * sits over the row's text and divider.
	 */
	boolean isSelf;
	int flagId = 0;
	/**
	 * Must stay non-null, since getName calls length() on it; it is shown only through getName's
	 * six-character cut.
	 */
	String name = "Default";
	Bitmap photo;
	String photoUrl;
	int rank;
	int trophies = 0;
	int avtarID = 0;
	int xpLevel = 1;

	/**
	 * Colour stops for the bottom divider line: white at rising alpha, passed as-is to
	 * drawLineWithGredientHorizontal.
	 */
	int[] reverseLineGredients = { 0x11ffffff, 0x66ffffff, 0xffffffff };

	public LeaderBoardItemControl() {

	}

	public int getXpLevel() {
		return xpLevel;
	}

	public void setXpLevel(int xpLevel) {
		this.xpLevel = xpLevel;
	}

	public void setFlagId(int flagId) {
		this.flagId = flagId;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param photoUrl
	 *            the photoUrl to set
	 */
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	public boolean isSelf() {

		return isSelf;

	}

	public void setAvtarID(int avtarID) {
		this.avtarID = avtarID;
	}

	public int getAvtarID() {
		return avtarID;
	}

	public void setTrophies(int trophies) {
		this.trophies = trophies;
	}

	/**
	 * @return the flagId
	 */
	public int getFlagId() {
		return flagId;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @return the trophies
	 */
	public int getTrophies() {
		return trophies;
	}

	/**
	 * @return the name, cut to at most 6 characters
	 */
	public String getName() {
		// Example: "Leaderboard" has 11 characters and comes back as "Leader"; names of six or
		// fewer characters pass through unchanged.
		if (name.length() > 6) {
			return name.substring(0, 6);
		}
		return name;
	}

	/**
	 * @return the photoUrl
	 */
	public String getPhotoUrl() {
		return photoUrl;
	}

	@Override
	public void callpointerPressed(int x, int y) {
	}

	@Override
	public void callpointerRealease(int x, int y) {
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		int x = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[0];
		int y = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[1];
		int w = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[2];
		int h = AnimGroupHandler.LEADERBOARD_COLLISION_PHOTO[3];

		// The avatar is drawn first so that a non-null photo, drawn next into the same rectangle,
		// covers it.
		Bitmap avtar = AvtarDesigner.getAvtar(avtarID);

		GraphicsUtil.drawScaledBitmap(avtar, x, y, w, h, 0, canvas, paint);
                
        if(photo!=null){                
		GraphicsUtil.drawScaledBitmap(photo, x, y, w, h, 0, canvas, paint);
        }
		x = AnimGroupHandler.LEADERBOARD_COLLISION_FLAG[0];
		y = AnimGroupHandler.LEADERBOARD_COLLISION_FLAG[1];
		w = AnimGroupHandler.LEADERBOARD_COLLISION_FLAG[2];
		h = AnimGroupHandler.LEADERBOARD_COLLISION_FLAG[3];

		x = AnimGroupHandler.LEADERBOARD_COLLISION_STAR[0];
		y = AnimGroupHandler.LEADERBOARD_COLLISION_STAR[1];
		w = AnimGroupHandler.LEADERBOARD_COLLISION_STAR[2];
		h = AnimGroupHandler.LEADERBOARD_COLLISION_STAR[3];

		// The image at index 5 of the UI animation group's pack fills the STAR rectangle, and the
		// XP level is then drawn over it.
		GraphicsUtil.drawScaledBitmap(AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(5), x, y, w, h, 0, canvas, paint);
		
		// Centre of the STAR rectangle; for example, x 10 and w 30 give numberX 10 + 15 = 25.
		int numberX = x + (w >> 1);
		int numberY = y + (h >> 1);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		// For level 1 the x position is moved left by half the string's pixel width from
		// getStringWidth; other levels are passed numberX unchanged.
		if(getXpLevel()==1){
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + getXpLevel(), numberX - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("" + getXpLevel()) >> 1), numberY, 272, paint);
		}else{
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + getXpLevel(), numberX, numberY, 272, paint);
		}
                MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
		x = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[0];
		y = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[1];
		w = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[2];
		h = AnimGroupHandler.LEADERBOARD_COLLISION_NAME[3];

		// The trimmed name is placed at the centre point of the NAME rectangle.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, getName(), x + (w >> 1), y + (h >> 1), 272, paint);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(3);
		
		x = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[0];
		y = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[1];
		w = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[2];
		h = AnimGroupHandler.LEADERBOARD_COLLISION_TROPHY[3];
		
		// Trophies get a leading '#', so 120 is drawn as "#120" at the centre of the TROPHY
		// rectangle.
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "#" + getTrophies(), x + (w >> 1), y + (h >> 1), 272, paint);

		// Centre of the RANK rectangle; the draw call below then moves left by half the text
		// width, e.g. a 18-pixel-wide "12" starts 9 pixels left of centre.
		x = AnimGroupHandler.LEADERBOARD_COLLISION_RANK[0] + (AnimGroupHandler.LEADERBOARD_COLLISION_RANK[2] >> 1);
		y = AnimGroupHandler.LEADERBOARD_COLLISION_RANK[1] + (AnimGroupHandler.LEADERBOARD_COLLISION_RANK[3] >> 1);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		
		MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + rank, x - (MancalaCanvas.GFONT_NOTO_SNSUI.getStringWidth("" + rank) >> 1), y, 272, paint);

		// The divider runs across the full preferred width on the last pixel row, y =
		// preferredHeight - 1, so it stays inside the row's bounds.
		GraphicsUtil.drawLineWithGredientHorizontal(0, getPreferredHeight() - 1, getPreferredWidth(), getPreferredHeight() - 1, canvas, paint, reverseLineGredients);

		if (isSelf) {
			AnimGroupHandler.getAnimation(AnimGroupHandler.ANIM_LEADERBOARD).paintFrame(canvas, 0, 0, AnimGroupHandler.getUiAnimGroup(), paint, false, 1);
		}

	}

	@Override
	public int getPreferredHeight() {
		// Height is index 3 and width index 2 of LEADERBOARD_COLLISION_FULL, matching the x, y,
		// width, height layout used in paint.
		return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[3];
	}

	@Override
	public int getPreferredWidth() {
		return AnimGroupHandler.LEADERBOARD_COLLISION_FULL[2];
	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
