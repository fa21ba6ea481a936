/*
 * Implements two buttons whose control id picks their size, gradient, label and action: 35 runs
 * play-again and 36 runs play-online. A release that is not the end of a drag plays the menu
 * selection sound and runs the action for its id. Each action first hands over to RateUsMenu when
 * it reports that it is available. Otherwise it resets static game state shared through
 * MancalaEngine, Constants and MancalaCanvas, sets the online and friend mode flags, and switches
 * MancalaCanvas to the next game state.
 */
package com.garlevel.menu.winmenu.offlineMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.RateUsMenu;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;

public class OfflineButtonControl extends CustomControl {


	private static final int GRADIENT_FOR_MEDIUM[] = { 0xff00afeb, 0xff0662a9 };
	private static final int GRADIENT_FOR_EASY[] = { 0xff0deb00, 0xff0aa407 };
	
	
	@Override
	public int getClassCode() {
		return 0;
	}

	@Override
	public int getPreferredHeight() {
		// Only ids 35 and 36 get a size, 23 design units scaled by Constants.Y_SCALE; any other id
		// falls through to 0, and paint draws nothing for it.
		switch (getId()) {
		case 35:
		case 36:
			return Util.getScaleValue(23, Constants.Y_SCALE);

		default:
			break;
		}
		return 0;
	}

	@Override
	public int getPreferredWidth() {
		switch (getId()) {
		case 35:
		case 36:
			return Util.getScaleValue(65, Constants.X_SCALE);

		default:
			break;
		}
		return 0;
	}

