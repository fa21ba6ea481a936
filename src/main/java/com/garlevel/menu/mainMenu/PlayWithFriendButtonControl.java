/*
 * Draws and handles the buttons that choose how to play with a friend: id 5 is a blue "play
 * online" gradient button, id 4 a green "single device" gradient button and id 6 a close icon. The
 * two game buttons set shared static flags in MancalaCanvas, Constants and MultiplayerHandler.
 * They then return MainMenu to MODE_MAIN, unload board selection, set ProfileMenu.PrevousState to
 * 2 and switch to game state 23. Close only returns to MODE_MAIN. The game buttons measure 60x25
 * base units, scaled per axis, and close takes its image's size.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;

public class PlayWithFriendButtonControl extends CustomControl {
	/**
	 * Each gradient holds a start and end colour. Id 4 uses the green pair and id 5 the blue pair.
	 */
	public static int[]GRADIENT_FOR_PLAY_OFFLNE = { 0xFF0DEB00, 0xFF0AA407 };
	public static int[]GRADIENT_FOR_PLAY_WITH_FRIENDS = { 0xFF00AFEB, 0xFF0662A9 };

	@Override
	public void paint(Canvas canvas, Paint paint) {
		if (this.isSelected()) {
			canvas.save();
			canvas.scale(1.1f, 1.1f, (getPreferredWidth() >> 1),
					(getPreferredHeight() >> 1));
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {
			paintCOntrolDetails(canvas, paint);
		}

	}

	private void paintCOntrolDetails(Canvas canvas, Paint paint) {
		// Font colour 1 is set once and serves both button labels, and the close icon draws no
		// text.
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		switch (getId()) {
			case 5: {
				// The gradient fills the whole preferred rectangle with rounded corners, and the
				// label is then laid out in that same rectangle.
				GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(),
						getPreferredHeight(), canvas, paint,
						GRADIENT_FOR_PLAY_WITH_FRIENDS, false, true,
						GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,StringConstants.PLAY_ONLINE,0,0,getPreferredWidth(),getPreferredHeight(),272,paint);
				break;
			}
			case 4: {
				GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(),
						getPreferredHeight(), canvas, paint,
						GRADIENT_FOR_PLAY_OFFLNE, false, true,
						GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas,StringConstants.ON_SINGLE_DEVICE,0,0,getPreferredWidth(),getPreferredHeight(),272,paint);
				break;
			}
			case 6: {
				GraphicsUtil.drawBitmap(canvas,Constants.CLOSE_BTN.getImage(), 0L, 0, 0);
				break;
			}

		}
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}
	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		if(ScrollableContainer.fromPointerDrag){
			return;
		}
		switch (getId()) {
			case 5: {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// Online with a friend switches random matchmaking off. It also empties the room
				// name in both MultiplayerHandler and Constants, so an earlier room name does not
				// carry over.
				MancalaCanvas.OnlineWithFriend=true;
				MancalaCanvas.OnlineWithRadom = false;

				Constants.IS_PLAYIN_ONLINE=true;
				MultiplayerHandler.isPlayWithFirend=true;
				MultiplayerHandler.isAtuallyInPlayWithFriends=true;
				MultiplayerHandler.getInstance().setFriendsRoomName("");
				Constants.UserInputRoomName = "";
				MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
				Constants.IS_PLAYIN_WITH_FRIEND=true;
				MancalaCanvas.getInstance().unloadBoardSelection();
				// PrevousState is set to the fixed value 2 here instead of being read from the
				// current game state.
				ProfileMenu.PrevousState=2;
				MancalaCanvas.getInstance().setGamestate(23);
				break;
			}
			case 4: {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				// Single device clears both online flags and sets both players to "interactive".
				// IS_PLAYIN_WITH_FRIEND is still set to true, as in the online case.
				MancalaCanvas.OnlineWithRadom=false;
				MancalaCanvas.OnlineWithFriend =false;
				Constants.IS_PLAYIN_ONLINE=false;
				MancalaEngine.setPlayer1("interactive");
				MancalaEngine.setPlayer2("interactive");
				MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
				Constants.IS_PLAYIN_WITH_FRIEND=true;
				MancalaCanvas.getInstance().unloadBoardSelection();
				ProfileMenu.PrevousState=2;
				MancalaCanvas.getInstance().setGamestate(23);
				break;
			}
			case 6: {
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
			}
		}

	}

	@Override
	public int getPreferredHeight() {
		// The scaled sizes follow X_SCALE and Y_SCALE separately, so the buttons keep a 60:25 base
		// shape only when both factors are equal.
		if(getId()!=6) {
	     return Util.getScaleValue(25, Constants.Y_SCALE);
		} else {
			return Constants.CLOSE_BTN.getHeight();
		}
	}

	@Override
	public int getPreferredWidth() {
		if(getId()!=6) {
			return Util.getScaleValue(60, Constants.X_SCALE);
		} else {
			return Constants.CLOSE_BTN.getWidth();
		}
	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);
	}

	@Override
	public int getClassCode() {
		return 0;
	}

}
