/*
 * Draws and handles the post-game online buttons, picked by control id: 35 asks for best of three,
 * 51 asks for a rematch and 36 moves on to a new random opponent, as the case comments mark them.
 * Painting and sizing switch on that id; any other id paints nothing and reports a zero size. On
 * release, the two request buttons write flags into the engine's shared game JSON object and push
 * it to the room, through the warp client's updateRoomProperties when
 * ServerConstant.isConnectWithApp42 is set and through MultiplayerHandler.SEND_UPDATE_ROOM
 * otherwise. WinMenu.timeForGreyButton is shared by both requests: while it is non-zero, releases
 * on either of them return early.
 */
package com.garlevel.menu.winmenu.onlineMenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.RateUsMenu;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.CustomControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;

import java.util.HashMap;

import org.json.JSONException;

public class OnlineButtonControl extends CustomControl  {

	/**
	 * Two-stop fills: GRADIENT_FOR_EASY for an active rematch button, GRADIENT_FOR_MEDIUM for next
	 * random opponent, GRADIENT_FOR_BEST_OF_THREE for an active best-of-three button.
	 */
	private static final int[] GRADIENT_FOR_EASY = { 0xff0deb00, 0xff0aa407 };
	private static final int[] GRADIENT_FOR_MEDIUM = { 0xff00afeb, 0xff0662a9 };
        static final int[] GRADIENT_FOR_BEST_OF_THREE = { 0xfff7a900, 0xffc47100 };