	@Override
	public void paint(Canvas canvas, Paint paint) {
		// A selected button is drawn 10% larger around its centre, (width >> 1, height >> 1), so a
		// width of 65 pivots at x 32. The save/restore pair keeps the scale from affecting later
		// drawing on the shared canvas.
		if (isSelected()) {
			canvas.save();
			canvas.scale(1.1f, 1.1f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
			paintCOntrolDetails(canvas, paint);
			canvas.restore();
		} else {
			paintCOntrolDetails(canvas, paint);
		}
	}

	private void paintCOntrolDetails(Canvas canvas, Paint paint) {
		// The font colour is set once before the switch, so both labels share it.
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
		switch (getId()) {
		case 35:
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_MEDIUM, false, true,GraphicsUtil.smallRoundRectDivider);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.PLAY_AGAIN,0,0, getPreferredWidth(), getPreferredHeight(),272,paint);
			break;
		case 36:
			GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_EASY, false, true,GraphicsUtil.smallRoundRectDivider);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.FLAY_ONLINE,0,0, getPreferredWidth(), getPreferredHeight(),272,paint);
			break;

		}

	}

	@Override
	public void callpointerPressed(int x, int y) {
		

	}

	@Override
	public void callpointerDragged(int x, int y) {
		setSelected(false);

	}

	@Override
	public void callpointerRealease(int x, int y) {
		setSelected(false);
		// Releases that end a drag in the ScrollableContainer are ignored, so scrolling over a
		// button does not trigger it.
		if(!ScrollableContainer.fromPointerDrag){
			
			switch (getId()) {
			case 35:
				// Any playing sound is stopped first, so the selection sound is not layered over
				// it.
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				playAgain();
				break;
			case 36:
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				playOnline();
				break;

			}

		}

	}

	private void playOnline() {
		// When the rate-us menu is available, only the game state changes and the dialog is shown;
		// none of the reset below runs.
		if(RateUsMenu.getInstance().isRateUsAvailable()){
			MancalaCanvas.getInstance().setGamestate(18);
			RateUsMenu.getInstance().creatAndShowRateUS();
		}else{
			// need to leave already existing room
			if (Constants.IS_PLAYIN_ONLINE) {
				// Leaving the current session depends on the transport: the App42 client leaves
				// the room id held by MancalaCanvas, and otherwise MultiplayerHandler disconnects
				// with code 21.
				if (ServerConstant.isConnectWithApp42) {
					AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
				} else {
					MultiplayerHandler.getInstance().disconnectClient(21);
				}
			}
		
			// Resources are unloaded and engine flags cleared before the mode flags are set, so
			// the next game starts from a reset board with no rules, basics or strategy mode
			// active.
			MancalaCanvas.getInstance().unloadingameResources();
			BetMenu.getInstance().unload();
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.uimove.resetAll();
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.gameWin = false;
			MancalaCanvas.getInstance().getMancalaEngine();

			MancalaEngine.uimove.gameEnd = false;
			Constants.IS_NOT_HOST = false;
			MancalaEngine.isplayingSrategy = false;
			MancalaEngine.isplayingRules = false;
			MancalaEngine.isplayingBasics = false;
			Constants.resetOpponentDetails();
			
			// Random-opponent mode is set, friend mode cleared and online play marked before
			// switching to state 27.
			MancalaCanvas.OnlineWithRadom = true;
			MancalaCanvas.OnlineWithFriend = false;
			Constants.IS_PLAYIN_ONLINE = true;
			
			Constants.IS_PLAYIN_WITH_FRIEND=false;
		
			MancalaCanvas.getInstance().setGamestate(27);
		}
		
	}
	
	private void playAgain(){
        if(RateUsMenu.getInstance().isRateUsAvailable()){
            MancalaCanvas.getInstance().setGamestate(18);
            RateUsMenu.getInstance().creatAndShowRateUS();
        
        } else{
		// The board reset is skipped when any of isplayingRules, isplayingBasics or
		// isplayingSrategy is set; all three are then cleared in either case.
		if(!MancalaEngine.isplayingRules && !MancalaEngine.isplayingBasics && !MancalaEngine.isplayingSrategy){
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.uimove.resetAll();
		}
		
		MancalaEngine.isplayingSrategy = false;
		MancalaEngine.isplayingRules = false;
		MancalaEngine.isplayingBasics = false;
		MancalaCanvas.getInstance().getMancalaEngine();
		MancalaEngine.gameWin = false;
		MancalaEngine.uimove.gameEnd = false;
		// With IS_PLAYIN_WITH_FRIEND set, OnlineWithFriend chooses between the online and the
		// same-board friend setup; without it, the state goes straight to 28.
		if (Constants.IS_PLAYIN_WITH_FRIEND) {
			if(MancalaCanvas.OnlineWithFriend){
                onlineWithFriend();
            }else{
                onSingleDevice();
            }
		} else {
			MancalaCanvas.getInstance().setGamestate(28);
		}
        }
	}	

	private void onlineWithFriend() {
        // The room is left as in playOnline, except that the non-App42 path disconnects with code
        // 22.
        if (ServerConstant.isConnectWithApp42) {
            AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
        } else {
            MultiplayerHandler.getInstance().disconnectClient(22);
        }
        MancalaCanvas.getInstance().unloadingameResources();
        BetMenu.getInstance().unload();
        MancalaCanvas.getInstance().getMancalaEngine();
        MancalaEngine.uimove.resetAll();
        MancalaCanvas.getInstance().getMancalaEngine();
        MancalaEngine.gameWin = false;
        MancalaCanvas.getInstance().getMancalaEngine();
        MancalaEngine.uimove.gameEnd = false;
        Constants.IS_NOT_HOST = false;
        MancalaEngine.isplayingSrategy = false;
        MancalaEngine.isplayingRules = false;
        MancalaEngine.isplayingBasics = false;
        Constants.resetOpponentDetails();
        // After the reset, friend mode replaces random mode, the main menu goes back to MODE_MAIN,
        // board selection is unloaded and ProfileMenu.PrevousState is set to 2 before switching to
        // state 23.
        MancalaCanvas.OnlineWithFriend = true;

        MancalaCanvas.OnlineWithRadom = false;
        Constants.IS_PLAYIN_ONLINE = true;
       
        MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
        Constants.IS_PLAYIN_WITH_FRIEND = true;
        MancalaCanvas.getInstance().unloadBoardSelection();
        ProfileMenu.PrevousState = 2;
        MancalaCanvas.getInstance().setGamestate(23);
    }


	/**
	 * Runs the same resource unload and flag reset as the online paths, but with no room to leave,
	 * and then marks the game as not online.
	 */
	private void onSingleDevice() {
		MancalaCanvas.getInstance().unloadingameResources();
		BetMenu.getInstance().unload();
		MancalaCanvas.getInstance().getMancalaEngine();
		MancalaEngine.uimove.resetAll();
		MancalaCanvas.getInstance().getMancalaEngine();
		MancalaEngine.gameWin = false;
		MancalaCanvas.getInstance().getMancalaEngine();
		MancalaEngine.uimove.gameEnd = false;
		Constants.IS_NOT_HOST = false;
		MancalaEngine.isplayingSrategy = false;
		MancalaEngine.isplayingRules = false;
		MancalaEngine.isplayingBasics = false;
		Constants.resetOpponentDetails();

	
		MancalaCanvas.getInstance().setGamestate(2);
		MancalaCanvas.OnlineWithRadom = false;
        MancalaCanvas.OnlineWithFriend = false;
		Constants.IS_PLAYIN_ONLINE=false;
		
		// Both players are set to the "interactive" type, so neither side is handed to another
		// player type.
		MancalaEngine.setPlayer1("interactive");
		MancalaEngine.setPlayer2("interactive");
		MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
		// IS_PLAYIN_WITH_FRIEND stays true, so a later play-again release on this control comes
		// back through this same branch while OnlineWithFriend is false.
		Constants.IS_PLAYIN_WITH_FRIEND = true;
		MancalaCanvas.getInstance().unloadBoardSelection();
		ProfileMenu.PrevousState = 2;
		MancalaCanvas.getInstance().setGamestate(23);
	
	}

}
