/*
 * Draws one league card and turns a tap on it into the start of a league match. The constructor
 * copies the league's fee and id from LeagueDeseigner and reads six rectangles from frame 0 of the
 * shared card art in LeagueMenu. paint lays out the league image, card frame, countdown, coins and
 * XP in those rectangles. A press records whether the leaderboard icon or the card body was hit,
 * and a release acts only on a body press while the countdown is still positive.
 */
package com.garlevel.menu.leagueMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.util.SoundManager;

import java.util.concurrent.TimeUnit;

public class LeagueCustomControl extends CustomControl {
	// PAGE ARANGMENT .. CARD_COMPONENT...
	private static final int END_TEXT = 0;
	private static final int TIMER_TEXT = 1;
	private static final int COIN_IMAGE = 2;
	private static final int XP_TEXT = 3;
	private static final int LEADERBOARD_ICON = 4;
	private static final int LEAGUE_IMAGE = 5;

	/**
	 * Each rectangle holds x, y, width, height relative to the card, as callpointerPressed shows
	 * by adding getX and getY to the first two entries.
	 */
	int[] endText = new int[4];
	int[] timerText = new int[4];
	int[] coinImage = new int[4];
	int[] leagueImage = new int[4];
	int[] xpText = new int[4];
	int[] leaderBoardIconRect = new int[4];

	int coins = 0;
	int xp = 0;
	int entryFee = 0;
	int leagueId = -1;

	/**
	 * holdtime is a System.currentTimeMillis value and remainingTime a length in milliseconds; the
	 * league stays open until now minus holdtime reaches remainingTime.
	 */
	long holdtime = 0;
	long remainingTime = 0;

	String leagueName;

	public LeagueCustomControl(String _leagueName, int _coins, int _xp, long _holdtime, long _remainingTime) {
		entryFee = LeagueDeseigner.getEntryFee(_leagueName);
		leagueName = _leagueName;
		leagueId = LeagueDeseigner.getLeagueID(_leagueName);
		holdtime = _holdtime;
		remainingTime = _remainingTime;
		LeagueMenu.getCardBg().getCollisionRect(0, endText, END_TEXT);
		LeagueMenu.getCardBg().getCollisionRect(0, timerText, TIMER_TEXT);
		LeagueMenu.getCardBg().getCollisionRect(0, coinImage, COIN_IMAGE);
		LeagueMenu.getCardBg().getCollisionRect(0, xpText, XP_TEXT);
		LeagueMenu.getCardBg().getCollisionRect(0, leaderBoardIconRect, LEADERBOARD_ICON);
		LeagueMenu.getCardBg().getCollisionRect(0, leagueImage, LEAGUE_IMAGE);

		coins = _coins;
		xp = _xp;
	}

	@Override
	public int getClassCode() {
		return 0;
	}

	boolean leaderBoardIconpressed = false;
	boolean pressed = false;

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// Centres the image in its rectangle: with a rectangle width of 100 and an image width of
		// 60, the left edge lands at rectangle x plus 20.
		GraphicsUtil.drawBitmap(canvas, LeagueDeseigner.getLeagueImage(leagueName), leagueImage[0] + ((leagueImage[2] - LeagueDeseigner.getLeagueImage(leagueName).getWidth()) >> 1),
				leagueImage[1] + ((leagueImage[3] - LeagueDeseigner.getLeagueImage(leagueName).getHeight()) >> 1), 0, paint);

