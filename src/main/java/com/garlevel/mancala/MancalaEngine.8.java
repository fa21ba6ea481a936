package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import com.garlevel.adssdk.Analytics;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.ChatEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.UpdateEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.ChatRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.NotifyListener;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;

public class MancalaEngine extends CustomCanvas implements CustomEventListener, NotifyListener, ChatRequestListener {

	static String player1 = "";
	static String player2 = "";

	public static boolean isplayingSrategy = false;
	public static boolean isplayingRules = false;
	public static boolean isplayingBasics = false;
	public static UIMove uimove;
	public static BoardState gs;

	public static boolean gameWin = false;

	private String remoteUserName;

	public String localUserName;
	private JSONObject gameObject;

	private String gameRoomId;
	int selectedIndex = 0;
	public String nextTurn;
	public static long bestOf3ScoreHoldTime;

	boolean timeOut = false;
	long currentTime;
	long moveStartTime;

	AlertDialog alertDialogForUserLeft;

	@Override
	public void onChatReceived(ChatEvent event) {
		// Chat from the local user is ignored, since the sender name matches our own.
		if (!event.getSender().equals(GameActivity.userName)) {

			// "processing" only counts as a signal when both processing flags are on; otherwise it
			// is shown as ordinary chat text.
			if (event.getMessage().equalsIgnoreCase("processing") && Constants.isOpponentProcessingSupported
					&& Constants.supportProcessing) {
				Constants.isOpponentProcesing = false;

				// Both clocks restart together so the move timer counts from this message.
				setMoveStartTime(System.currentTimeMillis());
				setCurrentTime(System.currentTimeMillis());
			} else {

				ChatMenu.getInstance().setRecievedChat(event.getMessage());
			}
		}
	}

	@Override
	public void onUpdatePeersReceived(UpdateEvent event) {
		System.out.println("APP42: onUpdatePeersReceived===================  ");
		// This only requests the live room info; nothing in the game object changes here.
		AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(gameRoomId);
	}

