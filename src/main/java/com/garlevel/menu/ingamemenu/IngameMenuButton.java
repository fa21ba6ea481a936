/*
 * A custom control drawn as a rounded gradient button with a text label, with its colours, label
 * and action all chosen by its control id (restart, quit or resume). Each size is 60 by 23 units
 * scaled to the screen, and a selected button is drawn 10% larger around its centre. A release
 * that is not the end of a drag runs the action: restart re-enters the current tutorial or resets
 * a local game, or leaves an online match; quit unloads the game and goes to state 2; resume hands
 * over to InGameMenu.onResumePressed. Actions work through shared static flags in MancalaEngine
 * and Constants and through the MancalaCanvas singleton.
 */
package com.garlevel.menu.ingamemenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;

public class IngameMenuButton  extends CustomControl {
	
	 /**
	  * Two-colour gradients passed to fillGradientRect, one per button id.
	  */
	 public static   final int[] GRADIENT_FOR_RESUME = { 0xff0DEB00, 0xff0AA407 };
     public static   final int[] GRADIENT_FOR_RESTART = { 0xff00AFEB, 0xff0662A9 };
     public static   final int[] GRADIENT_FOR_QUIT = {0xffF00000, 0xffA00909 };

	 
		/**
		 * Selected buttons are scaled 1.1 about their centre, e.g. a 100-pixel wide button then
		 * spans -5 to 105; save and restore keep the scale from affecting anything drawn later.
		 */
		@Override
		public void paint(Canvas g, Paint mPaint) {
			if (isSelected()) {
				g.save();
				g.scale(1.1f, 1.1f, getPreferredWidth() >> 1, getPreferredHeight() >> 1);
				paintCOntrolDetails(g, mPaint);
				g.restore();
			} else {
				paintCOntrolDetails(g, mPaint);
			}
		}
		
