package com.garlevel.mancala;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.winmenu.AddRewardWithEffect;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplayer.Utilities;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.SoundManager;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game canvas that runs update and paint each frame and receives App42 zone and room callbacks and
 * rewarded video ad events.
 */
public class MancalaCanvas extends GameCanvas implements
	ZoneRequestListener,
															RoomRequestListener,
															RewardedVideoAdListener {

	public static int gamestate;

	public static boolean locked;

	private static Object syncObject = new Object();

	public static String opponentName = null;

	public static long timeCheck;

	MancalaEngine mancalaEngine;

	public boolean editDialogShown = false;

	AlertDialog notEnough;

	public String roomIdToJoin;

	AlertDialog settingsDialog;
	Paint p = new Paint();

	@Override
	public void hideNotify() {

		// Throwable is caught so a failing dismiss cannot stop the rest of this method.
		try {
			if(MancalaMidlet.connectionLostDialog!=null && MancalaMidlet.connectionLostDialog.isShowing()){
				MancalaMidlet.connectionLostDialog.dismiss();
			}
		} catch (Throwable t) {
		}

		try {
			if(Constants.IS_PLAYIN_ONLINE){
				if (!SoundManager.getInstance().isSoundOff()) {
					SoundManager.getInstance().stopSound();
					SoundManager.getInstance().stopTitleTrack();
				}
				// Cleared again in showNotify.
				locked = true;
				if(gamestate==24 && ProfileMenu.getInstacne().getState()==2 && ProfileMenu.getInstacne().getDialog() != null && ProfileMenu.getInstacne().getDialog().isShowing())
				{
					ProfileMenu.getInstacne().getDialog().dismiss();
				}

				// an online match is left when the app goes to the background
				if (getGamestate() == 5
						|| getGamestate() == 9
						|| getGamestate() == 26) {

					// With App42 the room is left by id. Otherwise the handler disconnects with
					// code 3.
					if (ServerConstant.isConnectWithApp42) {
						AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(
								MancalaCanvas.getInstance().getRoomIdToJoin());
					} else {
						MultiplayerHandler.getInstance().disconnectClient(3);
					}

					MancalaCanvas.getInstance().setGamestate(23);
					MancalaCanvas.getInstance().unloadingameResources();

					BetMenu.getInstance().unload();

					// Per-match flags are cleared so a later match does not inherit win, end, host
					// or mode state.
					MancalaCanvas.getInstance().mancalaEngine.uimove
							.resetAll();

					this.mancalaEngine.gameWin = false;
					this.mancalaEngine.uimove.gameEnd = false;
					Constants.IS_NOT_HOST = false;
					MancalaEngine.isplayingSrategy = false;
					MancalaEngine.isplayingRules = false;
					MancalaEngine.isplayingBasics = false;
					Constants.resetOpponentDetails();
				} else if (getGamestate() == 26) {
					if (Constants.oppName == null) {
						getInstance().setGamestate(23);
						if (ServerConstant.isConnectWithApp42) {
							getInstance().getMancalaEngine().removeListener();
							try {
								AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(getInstance().getRoomIdToJoin());
							} catch (Exception e) {
							}
						} else {
							MultiplayerHandler.getInstance().disconnectClient(4);
						}
						getInstance().unloadingameResources();
						BetMenu.getInstance().unload();
						getInstance().getMancalaEngine().uimove.resetAll();
						getInstance().getMancalaEngine().gameWin = false;
						getInstance().getMancalaEngine().uimove.gameEnd = false;
						Constants.IS_NOT_HOST = false;
						MancalaEngine.isplayingSrategy = false;
						MancalaEngine.isplayingRules = false;
						MancalaEngine.isplayingBasics = false;
						Constants.resetOpponentDetails();
						if (!getInstance().getChipsVecror().isEmpty()) {
							getInstance().getChipsVecror().removeAllElements();
						}
						getInstance().setSearchDone(false);
					}
				}
			} else {
				// Settings are saved before the dialog is dismissed so edits made in it are kept.
				if (settingsDialog != null && settingsDialog.isShowing()) {
					saveSettings();
					settingsDialog.dismiss();
				}
				if(notEnough != null && notEnough.isShowing()){
				notEnough.dismiss();
				}
				if (this.getProfileMenu() != null) {
					this.getProfileMenu().dialogShown = false;
					if (this.getProfileMenu().alertDialog != null
							&& this.getProfileMenu().alertDialog
									.isShowing()) {
						this.getProfileMenu().alertDialog.dismiss();
					}
					this.getProfileMenu().alertDialog = null;
				}

				// An open edit dialog is dropped, its listener removed, and the state set to 24.
				if (alertDialog != null) {
					editDialogShown = false;
					alertDialog.dismiss();
					alertDialog = null;
					getInstance().getMancalaEngine().removeListener();
					setGamestate(24);

				}
				// State 3 returns early, so saveSoundRms below is not reached and the online flag
				// is cleared.
				if (getGamestate() == 3) {
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().stopTitleTrack();
					}
					Constants.IS_PLAYIN_ONLINE = false;

					return;
				}

				// States 0 and 1 keep sound playing and stay unlocked. States 5, 14, 10 and 16
				// move to 9.
				if (getGamestate() != 0 && getGamestate() != 1) {
					if (getGamestate() == 5
							|| getGamestate() == 14
							|| getGamestate() == 10
							|| getGamestate() == 16) {
						setGamestate(9);
					}

					if (!SoundManager.getInstance().isSoundOff()
							&& SoundManager.getInstance() != null) {
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().stopTitleTrack();
					}
					locked = true;
				}
			}

			// Sound settings are saved on every background except the state 3 return. Any
			// exception is printed, not thrown.
			SoundManager.getInstance().saveSoundRms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showNotify() {
		locked = false;
		if (MancalaCanvas.gamestate != 33
				&& MancalaCanvas.gamestate != 29
				&& MancalaCanvas.gamestate != 2
				&& MancalaCanvas.gamestate != 6
				&& MancalaCanvas.gamestate != 3
				&& MancalaCanvas.gamestate != 13
				&& MancalaCanvas.gamestate != 9
				&& MancalaCanvas.gamestate != 12
				&& MancalaCanvas.gamestate != 28) {

			GameActivity.getInstance().disableAdvertise();

		} else {
			GameActivity.getInstance().enableAdvertise();
			SoundManager.getInstance().playTitleTrack();
		}

		if (MancalaCanvas.gamestate == 35
				|| MancalaCanvas.gamestate == 20
				|| MancalaCanvas.gamestate == 21
				|| MancalaCanvas.gamestate == 19
				|| MancalaCanvas.gamestate == 24) {

			SoundManager.getInstance().playTitleTrack();
		}
	}

	boolean joined = false;

	/**
	 * The board loads between two gc calls. The online chat menu or the offline player menu is
	 * loaded next. State 8 moves to 3 only after every image is loaded.
	 */
	public void loadInGameResources() {
		System.gc();
		loadBoard();
		System.gc();
		if (Constants.IS_PLAYIN_ONLINE) {
			ChatMenu.getInstance().load();
		} else {

			mancalaEngine.loadOfflinePlayerMenu();
		}
		Constants.ARROW_FOR_TURN_SHOW.loadImage();
		Constants.MANCALA_BIG.loadImage();
		Constants.MANCALA_DISH.loadImage();
		Constants.MANCALA_NO_DISH.loadImage();
		Constants.SELECTED_RING_IMAGE.loadImage();
		Constants.STONE_BLUE_IMAGE.loadImage();
		Constants.STONE_BLUE_DARK_IMAGE.loadImage();
		Constants.STONE_RED_IMAGE.loadImage();
		Constants.STONE_WHITE_IMAGE.loadImage();
		Constants.STONE_BLUE_IMAGE_WITH_SHADOW.loadImage();
		Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW.loadImage();
		Constants.STONE_RED_IMAGE_WITH_SHADOW.loadImage();
		Constants.STONE_WHITE_IMAGE_WITH_SHADOW.loadImage();
		Constants.STONE_SHADDOW_IMAGE.loadImage();
		Constants.TICK_WRONG_IMAGE.loadImage();
		Constants.TICK_RIGHT_IMAGE.loadImage();
		Constants.BEANS_MOVE_IMAGE.loadImage();

		if (getGamestate() == 8) {
			setGamestate(3);
		}

	}

	@Override
	public void paint(Canvas canvas) {

		// Update and draw run under one static lock so a frame is never drawn half updated. The
		// reward effect is drawn last so it sits on top.
		synchronized (syncObject) {
			try {

				handleUpdate();
				handlePaint(canvas, p);
				
				AddRewardWithEffect.getInstance().paintRewardAdEffect(canvas, p);
				

			} catch (Exception m) {
				m.getMessage();
				m.printStackTrace();
			}
		}
	}

	AlertDialog alertDialog = null;

	public boolean isJoined() {
		return joined;
	}

	
	@Override
	public void onGetLiveRoomInfoDone(final LiveRoomInfoEvent arg0) {

		System.out.println("APP42: onGetLiveRoomInfoDone: " + joined);
		if (!joined) {
			if (arg0.getResult() == 0) {
				System.out
						.println("APP42: onGetLiveRoomInfoDone: success ");
				String users[] = arg0.getJoinedUsers();
				System.out.println("APP42: onGetLiveRoomInfoDone: user: "+ users);
				
				if (users != null && users.length == 1) {
					System.out
							.println("APP42: onGetLiveRoomInfoDone: users[0]: "+ users[0]);
					opponentName = users[0];
					mancalaEngine.setRemoteUserName(opponentName);
				}

				if (users == null || users.length <= 1) {
					System.out
							.println("APP42: onGetLiveRoomInfoDone: users[0]: nulllllllllll ");
					Constants.roomName = arg0.getData().getName();
					roomIdToJoin = arg0.getData().getId();
					// Time of the join request, also stamped when a room is created.
					timeCheck = System.currentTimeMillis();
					AsyncApp42ServiceApi.getMyWarpClient().joinRoom(
							roomIdToJoin);
				}
			} else 
			{
				// A failed lookup that still names a room leaves that room and resets to state 23
				// with all match flags cleared.
				System.out.println("APP42: onGetLiveRoomInfoDone: xxxxxxxxxxxxxxxxx ");
				if (arg0.getData() != null) 
				{
					System.out.println("APP42: onGetLiveRoomInfoDone: data ======== ");
					if (arg0.getData().getId() != null) 
					{
						System.out.println("APP42: onGetLiveRoomInfoDone: data getID ============  ");
						
						AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(
								arg0.getData().getId());

						MancalaCanvas.getInstance().setGamestate(23);
						MancalaCanvas.getInstance().unloadingameResources();

						BetMenu.getInstance().unload();

						MancalaCanvas.getInstance().mancalaEngine.uimove
								.resetAll();

						this.mancalaEngine.gameWin = false;
						MancalaEngine.uimove.gameEnd = false;
						Constants.IS_NOT_HOST = false;
						MancalaEngine.isplayingSrategy = false;
						MancalaEngine.isplayingRules = false;
						MancalaEngine.isplayingBasics = false;
						Constants.resetOpponentDetails();
					}
				}
			}
		} else {
			// Posted to the main handler so the game object is set outside the callback thread.
			MancalaMidlet.getHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						String customData = arg0.getCustomData();
						System.out
								.println("APP42: onGetLiveRoomInfoDone customData: "
										+ customData);
						// An empty room data means this client is the first to set game state. It
						// builds a new game JSON and publishes it as both custom room data and
						// room properties.
						if (customData == null || customData.length() == 0) {
							mancalaEngine.setGameObject(Utilities.buildNewGameJSON(mancalaEngine.localUserName, ""));

							HashMap<String, Object> obj = (HashMap<String, Object>) MancalaEngine
									.toMap(MancalaCanvas.getInstance()
											.getMancalaEngine().getGameObject());
							AsyncApp42ServiceApi.getMyWarpClient().setCustomRoomData(arg0.getData().getId(), mancalaEngine.getGameObject().toString());
							AsyncApp42ServiceApi.getMyWarpClient().updateRoomProperties(MancalaCanvas
											.getInstance().getMancalaEngine()
											.getGameRoomId(), obj, null);

						} else {

							mancalaEngine
									.setGameObject(new JSONObject(arg0.getCustomData()));
						}
					} catch (JSONException e) {

						e.printStackTrace();
					}
				}
			});
		}

	}

	@Override
	public void onCreateRoomDone(RoomEvent event) {
		if (event.getResult() == 0) {
			roomIdToJoin = event.getData().getId();
			timeCheck = System.currentTimeMillis();

			AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(
					roomIdToJoin);

		} else {
			Constants.IS_PLAYIN_ONLINE = false;
			getInstance().getMancalaEngine().removeListener();

		}
	}

	@Override
	public void onJoinRoomDone(RoomEvent event) {
		System.out.println("APP42: onJoinRoomDone: G: " + GameActivity.userName + " P: " + ProfileMenu.Username);

		if (event.getResult() == 0) {
			System.out.println("APP42: onJoinRoomDone: successssssssss  ");
			String data = ProfileMenu.Username + ":;:"  + ProfileMenu.FLAG_ID
					+ ":;:" + ProfileMenu.numberOfMatchesPlayed + ":;:"
					+ ProfileMenu.numberOfMatchesWon 			 + ":;:"
				    + ProfileMenu.picUrl 						 + ":;:"
					+ GameActivity.version						 + ":;:"
					+ Constants.ONLINE_REMATCH_TURN_CHANGE 		 + ":;:"
					+ Constants.supportProcessing				 + ":;:"
					+ AvtarDesigner.getAvtarSelcted() 			 + ":;:"
					+ HallOfFame.getInstance().getByteData()	 + ":;:"
					+ ProfileMenu.getInstacne().getCurrentXp()	 + ":;:"
					+ ProfileMenu.getInstacne().getLeaguesWon()  + ":;:"
					+ Coins.getInstance().getWinCoinCount()  	 + ":;:"
					+ ProfileMenu.getInstacne().getXpLevel();


			System.out.println("Custome Data1: " + data);
			AsyncApp42ServiceApi.getMyWarpClient().setCustomUserData(GameActivity.userName, data);

			// Set before subscribing, so later live room info callbacks take the game data branch
			// instead of joining again.
			joined = true;
			roomIdToJoin = event.getData().getId();
			// The room owner plays as host (IS_NOT_HOST false). Any other joiner is not host.
			if (GameActivity.userName.equals(event.getData().getRoomOwner())
					|| !roomIdToJoin.equals(event.getData().getId())) {
				Constants.IS_NOT_HOST = false;
				SoundManager.getInstance().stopSound();
				mancalaEngine.callSubscribe(roomIdToJoin,
						GameActivity.userName);
			} else {

				Constants.IS_NOT_HOST = true;
				SoundManager.getInstance().stopSound();
				mancalaEngine.callSubscribe(roomIdToJoin,
						GameActivity.userName);
			}

		}
	}

	@Override
	public void onSubscribeRoomDone(RoomEvent event) {

		if (event.getResult() == 0) {
			if ((Constants.IS_NOT_HOST)) {
				AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(
						opponentName);
			}
			AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(
					event.getData().getId());

		} else {
			AsyncApp42ServiceApi.getMyWarpClient().subscribeRoom(
					event.getData().getId());
		}
	}

}