	@Override
	public void onUserJoinedRoom(RoomData roomData, final String userName) {
		System.out.println("APP42  : onUserJoinedRoom ============== ");
		System.out.println("APP42  : onUserJoinedRoom arg1:" + userName);
		// Runs 1000 ms later on the main handler; the joiner is always written as user_two and the
		// whole game object is pushed as room properties.
		MancalaMidlet.getHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				MancalaCanvas.opponentName = userName;
				AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(MancalaCanvas.opponentName);
				remoteUserName = userName;
				try {
					// Without a game object only the names are recorded.
					if (gameObject != null) {
						gameObject.put("user_two", remoteUserName);
						HashMap<String, Object> map = (HashMap<String, Object>) toMap(gameObject);
						AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, 1000);

	}

	public String getNextTurn() {
		return nextTurn;
	}

	public String getLocalUserName() {
		return localUserName;
	}

	public void updateUI() {
		if (gameObject != null) {
			try {
				String userOne = gameObject.getString("user_one");
				String userTwo = gameObject.getString("user_two");
				nextTurn = gameObject.getString("next");
				if (userOne.equals(localUserName))
					remoteUserName = userTwo;
				else
					remoteUserName = userOne;
				// The rematch and best-of-three handshake runs only in state 12, and a request is
				// only read when the room says it is the local user's turn.
				if (MancalaCanvas.getGamestate() == 12) {
					if (nextTurn.equals(localUserName)) {
						try {
							boolean askRematch = (boolean) getGameObject().get("askRematch");
							boolean askBestOf3 = (boolean) getGameObject().get("askBestOf3");
							// askRematch is tested first, so if both flags are set only the
							// rematch request is handled in this pass.
							if (askRematch) {
								// On the non-host side a request can only have come from the host,
								// so it is just recorded and announced.
								if (Constants.IS_NOT_HOST) {

									Constants.rematchAskedbyHost = true;
									SoundManager.getInstance().playSound(8);

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									}
								} else {

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.LETS_REMATCH);
									}

									// The host answers by clearing the request, taking the turn
									// and the user_one seat, and publishing the whole object;
									// selected -2 goes out with it.
									Constants.rematchAskedbyNonHost = true;
									SoundManager.getInstance().playSound(8);
									gameObject.put("askRematch", false);
									gameObject.put(Constants.SELECTED, -2);
									gameObject.put("next", localUserName);
									gameObject.put("user_one", localUserName);
									gameObject.put("user_two", remoteUserName);

									HashMap<String, Object> map = (HashMap<String, Object>) toMap(getGameObject());
									if (ServerConstant.isConnectWithApp42) {
										AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
									} else {
										MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"), gameObject.getInt(Constants.SELECTED),
												gameObject.getString("user_one"), gameObject.getString("user_two"), gameObject.getBoolean("askRematch"),
												gameObject.getBoolean("askBestOf3"));
										// Without App42 the update is sent directly and updateUI
										// runs again at once, so the flag check below also sees
										// the host's reply in this pass.
										MancalaCanvas.getInstance().getMancalaEngine().updateUI();
									}
								}

							} else if (askBestOf3) {
								if (Constants.IS_NOT_HOST) {
									Constants.bestOf3AskedbyHost = true;
									SoundManager.getInstance().playSound(8);

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									}
								} else {

									if (MancalaCanvas.getInstance().mancalaEngine.gs.getDisplayScore(0) > MancalaCanvas.getInstance().mancalaEngine.gs
											.getDisplayScore(1)) {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									} else {
										WinMenu.getInstance().setMessegeToOppControl(StringConstants.BEST_OF_THREE);
									}

									Constants.bestOf3AskedbyNonHost = true;
									SoundManager.getInstance().playSound(8);

									gameObject.put("askBestOf3", false);
									gameObject.put(Constants.SELECTED, -2);
									gameObject.put("next", localUserName);
									gameObject.put("user_one", localUserName);
									gameObject.put("user_two", remoteUserName);

									HashMap<String, Object> map = (HashMap<String, Object>) toMap(getGameObject());
									if (ServerConstant.isConnectWithApp42) {
										AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(gameRoomId, map, null);
									} else {
										MultiplayerHandler.getInstance().SEND_UPDATE_ROOM(gameObject.getString("next"), gameObject.getInt(Constants.SELECTED),
												gameObject.getString("user_one"), gameObject.getString("user_two"), gameObject.getBoolean("askRematch"),
												gameObject.getBoolean("askBestOf3"));
										MancalaCanvas.getInstance().getMancalaEngine().updateUI();
									}
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
					// The Called flag is set before posting, so repeated updates during the 1000
					// ms delay cannot schedule a second restart; the runnable clears it again.
					if (Constants.rematchAskedbyNonHost && Constants.rematchAskedbyHost && !Constants.rematchCalled) {
						Constants.rematchCalled = true;
						GameActivity.getInstance();
						GameActivity.getHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								WinMenu.timeForGreyButton = 0;
								isplayingSrategy = false;
								isplayingRules = false;
								isplayingBasics = false;
								gameWin = false;
								Constants.rematchAskedbyNonHost = false;
								Constants.rematchAskedbyHost = false;
								UIMove.gameEnd = false;
								MancalaEngine.this.setMoveStartTime(System.currentTimeMillis());
								MancalaEngine.this.setCurrentTime(System.currentTimeMillis());
								try {

									// A version that does not parse as a number throws here; the
									// empty catch then skips only the seat swap and the restart
									// continues.
									if (Double.valueOf(Double.parseDouble(GameActivity.version)) > 4.1) {
										if (Constants.Opp_BUIlD_VERSION > 4.1) {
											if (Constants.ONLINE_REMATCH_TURN_CHANGE) {

												if (Constants.opponent_Rematch_Turn_Change) {
													// Seats swap only when both builds are above 4.1 and
													// both turn-change flags are on; flipping
													// IS_NOT_HOST decides which player is "online".
													Constants.IS_NOT_HOST = !Constants.IS_NOT_HOST;
													if (Constants.IS_NOT_HOST) {
														MancalaEngine.setPlayer1("online");
														MancalaEngine.setPlayer2("interactive");
													} else {
														MancalaEngine.setPlayer1("interactive");
														MancalaEngine.setPlayer2("online");
													}
												}
											}
										}
									}
								} catch (Exception e) {

								}
								Constants.rematchCalled = false;
								MancalaCanvas.getInstance().mancalaEngine.resetEngine();
								MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
								// The entry fee is charged again for every rematch unless playing
								// with a friend; the club index must be a valid index into
								// CLUB_ENTRY_FEE.
								if (!Constants.IS_PLAYIN_WITH_FRIEND) {
									if (Constants.IS_PLAYIN_LEAGUE) {
										Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
									} else {
										Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
									}
								}
								MainMenu.getInstance().prepareDisplay();
								ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
								MancalaCanvas.getInstance().setGamestate(5);
							}

						}, 1000);
					} else if (Constants.bestOf3AskedbyNonHost && Constants.bestOf3AskedbyHost && !Constants.bestOf3Called) {
						Constants.bestOf3Called = true;
						GameActivity.getInstance();
						GameActivity.getHandler().postDelayed(new Runnable() {

							@Override
							public void run() {
								// Best-of-three counters are zeroed here, not in
								// startBestOfThreeGameplay, so only this path starts a fresh
								// series.
								Constants.SHOW_BEST_OF_THREE_SCORE = false;
								Constants.BEST_OF_THREE_MATCH_COUNT = 0;
								Constants.BEST_OF_THREE_MATCH_USER_SCORE = 0;
								Constants.BEST_OF_THREE_MATCH_OPP_SCORE = 0;
								WinMenu.timeForGreyButton = 0;
								Analytics.PlayingBestOfThree();
								MancalaEngine.this.startBestOfThreeGameplay();
							}
						}, 1000);

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resets the per-match state for the next game of a best-of-three, swaps seats under the same
	 * version rule as a rematch, charges the entry fee and counts the match.
	 */
	public void startBestOfThreeGameplay() {
		MancalaEngine.isplayingSrategy = false;
		MancalaEngine.isplayingRules = false;
		MancalaEngine.isplayingBasics = false;
		MancalaEngine.gameWin = false;
		Constants.bestOf3AskedbyNonHost = false;
		Constants.bestOf3AskedbyHost = false;
		UIMove.gameEnd = false;
		bestOf3ScoreHoldTime = 0;
		setMoveStartTime(System.currentTimeMillis());
		setCurrentTime(System.currentTimeMillis());

		Log.v("BEST", "is not host --------" + Constants.IS_NOT_HOST);
		Log.v("BEST", "player1 --------" + player1);
		Log.v("BEST", "player 2--------" + player2);
		Log.v("BEST", "next turn--------" + (nextTurn));
		Log.v("BEST", "username --------" + getLocalUserName());
		try {
			if (Double.valueOf(Double.parseDouble(GameActivity.version)) > 4.1) {
				if (Constants.Opp_BUIlD_VERSION > 4.1) {
					if (Constants.ONLINE_REMATCH_TURN_CHANGE) {

						if (Constants.opponent_Rematch_Turn_Change) {
							Constants.IS_NOT_HOST = !Constants.IS_NOT_HOST;
							if (Constants.IS_NOT_HOST) {
								MancalaEngine.setPlayer1("online");
								MancalaEngine.setPlayer2("interactive");
							} else {
								MancalaEngine.setPlayer1("interactive");
								MancalaEngine.setPlayer2("online");
							}
						}
					}
				}
			}
		} catch (Exception e) {

		}

		// With no selection and no known turn, play waits for the next room update to say who
		// moves.
		selectedIndex = -1;
		nextTurn = null;
		Constants.bestOf3Called = false;
		Constants.BEST_OF_THREE_STARTED = true;
		MancalaCanvas.getInstance().mancalaEngine.resetEngine();
		MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
		if (!Constants.IS_PLAYIN_WITH_FRIEND) {
			if (Constants.IS_PLAYIN_LEAGUE) {
				Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
			} else {
				Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
			}
		}
		MainMenu.getInstance().prepareDisplay();
		ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
		MancalaCanvas.getInstance().setGamestate(5);

	}

	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}

	public long getCurrentTime() {

		return currentTime;
	}

	public long getMoveStartTime() {
		return moveStartTime;
	}

	public void setMoveStartTime(long moveStartTime) {
		this.moveStartTime = moveStartTime;
	}

	public void callSubscribe(String gameRoom, String localUserName) {
		// The name is set on the canvas's engine, and the room id is only stored for online play.
		MancalaCanvas.getInstance().mancalaEngine.localUserName = localUserName;
		if (Constants.IS_PLAYIN_ONLINE) {
			gameRoomId = gameRoom;
			AsyncApp42ServiceApi.getMyWarpClient().subscribeRoom(gameRoom);
		}

	}

	@Override
	public void onUserLeftRoom(final RoomData roomData, String s) {

		setShowOppProfile(false);

		// When the local user is the one leaving, the listener is removed and the room deleted;
		// the remote-left dialog below is never built for this case.
		if (localUserName.equals(s)) {
			removeListener();
			AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());

			if (MancalaCanvas.getInstance().getGamestate() == 12) {
				Constants.IS_OPP_LEFT = true;

			}

		} else if (Constants.IS_PLAYIN_ONLINE && alertDialogForUserLeft == null && !timeOut) {
			// Clearing the game object makes updateUI a no-op from here on, so late room updates
			// cannot restart a rematch or best-of-three.
			gameObject = null;

			GameActivity.getHandler().post(new Runnable() {
				@Override
				public void run() {

					// The dialog is created on the main handler because it needs the activity;
					// back and OK both end in onremoteUserLeft, with codes 1 and 2 to tell them
					// apart.
					alertDialogForUserLeft = new AlertDialog.Builder(GameActivity.getInstance()).create();
					alertDialogForUserLeft.setTitle("Remote User Left");
					alertDialogForUserLeft.setCancelable(true);
					alertDialogForUserLeft.setCanceledOnTouchOutside(false);
					alertDialogForUserLeft.setOnKeyListener(new DialogInterface.OnKeyListener() {

						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode == KeyEvent.KEYCODE_BACK) {
								onremoteUserLeft(1);
								return true;
							}
							return false;
						}
					});
					alertDialogForUserLeft.setButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							onremoteUserLeft(2);
						}
					});