		/**
		 * The font object is a shared static, so the colour set here stays for whatever draws with
		 * it next; any id other than the three draws nothing.
		 */
		private void paintCOntrolDetails(Canvas g, Paint mPaint){
			
		    MancalaCanvas.GFONT_NOTO_SNSUI.setColor(0x00);
			
			switch (getId()) {
			case InGameMenu.ID_RESTART:
					GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(),getPreferredHeight(), g, mPaint, GRADIENT_FOR_RESTART, false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g,StringConstants.RESTART , 0, 0, getPreferredWidth(), getPreferredHeight(), 272, mPaint);
					break;
			case InGameMenu.ID_QUIT:
				GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(),getPreferredHeight(), g, mPaint, GRADIENT_FOR_QUIT, false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.QUIT, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, mPaint);
				break;
			case InGameMenu.ID_RESUME:
				GraphicsUtil.fillGradientRect(0,0, getPreferredWidth(),getPreferredHeight(), g, mPaint, GRADIENT_FOR_RESUME, false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(g, StringConstants.RESUME, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, mPaint);
				break;
			default:
				break;
			}
			
		}
		/**
		 * All three ids get the same size; any other id gets 0.
		 */
		@Override
		public int getPreferredHeight() {
			switch (getId()) {
			case InGameMenu.ID_RESTART:
				return Util.getScaleValue(23, Constants.Y_SCALE);
			case InGameMenu.ID_QUIT:
				return Util.getScaleValue(23, Constants.Y_SCALE);
			case InGameMenu.ID_RESUME:
				return Util.getScaleValue(23, Constants.Y_SCALE);
			}
			return 0;
		}
		
		@Override
		public int getPreferredWidth() {
			
			switch (getId()) {
			case InGameMenu.ID_RESTART:
				return Util.getScaleValue(60, Constants.X_SCALE);
			case InGameMenu.ID_QUIT:
				return Util.getScaleValue(60, Constants.X_SCALE);
			case InGameMenu.ID_RESUME:
				return Util.getScaleValue(60, Constants.X_SCALE);
			}
			return 0;
		}
		/**
		 * Pressing runs nothing; every action waits for release.
		 */
		@Override
		public void callpointerPressed(int x, int y) {
			
			
		}
		
		@Override
		public void callpointerRealease(int x, int y) {
			
		    // Deselects first so the button returns to normal size even when the release is
		    // ignored below.
		    setSelected(false);
			// A release that ends a container drag is ignored, so scrolling over a button never
			// triggers it.
			if (ScrollableContainer.fromPointerDrag) {
				return;
			}

			switch (getId()) {
			case InGameMenu.ID_RESTART:
				
				SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

				// Offline, each tutorial mode keeps its current rule or strategy id, switches
				// state and resets the engine; basics restarts from index 0, and a normal game
				// only resets its moves and goes to state 28.
				if (!Constants.IS_PLAYIN_ONLINE) {
				    
				    if (MancalaEngine.isplayingRules) {
					
					// Passes the current rule id back to its setter, so the same rule is replayed.
					MancalaCanvas.getInstance().getMancalaEngine().setRuleId(MancalaCanvas.getInstance().getMancalaEngine().getRuleId());
					MancalaCanvas.getInstance().setGamestate(14);
					MancalaCanvas.getInstance().getMancalaEngine().resetEngine();
					
				    } else if (MancalaEngine.isplayingBasics) {
					
					MancalaCanvas.getInstance().getBasics().setSelectedIndex(0);
					
					MancalaCanvas.getInstance().setGamestate(7);
					MancalaCanvas.getInstance().getMancalaEngine().resetEngine();
					
				    } else if (MancalaEngine.isplayingSrategy) {
					
					MancalaCanvas.getInstance().getMancalaEngine().setStrategyId(MancalaCanvas.getInstance().getMancalaEngine().getStrategyId());
					MancalaCanvas.getInstance().setGamestate(16);
					MancalaCanvas.getInstance().getMancalaEngine().resetEngine();
					
					
				    } else {
				        MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
				        MancalaCanvas.getInstance().setGamestate(28);
				    }
				} else {
				    // an online match cannot be restarted, so the room is left
				    if (ServerConstant.isConnectWithApp42) {
					// Which service is left depends on ServerConstant.isConnectWithApp42; the
					// non-App42 path disconnects with code 1, while quit uses code 2.
					AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
				} else {
					MultiplayerHandler.getInstance().disconnectClient(1);

				}
				    // After leaving, in-game and bet menu resources are unloaded and the win, end,
				    // host, mode and opponent state is cleared so the next match starts fresh.
				    MancalaCanvas.getInstance().setGamestate(23);
				    MancalaCanvas.getInstance().unloadingameResources();
				    BetMenu.getInstance().unload();
				    MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
				    MancalaCanvas.getInstance().getMancalaEngine().gameWin = false;
				    MancalaCanvas.getInstance().getMancalaEngine().uimove.gameEnd = false;
				    Constants.IS_NOT_HOST = false;
				    MancalaCanvas.getInstance().getMancalaEngine().isplayingSrategy = false;
					MancalaCanvas.getInstance().getMancalaEngine().isplayingRules = false;
					MancalaCanvas.getInstance().getMancalaEngine().isplayingBasics = false;
					
					Constants.resetOpponentDetails();
				}

				break;
			// Every quit unloads in-game resources and resets the moves before deciding which
			// flags to clear; both branches go to state 2.
			case InGameMenu.ID_QUIT:
				SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				MancalaCanvas.getInstance().unloadingameResources();
				MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
				if (MancalaEngine.isplayingSrategy || MancalaEngine.isplayingRules || MancalaEngine.isplayingBasics) {
				    MancalaCanvas.getInstance().setGamestate(2);
				    MancalaCanvas.getInstance().getMancalaEngine().isplayingSrategy = false;
				    MancalaCanvas.getInstance().getMancalaEngine().isplayingRules = false;
				    // Basics restarts from its first index the next time it is entered.
				    MancalaCanvas.getInstance().getBasics().setSelectedIndex(0);
				    MancalaCanvas.getInstance().getMancalaEngine().isplayingBasics = false;
				} else {
					
					// In a normal game the back-navigation flag is cleared and any online session
					// is left before the end and win flags are reset.
					Constants.IS_MENU_SCREEN_FROM_BACK = false;
					
					MancalaCanvas.getInstance().setGamestate(2);
					if (Constants.IS_PLAYIN_ONLINE) {
						
					    if (ServerConstant.isConnectWithApp42) {
						AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().roomIdToJoin);
					} else {
						MultiplayerHandler.getInstance().disconnectClient(2);

					}

					}
					UIMove.gameEnd = false;
			
						MancalaEngine.gameWin = false;
						MancalaEngine.isplayingSrategy = false;
						MancalaEngine.isplayingRules = false;
						MancalaEngine.isplayingBasics = false;
					
				
				}
				break;
			// Plays the selection sound, then lets InGameMenu choose the state to resume into.
			case InGameMenu.ID_RESUME:
				SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
			    InGameMenu.getInstance().onResumePressed();
				
			}
			
		}
		
		
		@Override
		public void callpointerDragged(int x, int y) {
			// Any drag deselects the button so it shrinks back as soon as the finger moves.
			setSelected(false);
		
		}
		
		@Override
		public int getClassCode() {
			return 0;
		}


}