	@Override
	public void paint(Canvas canvas, Paint paint) {

		// A selected button is drawn 10% larger, scaled about its own centre; save and restore
		// keep that scale from carrying into later drawing on the shared canvas.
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
		// The font colour is set once here, before any of the labels below is drawn.
		MancalaCanvas.GFONT_NOTO_SNSUI.setColor(31);
		switch (getId()) {
			// best of three
			case 35:
                // Best of three gets the inactive gradient when the opponent's build version is at
                // or below OLD_USER_VERSION on the isConnectWithApp42 path, when isConnectOld is
                // set, or when GRAY_OUT_BUTTON or IS_PLAYIN_LEAGUE is set; only otherwise does it
                // get its own gradient. The same conditions make callpointerRealease ignore the
                // tap, and release also ignores it while timeForGreyButton is non-zero.
                if(Constants.Opp_BUIlD_VERSION<=Constants.OLD_USER_VERSION&&ServerConstant.isConnectWithApp42){
					GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, Constants.GRADIENT_FOR_INACTIVE_REWARD, false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.BEST_OF_THREE, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
					
	
				}else if (!Constants.GRAY_OUT_BUTTON && !Constants.IS_PLAYIN_LEAGUE){
					if(MultiplayerHandler.isConnectOld){
						GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, Constants.GRADIENT_FOR_INACTIVE_REWARD, false, true, GraphicsUtil.smallRoundRectDivider);
						MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.BEST_OF_THREE, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
						
					}else{
						GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_BEST_OF_THREE, false, true, GraphicsUtil.smallRoundRectDivider);
						MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.BEST_OF_THREE, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
						
					}
				} else {
					GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, Constants.GRADIENT_FOR_INACTIVE_REWARD, false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.BEST_OF_THREE, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
					
				}
				break;
			// rematch
			case 51:
				// Rematch is greyed by GRAY_OUT_BUTTON alone; league play and version checks do
				// not affect it.
				if (Constants.GRAY_OUT_BUTTON) {
					GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, Constants.GRADIENT_FOR_INACTIVE_REWARD, false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.REMATCH, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
				} else {
					GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_EASY, false, true, GraphicsUtil.smallRoundRectDivider);
					MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.REMATCH, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
				}
				break;
			// next random opponent
			case 36:
				// Next random opponent has no greyed state and is always drawn with its active
				// gradient.
				GraphicsUtil.fillGradientRect(0, 0, getPreferredWidth(), getPreferredHeight(), canvas, paint, GRADIENT_FOR_MEDIUM, false, true, GraphicsUtil.smallRoundRectDivider);
				MancalaCanvas.GFONT_NOTO_SNSUI.drawPage(canvas, StringConstants.NEXT_RANDOM, 0, 0, getPreferredWidth(), getPreferredHeight(), 272, paint);
				break;
			default:
				break;

		}

	}

	@Override
	public int getPreferredHeight() {
		// The three known ids share one size: 23 design units tall and 65 wide, each passed
		// through Util.getScaleValue with the Y or X scale; unknown ids report 0.
		switch (getId()) {
			case 35:
			case 51:
			case 36:
				return Util.getScaleValue(23, Constants.Y_SCALE);
			default:
				return 0;
		}
	}

	@Override
	public int getPreferredWidth() {
		switch (getId()) {
			case 35:
			case 51:
			case 36:
				return Util.getScaleValue(65, Constants.X_SCALE);
			default:
				return 0;
		}
	}

	@Override
	public void callpointerPressed(int x, int y) {

	}

	@Override
	public void callpointerRealease(int x, int y) {
		// Selection is cleared before any early return, so the enlarged look ends even when the
		// tap is ignored.
		setSelected(false);
		// A release that ScrollableContainer marks as the end of a drag is not treated as a tap.
		if (ScrollableContainer.fromPointerDrag) {
			return;
		}
		switch (getId()) {
			// best of three
			case 35:
				
                             if(Constants.Opp_BUIlD_VERSION<=Constants.OLD_USER_VERSION&&ServerConstant.isConnectWithApp42  ){
				return;
			    }	
				if (MultiplayerHandler.isConnectOld) {
					return;
				}
				if (Constants.GRAY_OUT_BUTTON || WinMenu.timeForGreyButton != 0 || Constants.IS_PLAYIN_LEAGUE) {
					return;
				}

				// Always true here, since the check above returned on any non-zero value; stamping
				// the current time blocks later taps on both request buttons.
				if (WinMenu.timeForGreyButton == 0) {
					WinMenu.timeForGreyButton = System.currentTimeMillis();
				}

				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				{
					try {
						// Both branches show the same message; they differ only in whether
						// bestOf3AskedbyNonHost or bestOf3AskedbyHost is set.
						if (Constants.IS_NOT_HOST) {
							WinMenu.getInstance().setMessegeToUserControl(StringConstants.BEST_OF_THREE);
							Constants.bestOf3AskedbyNonHost = true;
						} else {
							WinMenu.getInstance().setMessegeToUserControl(StringConstants.BEST_OF_THREE);
							Constants.bestOf3AskedbyHost = true;
						}
						// The request is written into the engine's game object: askBestOf3 true,
						// both user names, SELECTED -2 and next set to the remote user. With a
						// null object nothing is sent.
						if (MancalaCanvas.getInstance().getMancalaEngine().getGameObject() != null) {
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askBestOf3", true);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_one", MancalaCanvas.getInstance().getUserName());
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_two", MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName());
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put(Constants.SELECTED, -2);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("next", MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName());
                                                        // On the isConnectWithApp42 path the whole object is
                                                        // converted to a map and set as room properties.
                                                        // Otherwise fields are read back out for
                                                        // SEND_UPDATE_ROOM, which needs both askRematch and
                                                        // askBestOf3 already present, since getBoolean
                                                        // throws JSONException on a missing key.
                                                        if (ServerConstant.isConnectWithApp42) {

                                                            HashMap<String, Object> jsonObject = (HashMap<String, Object>) MancalaEngine.toMap(MancalaCanvas.getInstance().getMancalaEngine().getGameObject());

                                                            AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(MancalaCanvas.getInstance().getRoomIdToJoin(), jsonObject, null);
                                                        } else {
                                                            MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("next"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getInt(Constants.SELECTED), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_one"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_two"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getBoolean("askRematch"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getBoolean("askBestOf3"));
							// updateUI runs only after SEND_UPDATE_ROOM, not on the
							// room-properties path.
							MancalaCanvas.getInstance().getMancalaEngine().updateUI();
														}
                                                }
					} catch (JSONException e) {
						// A JSON failure is only printed; the request flags and timeForGreyButton
						// set above stay as they are.
						e.printStackTrace();
					}

				}
				break;
			// rematch
			case 51:
				// Unlike best of three, rematch ignores league play, isConnectOld and the
				// opponent's build version.
				if (Constants.GRAY_OUT_BUTTON || WinMenu.timeForGreyButton != 0) {
					return;
				}
				if (WinMenu.timeForGreyButton == 0) {
					WinMenu.timeForGreyButton = System.currentTimeMillis();
				}
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				try {
					if (Constants.IS_NOT_HOST) {
						WinMenu.getInstance().setMessegeToUserControl(StringConstants.LETS_REMATCH);
						Constants.rematchAskedbyNonHost = true;
					} else {
						WinMenu.getInstance().setMessegeToUserControl(StringConstants.LETS_REMATCH);
						Constants.rematchAskedbyHost = true;
					}
					// Mirrors the best-of-three request with askRematch instead of askBestOf3;
					// here a null game object is logged rather than passed over silently.
					if (MancalaCanvas.getInstance().getMancalaEngine().getGameObject() != null) {
						MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askRematch", true);
						MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_one", MancalaCanvas.getInstance().getUserName());
						MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_two", MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName());
						MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put(Constants.SELECTED, -2);
						MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("next", MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName());
                                                if (ServerConstant.isConnectWithApp42) {
HashMap<String, Object> jsonObject = (HashMap<String, Object>) MancalaEngine.toMap(MancalaCanvas.getInstance().getMancalaEngine().getGameObject());

                                                            AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(MancalaCanvas.getInstance().getRoomIdToJoin(), jsonObject, null);
                                                            } else {
                                                            MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("next"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getInt(Constants.SELECTED), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_one"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_two"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getBoolean("askRematch"), MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getBoolean("askBestOf3"));
						MancalaCanvas.getInstance().getMancalaEngine().updateUI();
							}

                        } else {
						System.out.println("online: json object is nulllllllllllllllll ");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;

			// next random opponent
			case 36:
				// No greying or timeForGreyButton check applies, so this button acts on every tap
				// that is not a drag.
				SoundManager.getInstance().stopSound();
				SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
				onNextPressed();
				break;

			default:
				break;
		}

	}

	private void onNextPressed() {
		// When the rate-us menu is available, game state 18 is set and the menu is shown, and the
		// teardown below does not run.
		if (RateUsMenu.getInstance().isRateUsAvailable()) {
			MancalaCanvas.getInstance().setGamestate(18);
			RateUsMenu.getInstance().creatAndShowRateUS();
		} else {
			// Only online play drops the connection: leaveRoom on the warp client for the current
			// room, or disconnectClient(23) on the MultiplayerHandler path.
			if(Constants.IS_PLAYIN_ONLINE){
				if(ServerConstant.isConnectWithApp42){
				AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
			}else{
				MultiplayerHandler.getInstance().disconnectClient(23);
			}
			}
			// The reset below runs whether or not play was online: in-game resources, the bet
			// menu, engine move and win flags, host and tutorial flags and opponent details are
			// cleared before game state 23 is set.
			MancalaCanvas.getInstance().unloadingameResources();
			BetMenu.getInstance().unload();
			
			MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
			MancalaCanvas.getInstance().getMancalaEngine().gameWin = false;
			MancalaCanvas.getInstance().getMancalaEngine().uimove.gameEnd = false;
			Constants.IS_NOT_HOST = false;
			MancalaEngine.isplayingSrategy=false;
			MancalaEngine.isplayingRules=false;
			MancalaEngine.isplayingBasics=false;
			Constants.resetOpponentDetails();
			MancalaCanvas.getInstance().setGamestate(23);
		}
	}

	@Override
	public void callpointerDragged(int x, int y) {
		// Any drag drops the enlarged, selected look that paint draws.
		setSelected(false);

	}

	@Override
	public int getClassCode() {
		return 0;
	}


}