					if (Constants.IS_PLAYIN_ONLINE) {
						// Outside gameplay and the summary: leave to the main menu and show the dialog
						if (MancalaCanvas.getInstance().getGamestate() != 12
								&& MancalaCanvas.getInstance().getGamestate() != 20) {
							// State 26 must reload in-game resources before switching to state 5.
							if (MancalaCanvas.getInstance().getGamestate() == 26)
								MancalaCanvas.getInstance().loadInGameResources();
							if (MancalaCanvas.getInstance().getGamestate() != 5)
								MancalaCanvas.getInstance().setGamestate(5);
							if (ServerConstant.isConnectWithApp42) {
								removeListener();
								AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());
							} else {
								MultiplayerHandler.getInstance().disconnectClient(14);
							}
							alertDialogForUserLeft.show();

						}

					}
					// In states 12 and 20 no dialog is shown; the connection is torn down and the
					// win menu shows the user-left message instead.
					if (MancalaCanvas.getInstance().getGamestate() == 12
							|| MancalaCanvas.getInstance().getGamestate() == 20) {
						if (ServerConstant.isConnectWithApp42) {
							removeListener();
							AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(roomData.getId());
						} else {
							MultiplayerHandler.getInstance().disconnectClient(15);
						}
						WinMenu.getInstance().setMessegeToOppControl(StringConstants.USER_LEFT);

					}
				}
			});

		}
	}
}