		// Frame 1 shows for a single paint only, because the flag is cleared as soon as that frame
		// is drawn.
		if (leaderBoardIconpressed) {
			LeagueMenu.getCardBg().DrawFrame(canvas, 1, 0, 0, 0, paint);
			leaderBoardIconpressed = false;
		} else
			LeagueMenu.getCardBg().DrawFrame(canvas, 0, 0, 0, 0, paint);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "Ends", endText[0], endText[1], endText[2] << 1, endText[3], 257, paint);

		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, getTimer() + "", timerText[0], timerText[1], timerText[2] << 1, timerText[3], 257, paint);

		GraphicsUtil.drawBitmap(canvas, Constants.STORE_COIN1.getImage(), coinImage[0] + ((coinImage[2] - Constants.STORE_COIN1.getWidth()) >> 1),
				coinImage[1] + ((coinImage[3] - Constants.STORE_COIN1.getHeight()) >> 1), 0, paint);
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(29);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, " " + coins, coinImage[0] + ((coinImage[2] - Constants.STORE_COIN1.getWidth()) >> 1) + (Constants.STORE_COIN1.getWidth()),
				coinImage[1], coinImage[2] << 5, coinImage[3], 257, paint);

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(30);
		MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, "+" + xp + " XP", xpText[0], xpText[1], xpText[2], xpText[3], 272, paint);
	}

	public boolean isActivated() {
		long totalLeagueDuration = remainingTime;
		// Zero remaining time already counts as inactive, since only a strictly positive
		// difference returns true.
		long difference = totalLeagueDuration - (System.currentTimeMillis() - holdtime);

		if (difference > 0) {
			return true;
		}

		return false;
	}

	private String getTimer() {
		long totalLeagueDuration = remainingTime;
		long difference = totalLeagueDuration - (System.currentTimeMillis() - holdtime);
		// Clamping keeps an expired league from printing negative fields.
		if (difference < 0) {
			difference = 0;
		}
		// Over a day shows days and leftover hours, so 90,061,000 ms gives "1d:1h". Under a day
		// shows unpadded hours with two-digit minutes and seconds, so 3,723,000 ms gives
		// "1:02:03". An expired league shows "0:00:00".
		long days = TimeUnit.MILLISECONDS.toDays(difference);

		if (days > 0) {
			long hours = TimeUnit.MILLISECONDS.toHours(difference) % 24;
			return days + "d:" + hours + "h";
		} else {
			long hours = TimeUnit.MILLISECONDS.toHours(difference);
			long minutes = TimeUnit.MILLISECONDS.toMinutes(difference) % 60;
			long seconds = TimeUnit.MILLISECONDS.toSeconds(difference) % 60;

			if (minutes < 10 && seconds < 10) {
				return hours + ":0" + minutes + ":0" + seconds;
			} else if (minutes < 10) {
				return hours + ":0" + minutes + ":" + seconds;
			} else if (seconds < 10) {
				return hours + ":" + minutes + ":0" + seconds;
			} else {
				return hours + ":" + minutes + ":" + seconds;
			}
		}
	}

	@Override
	public int getPreferredHeight() {
		return LeagueMenu.getCardBg().getFrameHeight(0);
	}

	@Override
	public int getPreferredWidth() {
		return LeagueMenu.getCardBg().getFrameWidth(0);
	}

	@Override
	public void callpointerDragged(int x, int y) {

	}

	@Override
	public void callpointerPressed(int x, int y) {
		// A press on the leaderboard icon clears pressed, so the release that follows does not
		// enter the league.
		if (Util.isInRect(getX() + leaderBoardIconRect[0], getY() + leaderBoardIconRect[1], leaderBoardIconRect[2], leaderBoardIconRect[3], x, y)) {
			leaderBoardIconpressed = true;
			pressed = false;

		} else {
			pressed = true;

		}

	}

	@Override
	public void callpointerRealease(int x, int y) {

		if (pressed) {
			// Ensure the league is still activated
			if (isActivated()) {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MancalaCanvas.OnlineWithRadom = true;
				MancalaCanvas.OnlineWithFriend = false;
				Constants.IS_PLAYIN_ONLINE = true;
				// The current state is saved before setGamestate(23) changes it, so PrevousState
				// holds the state that was active when the card was tapped.
				ProfileMenu.PrevousState = MancalaCanvas.getGamestate();

				Constants.IS_PLAYIN_LEAGUE = true;
				// The chosen id and name go into LeagueDeseigner's static fields, where
				// getLeagueSelected and getSelectedLeagueName return them.
				LeagueDeseigner.setLeagueId(leagueId);
				LeagueDeseigner.setSelectedLeagueName(leagueName);

				MancalaCanvas.getInstance().setGamestate(23);

			}
		}
		// Cleared on every release, whatever the outcome, so each press can start at most one
		// entry.
		pressed = false;

	}

}
