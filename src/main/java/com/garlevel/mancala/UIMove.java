/*
 * Keeps the stone sprites of a two-sided Mancala board, draws the pit counts and drives the
 * per-frame move animation and the end-of-game flow. uiReset fills StonesVector with 48 stones,
 * four for each of six pits on both sides. paintUi reads counts from MancalaEngine.gs and paints
 * every stone. updateUi runs each frame: it advances stones in StonesToMove, then the last
 * captured stone, and clears MancalaEngine.processingGame once both vectors are empty. When
 * gameEnd is set, updateUi instead drains captures, scores the game, plays the result sound and
 * changes state. The static helpers turn org.json values into plain maps and lists.
 */
package com.garlevel.mancala;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.server.ServerConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UIMove {

	/**
	 * Stones currently travelling; updateUi steps every one of them each frame. CapturedVector
	 * stones animate one at a time, always from its last element, and StonesVector holds every
	 * stone that paintUi draws.
	 */
	public Vector StonesToMove;
	public Vector CapturedVector;
	public Vector StonesVector;
	public int capturedRow = 0, capturedCol = 0;
	int moveCol;
	
	public int getCapturedCol() {
		return capturedCol;
	}

	public int getCapturedRow() {
		return capturedRow;
	}

	public void setCapturedCol(int capturedCol) {
		this.capturedCol = capturedCol;
	}

	public void setCapturedRow(int capturedRow) {
		this.capturedRow = capturedRow;
	}

	/**
	 * Static, so it is shared by every instance. updateUi clears it after running the end sequence
	 * once, so scoring and sounds do not repeat.
	 */
	public static boolean gameEnd = false;
	boolean processing,isCaptured,playerChanged;
	/*
	 * UI constructor
	 */
	public UIMove() {

		StonesToMove  = new Vector();
		CapturedVector= new Vector();
		StonesVector  = new Vector(); 

		// Must come after the allocations, since uiReset clears and refills these vectors.
		uiReset();

	}

	/**
	 * Uses the caller's vectors as they are and does not call uiReset, so stones added or removed
	 * through either reference are seen by both.
	 */
	public UIMove(int cols,Vector stoneVectors, Vector stonesToMove,boolean isCaptured ) {
		moveCol = cols;
		this.StonesVector	= stoneVectors; 
		this.StonesToMove	= stonesToMove; 
		this.isCaptured		= isCaptured; 
	}
	/*
	 * Reset UI
	 */
	
	public void uiReset() {

		removeAllEle();
		// Adds 24 stones with first argument 0, then 24 with first argument 1. The pit index i
		// runs 0 to 5 and k runs 0 to 3, so each pit starts with four stones.
		for (int i = 0; i < 6; i++ ) {
			for (int k = 0 ; k < 4 ; k++) {
				StonesVector.addElement(new Stone(0, i, -1, -1, k));
			}
		}
		for (int i = 0; i < 6; i++ ) {
			for (int k = 0 ; k < 4 ; k++) {
				StonesVector.addElement(new Stone(1, i, -1, -1, k));
			}
		}
		
	}
	
	
	/**
	 * Without this emptying, uiReset would append another 48 stones to the existing ones.
	 */
	public void removeAllEle() {
		if(!StonesToMove.isEmpty()) StonesToMove.removeAllElements();
		if(!CapturedVector.isEmpty()) CapturedVector.removeAllElements();;
		if(!StonesVector.isEmpty()) StonesVector.removeAllElements();
	}

	public void setMoveCol(int moveCol) {
		this.moveCol = moveCol;
	}

	public int getFillped_X(int x){
		// For a non-host online player both axes are mirrored, which turns every drawn point 180
		// degrees around the screen centre; with SCREEN_WIDTH 1080, for example, x 200 draws at
		// 880.
		if(Constants.IS_PLAYIN_ONLINE&&Constants.IS_NOT_HOST)
			return Constants.SCREEN_WIDTH - x;
		return x;
	}

	public int getFillped_Y(int y)
	{
		if(Constants.IS_PLAYIN_ONLINE && Constants.IS_NOT_HOST)
			return Constants.SCREEN_HEIGHT-y;
		return y;
	}

	
	/**
	 * Paint UI
	 * @param canvas
	 * @param paint
	 */
	public void paintUi(Canvas canvas, Paint paint) {

		/*
		 * Draw the UI Numbers
		 */

		int x= Constants.MANCALA_COMP_NUMBER_X;
		int y= Constants.MANCALA_COMP_NUMBER_Y;

		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
		// Side 1 row: i 0 draws its store score, then i 1 to 6 draw pits 0 to 5, each step moving
		// right by one box width plus padding; for example, i 3 shows pit 2.
		for(int i = 0 ; i < 7 ;i++){
			/*for vault*/

			if(i==0)
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, MancalaEngine.gs.getDisplayScore(1)+"" , 
						getFillped_X(x), getFillped_Y(y) , 272, paint);
			else
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, MancalaEngine.gs.getDisplayStonesAt(1, i-1)+"" , 
						getFillped_X(x), getFillped_Y(y) , 272, paint);

			x = x+ Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;

		}

		x = Constants.MANCALA_PLAYER_NUMBER_X;
		y = Constants.MANCALA_PLAYER_NUMBER_Y;

		// Side 0 row: pits 0 to 5 come first and the store last at i 6, so the two stores sit at
		// opposite ends.
		for(int i = 0 ; i < 7 ;i++){
			/*for vault*/
			if(i==6) {
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, MancalaEngine.gs.getDisplayScore(0)+"" , 
						getFillped_X(x) , getFillped_Y(y) , 272, paint);
			}else
				MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, MancalaEngine.gs.getDisplayStonesAt(0, i)+"" , 
						getFillped_X(x) , getFillped_Y(y) , 272, paint);

			x = x+ Constants.MANCALA_NUMBER_RECT_WIDTH + Constants.MANCALA_NUMBER_PADDING;

		}

		/*
		 * Paint all stones
		 */
	
	for(int i =0;i<StonesVector.size();i++)
		((Stone)(StonesVector.elementAt(i))).paintStone(canvas,paint);

	}



	/*
	 * Reset all stones and give the turn to the given player
	 */
	public void resetAllWithTurnChange(int turn) {
		// Restarts the engine with the given player to move, clears the turn banner flags and
		// rebuilds all 48 stones. resetAll does the same with player 0.
		MancalaEngine.gs.resetWithTurnChange(turn);
		MancalaCanvas.turnShow 	= turn;
		processing				= false;
		if(MancalaCanvas.showTurn != null) {
			MancalaCanvas.showTurn.captured 		= false;
			MancalaCanvas.showTurn.freeTurn 		= false;
		}
		StonesVector.removeAllElements();
		uiReset();
		
	}
	
	/*
	 * Reset all stones and give the turn to player 0
	 */
	public void resetAll() {
		MancalaEngine.gs.reset();
		MancalaCanvas.turnShow 	= 0;
		processing				= false;
		if(MancalaCanvas.showTurn != null) {
			MancalaCanvas.showTurn.captured 		= false;
			MancalaCanvas.showTurn.freeTurn 		= false;
		}
		StonesVector.removeAllElements();
		uiReset();
	}

	/*
	 * Update UI Move
	 */

	public void updateUi() throws JSONException {

		if(gameEnd){
			
			// gameWin stays true while captured stones drain and is cleared just before scoring.
			MancalaEngine.gameWin = true;
			if(!CapturedVector.isEmpty()){
				Stone stone 		= (Stone)CapturedVector.lastElement();
				if(stone.movingStone != true) {

					// The path clock is set only on the first frame a stone moves, so its
					// animation time counts from that moment instead of restarting every frame.
					stone.path.setTime(System.currentTimeMillis()); 
				}
				stone.movingStone 	= true; 
				stone.invisble 		= true;
				stone.updateStone();
			}
			else {
				MancalaEngine.gameWin	= false;

				
				MancalaEngine.gs.computeFinalScore();
				if(Constants.IS_PLAYIN_ONLINE) {
					MancalaCanvas.getInstance().getMancalaEngine().setShowOppProfile(false);
					/**
					 * Online: play the result sound and record the win
					 */
					if(MancalaEngine.gs.score[0]>MancalaEngine.gs.score[1]){
						if(Constants.IS_NOT_HOST){
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_LOSE);
						}else{
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
							ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon()+1);
							MancalaCanvas.getInstance().getProfileMenu().saveProfile();
						}
					}else if(MancalaEngine.gs.score[0]<MancalaEngine.gs.score[1]){
						if(Constants.IS_NOT_HOST){
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
							ProfileMenu.setNumberOfMatchesWon(ProfileMenu.getNumberOfMatchesWon()+1);
							MancalaCanvas.getInstance().getProfileMenu().saveProfile();
						}else{
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_LOSE);
						}
					}else{
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_LOSE);
					}
				}else {
					MancalaCanvas.winEffect.reset();
					// Offline, only a side 0 win plays congratulations; ties and losses play the
					// lose sound, and no win is recorded.
					if(MancalaEngine.gs.score[0]>MancalaEngine.gs.score[1]){
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_CONGRATULATIONS);
					}else{
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().playSound(SoundManager.SOUND_MANCALA_LOSE);
					}
				}
				gameEnd = false;
				if(!Constants.IS_PLAYIN_ONLINE) {
					MancalaCanvas.getInstance().setAdsAtWin(9);
				}
				
				// In a best-of-three series the result and state are set here only when the
				// opponent has left.
				if(Constants.BEST_OF_THREE_STARTED){
					if(Constants.IS_PLAYIN_ONLINE)WinMenu.getInstance().bestOf3Result();
					if(Constants.IS_OPP_LEFT){
						Constants.SHOW_BEST_OF_THREE_SCORE = false;
						WinMenu.getInstance().setResult(StringConstants.OnRemoteUserLeft);
						MancalaCanvas.getInstance().setGamestate(12);
					}
				}
				else{
					WinMenu.getInstance().setResult(StringConstants.Normally);
					if(MultiplayerHandler.isConnectOld)
						Constants.GRAY_OUT_BUTTON=true;
					System.out.println("SCREEN CHANGE:: 2222 " + MultiplayerHandler.isConnectOld + " : " + Constants.GRAY_OUT_BUTTON);
					MancalaCanvas.getInstance().setGamestate(12);
				}

			} 
		}
		else{
			if(StonesToMove.isEmpty()) {
				if(CapturedVector.isEmpty() ){
					
				MancalaEngine.processingGame = false;
				// The else belongs to the isConnectWithApp42 test, so the notice goes over one
				// channel and only when all three flags hold. The isCaptured reset and the return
				// below run either way.
				if(Constants.IS_PLAYIN_ONLINE && Constants.isOpponentProcessingSupported && Constants.supportProcessing)
				if(ServerConstant.isConnectWithApp42)
						AsyncApp42ServiceApi.getMyWarpClient().sendChat("processing");
				else
						 MultiplayerHandler.getInstance().SEND_PROCESSING("processing");	
					isCaptured = false;
					return;
				}
				else {
					Stone stone 		= (Stone)CapturedVector.lastElement();
					if(stone.movingStone != true) {

						stone.path.setTime(System.currentTimeMillis()); 
					}
					stone.movingStone 	= true; 
					stone.invisble 		= true;
					stone.updateStone();
				}
			}
			else {
				// Each stone not yet at its intermediate point is advanced. Any stone that has
				// reached that point stops and clears hasMovingCompleted.
				boolean hasMovingCompleted = true;
				for(int i=0;i<StonesToMove.size();i++){
					Stone stone = (Stone)StonesToMove.elementAt(i);
					if(stone.movingStone != true) {

						stone.path.setTime(System.currentTimeMillis()); 
					}
					stone.movingStone = true;
					stone.invisble = true;
					if(stone.hasReachedIntermediate != true) {
						stone.updateStone();
					}else{
						stone.movingStone=false;
						hasMovingCompleted=false;
					}
				}

				// Once some stone has reached its intermediate point, the last stone in
				// StonesToMove is advanced further, but only if that stone has reached the point
				// too.
				if(!hasMovingCompleted){

					Stone stone 		= (Stone)StonesToMove.lastElement();
					stone.movingStone 	= true; 
					stone.invisble 		= true;
					if(stone.hasReachedIntermediate == true) {
						if(stone.movingStone != true) {

							stone.path.setTime(System.currentTimeMillis()); 
						}
						stone.updateStone();	
					}

				}

			}
		}

	}
	
	/**
	 * JSONObject.NULL becomes Java null, nested objects and arrays are converted recursively, and
	 * any other value passes through unchanged.
	 */
	private static Object fromJson(Object json) throws JSONException {
		if (json == JSONObject.NULL) {
			return null;
		} else if (json instanceof JSONObject) {
			return toMap((JSONObject) json);
		} else if (json instanceof JSONArray) {
			return toList((JSONArray) json);
		} else {
			return json;
		}
	}

	/**
	 * Returns null for a null object. A HashMap does not keep the JSON key order; for example,
	 * {"a":[1,null]} gives a map from a to a list holding 1 and null.
	 */
	public static Map<String, Object> toMap(JSONObject object) throws JSONException {
		if(object!=null){
			Map<String, Object> map = new HashMap();

			Iterator<String> keysItr = object.keys();
			while(keysItr.hasNext()) {
				String key = keysItr.next();
				Object value = object.get(key);

				map.put(key, fromJson(value));
			}
			return map;
		}else{
			return null;
		}

	}

	/**
	 * Items stay in the array's index order.
	 */
	public static List toList(JSONArray array) throws JSONException {
		List list = new ArrayList();
		for(int i = 0; i < array.length(); i++) {
			list.add(fromJson(array.get(i)));
		}
		return list;
	}
		
	

}
