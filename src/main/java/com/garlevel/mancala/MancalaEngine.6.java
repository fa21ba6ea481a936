package com.garlevel.mancala;

import android.app.AlertDialog;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.util.SoundManager;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;

/**
 * Game engine for the board. It also handles an opponent leaving and move timeouts. Much of its
 * state is static and shared with UIMove and MancalaCanvas.
 */
public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener,ChatRequestListener{
	
	public static boolean paintTickRight=false;//for painting tick after right move
	public static boolean paintTickWrong=false;
	public static boolean CapuredInStrategy=false;
	public static BoardState gs;
	public static boolean isplayingRules = false;
	public static boolean isplayingBasics = false;
	public static boolean gameWin = false;
	
	
	
	public static boolean isplayingSrategy = false;
	public static UIMove uimove;
	

	int arrowX;
	int arrowDelayCounter = 0;
	
	long currentTime;
	long moveStartTime;
	
	AlertDialog alertDialogForTimeOut;
	boolean timeOut = false;
	AlertDialog alertDialogForUserLeft;


	/**
	 * Handles the remote player leaving. Both branches first restart the move timer and clear
	 * timeOut, so a pending timeout is not handled after this.
	 */
	public void onRemoteUserLeft1(int arg0) {
		
		
		moveStartTime = System.currentTimeMillis();
		currentTime = System.currentTimeMillis();
		timeOut = false;
		
		System.out.println("online onRemoteUserLeft1 ======== "+arg0);
		System.out.println("online onRemoteUserLeft1 state: "+MancalaCanvas.getInstance().getGamestate());
		// outside game states 5 and 10: refund the entry fee and show the disconnected screen
		if(!(MancalaCanvas.getInstance().getGamestate()==5) && !(MancalaCanvas.getInstance().getGamestate()==10)){
			
			if(!Constants.IS_PLAYIN_LEAGUE){
				Coins.getInstance().addToCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
			}else{
				Coins.getInstance().addToCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
			}
			
		
		
		
			MancalaCanvas.getInstance().setGamestate(23);
			MancalaCanvas.getInstance().loadInGameResources();
			BetMenu.getInstance().unload();
			
			MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
			
			gameWin =false;
			UIMove.gameEnd = false;
			
			Constants.IS_NOT_HOST = false;
			isplayingSrategy = false;
			isplayingRules = false;
			isplayingBasics = false;
			Constants.resetOpponentDetails();
			
			
		
		} else {
			// These flags are set only here and not in onRemoteUserLeft2.
			Constants.IS_OPP_LEFT = true;
			Constants.GRAY_OUT_BUTTON = true;
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(4);
			ProfileMenu.setNumberOfMatchesWon(ProfileMenu
					.getNumberOfMatchesWon() + 1);
			MancalaCanvas.getInstance().getProfileMenu().saveProfile();
			gameWin = false;
			UIMove.gameEnd = false;
			// IS_NOT_HOST picks which score index is the local player: 1 for the non-host, 0 for
			// the host.
			if(Constants.IS_NOT_HOST){
				// Trophies are own store plus own stones still on the board, minus the opponent's
				// store. Example: 10 + 6 - 20 = -4, which is not positive, so the fallback gives
				// 16.
				int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1)
						- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0);
				if (trophiesUserGotAfterQuit <= 0) {
					trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
							+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
				}
				MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
				// Sets the local score to the opponent's score plus one, so the win screen always
				// shows the local side ahead. Example: opponent 20 gives local 21.
				MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(1,
						MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
			
			}else{
				int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0)
						- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1);
				if (trophiesUserGotAfterQuit <= 0) {
					trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
							+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
				}
				MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
				
				MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(0,
						MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
			}
			// The ad slot is 1 here and 2 in onRemoteUserLeft2; the two handlers differ only in
			// this and in the flags above.
			MancalaCanvas.getInstance().setAdsAtWin(1);
			WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
			MancalaCanvas.getInstance().setGamestate(12);
					
		}
		
		// Calling dismiss when no dialog was shown throws NullPointerException. The empty catch
		// swallows it, so this is harmless when the dialog is null.
		try {
			alertDialogForUserLeft.dismiss();
			alertDialogForUserLeft = null;
		} catch (Exception e) {}

	}

	/**
	 * Same flow as onRemoteUserLeft1, without setting IS_OPP_LEFT or GRAY_OUT_BUTTON.
	 */
	private void onRemoteUserLeft2(int arg0) {
		
		moveStartTime = System.currentTimeMillis();
		currentTime = System.currentTimeMillis();
		timeOut = false;
	
		
	System.out.println("online onRemoteUserLeft2: "+arg0);
	System.out.println("online onRemoteUserLeft2 state: "+MancalaCanvas.getInstance().getGamestate());
	// outside game states 5 and 10: refund the entry fee and show the disconnected screen
	if(!(MancalaCanvas.getInstance().getGamestate()==5) && !(MancalaCanvas.getInstance().getGamestate()==10)){
		
		if(!Constants.IS_PLAYIN_LEAGUE){
			Coins.getInstance().addToCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
		}else{
			Coins.getInstance().addToCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
		}
		
	
	
	
		MancalaCanvas.getInstance().setGamestate(23);
		MancalaCanvas.getInstance().loadInGameResources();
		BetMenu.getInstance().unload();
		
		MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
		
		gameWin =false;
		UIMove.gameEnd = false;
		
		Constants.IS_NOT_HOST = false;
		isplayingSrategy = false;
		isplayingRules = false;
		isplayingBasics = false;
		Constants.resetOpponentDetails();
		
	
	} else {
		
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().playSound(4);
		 ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon() + 1);
		 MancalaCanvas.getInstance().getProfileMenu().saveProfile();
		 gameWin = false;
		 UIMove.gameEnd = false;
		 
		if(Constants.IS_NOT_HOST){
			int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
					+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1)
					- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0);
			if (trophiesUserGotAfterQuit <= 0) {
				trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(1);
			}
			MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
			
			MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(1,
					MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[0] + 1);
		
		}else{
			int trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
					+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0)
					- MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(1);
			if (trophiesUserGotAfterQuit <= 0) {
				trophiesUserGotAfterQuit = MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0)
						+ MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayAlLDisplayStones(0);
			}
			MancalaCanvas.TROPHYIES_AFTER_WIN = trophiesUserGotAfterQuit;
			
			MancalaCanvas.getInstance().mancalaEngine.gs.setDisplayScore(0,
					MancalaCanvas.getInstance().mancalaEngine.gs.displayScore[1] + 1);
		}
		 MancalaCanvas.getInstance().setAdsAtWin(2);
		 WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
		 MancalaCanvas.getInstance().setGamestate(12);
				
	}
	 
	try {
		alertDialogForUserLeft.dismiss();
		alertDialogForUserLeft = null;
	} catch (Exception e) {}

}
	/**
	 * Ends the game on timeout. All stones not in either store go to one side: index 0 when not
	 * host, 1 when host. Example: stores 15 and 20 give 48 - 35 = 13 added.
	 */
	private void onTimeOut1() {
		currentTime = System.currentTimeMillis();
		moveStartTime = System.currentTimeMillis();
		timeOut = false;
		try {
			alertDialogForTimeOut.dismiss();
			alertDialogForTimeOut = null;
		} catch (Exception e) {}
		if (Constants.IS_NOT_HOST) {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(0, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		} else {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(1, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		}
		// The listener is removed before the switch to the result state 12.
		MancalaCanvas.getInstance().mancalaEngine.removeListener();
		WinMenu.getInstance().setResult(StringConstants.TimeOut);
		MancalaCanvas.getInstance().setGamestate(12);
	}
	/**
	 * Identical to onTimeOut1.
	 */
	private void onTimeOut2() {
		currentTime = System.currentTimeMillis();
		moveStartTime = System.currentTimeMillis();
		timeOut = false;
		try {
			alertDialogForTimeOut.dismiss();
			alertDialogForTimeOut = null;
		} catch (Exception e) {}
		if (Constants.IS_NOT_HOST) {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(0, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		} else {
			MancalaCanvas.getInstance().mancalaEngine.getGs()
			.addDisplayScore(1, 48-(MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(1)
					+MancalaCanvas.getInstance().mancalaEngine.getGs().getDisplayScore(0)));
		
		}
		MancalaCanvas.getInstance().mancalaEngine.removeListener();
		WinMenu.getInstance().setResult(StringConstants.TimeOut);
		MancalaCanvas.getInstance().setGamestate(12);
		
	}
	

	

	
	
	/**
	 * Function to reset engine
	 */
	public void resetEngine(){
		
		// Centers the arrow: half the screen width, e.g. 480 >> 1 = 240.
		arrowX = Constants.SCREEN_WIDTH >> 1;
		arrowDelayCounter = 0;
		// Stones and grid are cleared before the rule or strategy layout is loaded, because the
		// loaders only add stones and do not clear.
		uimove.removeAllEle();
		gs.setToZero();
		uimove.playerChanged = false;
		paintTickRight=false;
		paintTickWrong=false;
		CapuredInStrategy = false;
		
		// Game state 14 shows a rule board; any other state starts from an empty board unless a
		// strategy is playing.
		if(MancalaCanvas.getGamestate() == 14){
			loadRule();
		}
		if(isplayingSrategy){
			loadStrategy();
		}
		
	}	
	/**
	 * Sets up the board stones for the current rule
	 */
	private void loadRule(){
		// Places the fixed layout for the current rule. For each pit, the grid count, the display
		// count and the number of Stone objects added must be equal. An unknown rule id leaves the
		// board empty.
		int ruleId = getRuleId();
		if (ruleId == 0) {
			gs.setGrid(0,3,4);
			gs.setDisplayStonesAt(0, 3, 4);
			// k numbers the stones within the pit, from 0 to count - 1.
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(0,3,-1,-1,k));
		}
		if (getRuleId() == 1) {
			gs.setGrid(0,2,4);
			gs.setDisplayStonesAt(0, 2, 4);
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(0,2,-1,-1,k));
		}
		if (getRuleId() == 2) {
			// Rule 2 puts one stone at row 0, pit 2, and four stones at row 1, pit 3.
			gs.setGrid(0,2,1);
			gs.setDisplayStonesAt(0, 2, 1);
			for(int k=0;k<1;k++)
				uimove.StonesVector.addElement(new Stone(0,2,-1,-1,k));
			
			gs.setGrid(1,3,4);
			gs.setDisplayStonesAt(1, 3, 4);
			for(int k=0;k<4;k++)
				uimove.StonesVector.addElement(new Stone(1,3,-1,-1,k));
		}
		if (getRuleId() == 3) {
			gs.setGrid(0,5,1);
			gs.setDisplayStonesAt(0, 5, 1);
			for(int k=0;k<1;k++)
				uimove.StonesVector.addElement(new Stone(0,5,-1,-1,k));
			gs.setGrid(1,2,2);
			gs.setDisplayStonesAt(1, 2, 2);
			for(int k=0;k<2;k++)
				uimove.StonesVector.addElement(new Stone(1,2,-1,-1,k));
		}
		
	}

	
	
	

}
