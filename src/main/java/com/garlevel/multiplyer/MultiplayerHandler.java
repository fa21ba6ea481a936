package com.garlevel.multiplyer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.android.volley.VolleyError;
import com.garlevel.adssdk.Queue;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.multiplayer.Utilities;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Util;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;
import com.server.ServerConstant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiplayerHandler {
	public boolean isHost() {
		return isHost;
	}

	public void setHost(boolean host) {
		MultiplayerHandler.isHost = host;
	}

	public static final int STATE_CONNECT_PHOTON_CALL = 0;

	public static final int STATE_NOT_CONNECTED = 1;
	public static final int STATE_JOINING = 2;
	public static final int STATE_JOINED = 5;
	public static final int STATE_LEFT = 4;
	public static final byte GENERATE = 0;
	public static final byte REMOVE = 1;

	public static final byte MAChINE_PRESSED = 2;
	public static final byte PRESSED_CUSTOMER = 3;
	public static final byte CONFIGURATION_COMPLTETE = 4;
	public static final byte DISH_BURNT = 6;
	public static final byte MONEY_COLLECTED = 5;
	public static final byte MACHINE_PRESSED_IN_SPECIAL_MODE = 7;
	public static final byte REMOVE_SERVED_CUSTOMER = 8;
	public static final byte CHAT_MESSAGE = 9;

	public static final byte PLAYER_PROFILE_SEND_COMPLETE = 10;
	public static final byte SEND_PROCESSING = 11;
	public static final byte SEND_UPDATE_ROOM = 12;
	public static final byte SEND_RESET_UPDATE_ROOM = 13;

	public static final int STATE_CONFIGURE = 3;

	public static final int STATE_OPPONENT_JOINED = 6;

	public static final int STATE_OPPONENT_LEFT = 5;

	public static final int STATE_PLAYER_PROFILE_SEND_COMPLETE = 6;

	public final static int STATE_CONFIGURE_COMPLETE_ON_BOTH_SIDES = 9;

	public static final int STATE_CONNECTED = 0;
	public static final int STATE_DISCONNECTING = 10;
	public static final int STATE_DISCONNECTED = 11;
	public static final int STATE_INITILIZED = 12;
	public static final byte RESEND_STRIKE = 34;
	public static final byte RESEND_VELOCITY = 33;
	public static final byte CONFIGURATION = 32;
	public static final byte SELECT_BATSMAN = 3;
	public static final byte SELECT_BOWLER = 2;
	public static final byte SELECT_NON_STRIKE_BATSMAN = 4;
	public static final byte SELECT_VELOCITY = 5;
	public static final byte SELECT_TIP = 6;
	public static final byte SELECT_SWING = 7;
	public static final byte SELECT_STRIKE = 9;
	public static final byte SELECT_TOTAL_RUN = 10;
	public static final byte SELECT_FIELD = 11;
	public static final byte SELECT_BOWLER_READY = 12;
	public static final byte SELECT_LBW = 13;
	public static final byte SELECT_FIELDER = 17;
	public static final byte SELECT_BODY_HIT = 16;
	public static final byte SELECT_WIDE = 15;
	public static final byte SELECT_BOWLED = 14;
	public static final byte SELECT_FIELDER_CAUGHT_THE_BALL = 21;
	public static final byte SELECT_SIX = 18;
	public static final byte SELECT_RUN = 19;
	public static final byte SELECT_RUN_OUT = 20;
	public static final byte INNING_OVER = 38;
	static boolean connectingCalled = false;
	private static boolean isOpponenetLeftTheGame;
	public static boolean isReplayButtonClick;
	private static boolean isUserLeftTheGame;
	static StringBuffer mainEvent = new StringBuffer();
	public static int onlineGamesRunning;
	public static int onlineUsers;
	static int state = STATE_NOT_CONNECTED;

	public static int replayCounter;
	private static MultiplayerHandler instance;
	public static Handler handler;
	public static boolean fromPause;
	public static boolean isAtuallyInPlayWithFriends;
	static boolean willTryToreconnect;
	public static boolean isOkPressedConnectionError = false;

	boolean isInternetAvailable() {
		boolean available = false;
		try {
			NetworkInfo activeNetworkInfo = ((ConnectivityManager) GameActivity.getInstance()
					.getSystemService("connectivity")).getActiveNetworkInfo();
			if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
				available = true;
			}
		} catch (Exception e) {
		}
		return available;
	}

	public boolean isInMultiplaerMode() {
		return multiplayer_mode;
	}

	public void setMultiplayer_mode(boolean multiplayer_mode) {
		MultiplayerHandler.multiplayer_mode = multiplayer_mode;
		if (multiplayer_mode == false) {
			TimerBox.wasItOnResend = false;
			allEvents.clear();
			gamePlayEvents.clear();
		}
	}

	public static boolean multiplayer_mode;
	public static boolean useHostAsBatting;

	public boolean isInitialized() {
		return isInitialized;
	}

	public long getTotalCalls() {
		return totalCalls;
	}

	public long getTotalDataReceived() {
		return totalDataReceived;
	}

	public long getTotalDataSent() {
		return totalDataSent;
	}

	public static void setState(int state) {
		MultiplayerHandler.state = state;
	}

	public static String onlineRoomName = "";

	public static String getUniqueRoomName() {
		String uniqueRoomNameStr = "";
		String charStr = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

		for (int i = 0; i < 6; i++) {
			int value = Math.abs(new Random().nextInt());
			int index = value % 26;
			uniqueRoomNameStr += charStr.charAt(index);
		}

		return uniqueRoomNameStr;
	}

	public void sendUniqueRoomName() {

		uniqueRoomNameStr = getUniqueRoomName();

		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.SEND_UNIQUE_ROOM_NAME);
		writeString(uniqueRoomNameStr);

		willTryToreconnect = true;

		sendDataGamePlay(dos);
	}

	public int getAreaIdperRecipieId(int recipieId) {
		int areaId = 0;
		for (int area = 0; area < RECIPIES_STEPWISE.length; area++) {
			for (int step = 0; step < RECIPIES_STEPWISE[area].length; step++) {
				for (int k = 0; k < RECIPIES_STEPWISE[area][step].length; k++) {
					if (recipieId == RECIPIES_STEPWISE[area][step][k]) {
						areaId = area;
						break;
					}
				}
			}
		}
		return areaId;
	}

	public static void editCustomerAskingRecipieCount(int[] recipies) {
		int singleStepCount = 0;
		int twoStepCount = 0;
		int threeStepCount = 0;
		for (int i = 0; i < recipies.length; i++) {
			if (isRecipieStep(recipies[i], 0)) {
				singleStepCount++;
			} else if (isRecipieStep(recipies[i], 1)) {
				twoStepCount++;
			} else if (isRecipieStep(recipies[i], 2)) {
				threeStepCount++;
			}
		}
		// a step type without any configured recipe gives its share to the other step types
		if (singleStepCount == 0) {
			int index = 0;
			do {
				if (index != 0) {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]++;
				} else {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]--;
				}
				if (++index >= 3) {
					index = 0;
				}
			} while (NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][0] > 0);
		}
		if (twoStepCount == 0) {
			int index = 0;
			do {
				if (index != 1) {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]++;
				} else {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]--;
				}
				if (++index >= 3) {
					index = 0;
				}
			} while (NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][1] > 0);
		}
		if (threeStepCount == 0) {
			int index = 0;
			do {
				if (index != 2) {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]++;
				} else {
					NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][index]--;
				}
				if (++index >= 3) {
					index = 0;
				}
			} while (NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][2] > 0);
		}
		Log.v("MPDEBUG",
				"----------------- singleStepRecipie " + NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][0]
						+ ":  twoStepRecipieCount " + NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][1]
						+ ":  twoStepRecipie " + NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[AREA_SELECTED][2]);
	}

	public static int getLevelNumberBasedOnNumberOfDishesUnlocked(int level) {
		if (level == 0) {
			return 0;
		}
		if (RECIPIE_UNLOCKED_PER_LEVEL[level][1] - RECIPIE_UNLOCKED_PER_LEVEL[level][0] >= numberOfDishesToBeConfigured[getAreaSelected(level)]) {
			return level;
		}
		do {
			level--;
		} while (RECIPIE_UNLOCKED_PER_LEVEL[level][1] - RECIPIE_UNLOCKED_PER_LEVEL[level][0] < numberOfDishesToBeConfigured[getAreaSelected(level)]
				&& level > 0);
		return level < 0 ? 0 : level;
	}

	public static void editNumberOFReciipiesTobeConfigured(int min, int max) {
		Log.v("MPDEBUG", "Min " + min + ":  max " + max);
		int singleStepRecipieCount = getSingleStepRecipieCount(min, max);
		int twoStepRecipieCount = getTwoStepRecipieCount(min, max);
		int threeStepRecipieCount = getThreeStepRecipieCount(min, max);
		int accessSingle = singleStepRecipieCount - MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][0];
		int accessTwo = twoStepRecipieCount - MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][1];
		int accessThree = threeStepRecipieCount - MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][2];
		Log.v("MPDEBUG", "accessSingle :" + accessSingle);
		Log.v("MPDEBUG", "accessTwo :" + accessSingle);
		Log.v("MPDEBUG", "accessThree :" + accessSingle);
		if (accessSingle > 0) {
			singleStepRecipieCount = MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][0];
		}
		if (accessTwo > 0) {
			twoStepRecipieCount = MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][1];
		}
		if (accessThree > 0) {
			threeStepRecipieCount = MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][2];
		}
		Log.v("MPDEBUG", "After checking access recipies");
		Log.v("MPDEBUG", "singleStepRecipie :" + accessSingle);
		Log.v("MPDEBUG", "twoStepRecipie :" + accessSingle);
		Log.v("MPDEBUG", "threeStepRecipie :" + accessSingle);
		if (singleStepRecipieCount < MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][0]) {
			if (accessTwo > 0) {
				do {
					accessSingle++;
					twoStepRecipieCount++;
					accessTwo--;
				} while (accessSingle < 0 && accessTwo > 0);
			}
			if (accessThree > 0) {
				do {
					accessSingle++;
					threeStepRecipieCount++;
					accessThree--;
				} while (accessSingle < 0 && accessThree > 0);
			}
		}
		if (twoStepRecipieCount < MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][1]) {
			if (accessSingle > 0) {
				do {
					accessTwo++;
					singleStepRecipieCount++;
					accessSingle--;
				} while (accessTwo < 0 && accessSingle > 0);
			}
			if (accessThree > 0) {
				do {
					accessTwo++;
					threeStepRecipieCount++;
					accessThree--;
				} while (accessTwo < 0 && accessThree > 0);
			}
		}
		if (threeStepRecipieCount < MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][2]) {
			if (accessSingle > 0) {
				do {
					accessThree++;
					singleStepRecipieCount++;
					accessSingle--;
				} while (accessThree < 0 && accessSingle > 0);
			}
			if (accessTwo > 0) {
				do {
					accessThree++;
					twoStepRecipieCount++;
					accessTwo--;
				} while (accessThree < 0 && accessTwo > 0);
			}
		}
		Log.v("MPDEBUG", "singleStepRecipie " + singleStepRecipieCount + ":  twoStepRecipie " + twoStepRecipieCount
				+ ":  twoStepRecipie " + twoStepRecipieCount);
		NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][0] = singleStepRecipieCount;
		NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][1] = twoStepRecipieCount;
		NUMBER_OF_RECPIES_TO_BE_GENERATED[AREA_SELECTED][2] = threeStepRecipieCount;
	}

	private static int getThreeStepRecipieCount(int min, int max) {
		int count = 0;
		for (; min < max; min++) {
			if (isRecipieStep(RECIPIE_UNLOCK_SERIES[min], 2)) {
				count++;
			}
		}
		return count;
	}

	private static int getTwoStepRecipieCount(int min, int max) {
		int count = 0;
		for (; min < max; min++) {
			if (isRecipieStep(RECIPIE_UNLOCK_SERIES[min], 1)) {
				count++;
			}
		}
		return count;
	}

	private static int getSingleStepRecipieCount(int min, int max) {
		int count = 0;
		for (; min < max; min++) {
			if (isRecipieStep(RECIPIE_UNLOCK_SERIES[min], 0)) {
				count++;
			}
		}
		return count;
	}

	public static boolean isRecipieStep(int recipieId, int step) {
		for (int i = 0; i < RECIPIES_STEPWISE[AREA_SELECTED][step].length; i++) {
			if (RECIPIES_STEPWISE[AREA_SELECTED][step][i] == recipieId) {
				return true;
			}
		}
		return false;
	}

	private boolean isDishSelected(int recipieId) {
		for (int i = 0; i < dishesVector.size(); i++) {
			if (recipieId == dishesVector.elementAt(i).intValue()) {
				return true;
			}
		}
		return false;
	}

	public int getStepTypeOfRecipie(int area, int recipieId) {
		for (int step = 0; step < RECIPIES_STEPWISE[area].length; step++) {
			for (int i = 0; i < RECIPIES_STEPWISE[area][step].length; i++) {
				if (recipieId == RECIPIES_STEPWISE[area][step][i]) {
					return step;
				}
			}
		}
		return 0;
	}

	private boolean isValdRecipie(int area, int recipieId) {
		int sameStepCount = 0;
		for (int i = 0; i < dishesVector.size(); i++) {
			if (getStepTypeOfRecipie(area, dishesVector.elementAt(i).intValue()) == getStepTypeOfRecipie(area, recipieId)) {
				sameStepCount++;
			}
		}
		if (sameStepCount < NUMBER_OF_RECPIES_TO_BE_GENERATED[area][getStepTypeOfRecipie(area, recipieId)]) {
			Log.e("MPDEBUG", sameStepCount + "--------[" + area + "][" + getStepTypeOfRecipie(area, recipieId) + "]--------"
					+ NUMBER_OF_RECPIES_TO_BE_GENERATED[area][getStepTypeOfRecipie(area, recipieId)]);
			return true;
		}
		return false;
	}

	public String getRecipiesToBeconfigured() {
		if (MultiplayerHandler.currentLevelForMultiplayer <= MultiPlayerConstants.UNLOCK_LEVEL) {
			MultiplayerHandler.currentLevelForMultiplayer = MultiPlayerConstants.UNLOCK_LEVEL;
		}
		if (MultiplayerHandler.opponentLevelNumber <= MultiPlayerConstants.UNLOCK_LEVEL) {
			MultiplayerHandler.opponentLevelNumber = MultiPlayerConstants.UNLOCK_LEVEL;
		}
		int myLevel = MultiplayerHandler.currentLevelForMultiplayer;
		System.out.println("online: current unlocked level: " + myLevel + ":  oppponentLevel "
				+ MultiplayerHandler.opponentLevelNumber);
		int oppLevel = MultiplayerHandler.opponentLevelNumber;
		String recipies = "";
		// the lower of both levels decides which recipes can be configured
		int level = oppLevel <= myLevel ? oppLevel : myLevel;
		AREA_SELECTED = getAreaSelected(level);
		editNumberOFReciipiesTobeConfigured(RECIPIE_UNLOCKED_PER_LEVEL[level][0], RECIPIE_UNLOCKED_PER_LEVEL[level][1]);
		while (true) {
			int randomIndex = Util.getRandomNumber(RECIPIE_UNLOCKED_PER_LEVEL[level][0],
					RECIPIE_UNLOCKED_PER_LEVEL[level][1]);
			int recipieId = RECIPIE_UNLOCK_SERIES[randomIndex];
			if (!isDishSelected(recipieId) && isValdRecipie(AREA_SELECTED, recipieId)) {
				dishesVector.add(Integer.valueOf(recipieId));
				if (dishesVector.size() >= numberOfDishesToBeConfigured[AREA_SELECTED]) {
					reciepiesSelected = new int[dishesVector.size()];
					for (int i = 0; i < dishesVector.size(); i++) {
						recipies = recipies + String.valueOf(dishesVector.elementAt(i));
						if (i < dishesVector.size() - 1) {
							recipies = recipies + ",";
						}
						reciepiesSelected[i] = dishesVector.elementAt(i).intValue();
					}
					break;
				}
			}
		}
		dishesVector.removeAllElements();
		System.out.println("onlineGame: AREA_SELECTED by host ================= " + AREA_SELECTED);
		for (int i = 0; i < reciepiesSelected.length; i++) {
			System.out.println("onlineGame: reciepiesSelected[i] by host ================= " + reciepiesSelected[i]);
		}
		System.out.println("online: selected recipe by host : " + recipies);
		return recipies;
	}

	public static final int MAX_POSITION_OPEN_ONLINE = 3;

	public static int[][] COINS_REWARD_BASED_ON_AREA_AND_STARS = { { 20, 25, 30 }, { 30, 35, 40 }, { 40, 45, 50 } };
	public static int[][] GEMS_REWARD_BASED_ON_AREA_AND_STARS = { { 10, 15, 20 }, { 15, 20, 25 }, { 25, 30, 35 } };

	public static int CURRENT_USERS_COUNT = 0;
	public static String PLAYER_ROOM_NAME = "0";
	public static int currentLevelForMultiplayer = -1;

	public static int maxTreshold = 100000;
	public static int maxWaitTime = 10 * 1000;
	public static int TIME_REMAINING = maxWaitTime / 1000;
	public static final byte SEND_UNIQUE_ROOM_NAME = 27;
	public static final String OPPONENT_LEFT = "Opponent left";
	public static final String OPPONENT_CONNECTION_ERROR = "Connection error!";
	public static final String OPPONENT_JOINED_LEFT = "Opponent joined left";

	static int[] numberOfDishesToBeConfigured = { 4, 4, 4, 3, 3 };
	public static int[][] NUMBER_OF_RECPIES_TO_BE_GENERATED = { { 1, 2, 1 }, { 1, 2, 1 }, { 1, 2, 1 }, { 1, 1, 1 },
			{ 1, 1, 1 } };

	public static int[][] MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED = { { 1, 2, 1 }, { 1, 2, 1 }, { 1, 2, 1 }, { 1, 1, 1 },
			{ 1, 1, 1 } };

	public static int[] MAX_CUSTOMERSTOBEGENERATED = { 9, 9, 9, 9, 9 };

	public static int[][] MAX_NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER = { { 3, 3, 3 }, { 3, 3, 3 }, { 3, 3, 3 },
			{ 3, 3, 3 }, { 3, 3, 3 } };

	public static int[][] NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER = { { 3, 3, 3 }, { 3, 3, 3 }, { 3, 3, 3 },
			{ 3, 3, 3 }, { 3, 3, 3 } };

	public static int[][] CHEF_HATS_REWARD_BASED_ON_AREA_AND_STARS = { { 10, 15, 20 }, { 15, 20, 25 }, { 25, 30, 35 } };

	public static int[][] RECIPIE_UNLOCKED_PER_LEVEL = { { 0, 1 }, { 0, 2 }, { 0, 3 }, { 0, 4 }, { 0, 5 }, { 0, 5 },
			{ 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 6 }, { 0, 7 },
			{ 0, 7 }, { 0, 8 }, { 0, 8 }, { 0, 9 }, { 0, 9 }, { 0, 10 }, { 0, 10 }, { 0, 10 }, { 0, 11 }, { 0, 11 },
			{ 0, 11 }, { 0, 12 }, { 0, 12 }, { 0, 12 }, { 0, 12 }, { 0, 12 }, { 0, 13 }, { 0, 13 }, { 0, 13 },
			{ 0, 13 }, { 0, 13 }, { 0, 13 }, { 0, 13 }, { 0, 14 }, { 0, 14 }, { 0, 14 }, { 0, 14 }, { 0, 14 },

			{ 14, 16 }, { 14, 17 }, { 14, 17 }, { 14, 18 }, { 14, 18 }, { 14, 19 }, { 14, 19 }, { 14, 20 },
			{ 14, 20 }, { 14, 21 }, { 14, 21 }, { 14, 21 }, { 14, 22 }, { 14, 23 }, { 14, 23 }, { 14, 23 },

			{ 14, 24 }, { 14, 24 }, { 14, 24 }, { 14, 25 }, { 14, 25 }, { 14, 26 }, { 14, 26 }, { 14, 26 }, { 14, 27 },
			{ 14, 27 }, { 14, 27 }, { 14, 27 }, { 14, 27 }, { 14, 27 },

			// area 3

			{ 27, 29 }, { 27, 30 }, { 27, 31 }, { 27, 31 }, { 27, 32 }, { 27, 32 }, { 27, 33 }, { 27, 33 },
			{ 27, 34 }, { 27, 34 }, { 27, 34 }, { 27, 35 }, { 27, 35 }, { 27, 36 }, { 27, 36 }, { 27, 36 }, { 27, 36 },
			{ 27, 37 }, { 27, 37 }, { 27, 37 }, { 27, 37 }, { 27, 38 }, { 27, 38 }, { 27, 39 }, { 27, 39 },

			{ 27, 40 }, { 27, 40 }, { 27, 41 }, { 27, 41 }, { 27, 41 }, { 27, 41 }, { 27, 42 }, { 27, 43 }, { 27, 43 },
			{ 27, 43 },

			// area 4
			{ 43, 46 }, { 43, 47 }, { 43, 47 }, { 43, 48 }, { 43, 48 }, { 43, 48 }, { 43, 49 }, { 43, 49 },
			{ 43, 50 }, { 43, 50 }, { 43, 51 }, { 43, 51 }, { 43, 52 }, { 43, 53 }, { 43, 53 }, { 43, 54 }, { 43, 54 },
			{ 43, 55 }, { 43, 55 }, { 43, 55 }, { 43, 56 }, { 43, 56 }, { 43, 56 },

			{ 43, 57 }, { 43, 57 }, { 43, 57 }, { 43, 58 }, { 43, 58 }, { 43, 59 }, { 43, 60 }, { 43, 60 }, { 43, 60 },
			{ 43, 61 }, { 43, 61 }, { 43, 61 }, };

	public static int[] RECIPIE_UNLOCK_SERIES = {};

	public static int[][][] RECIPIES_STEPWISE = {};

	public static int AREA_SELECTED = -1;

	public static int opponentLevelNumber = -1;
	public static boolean isHost = false;
	private static int[] aux = new int[4];
	private static final String base64codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static int getAreaSelected(int levelSelectedIs) {
		if (levelSelectedIs < 7 + 8) {
			return 0;
		} else if (levelSelectedIs >= 7 + 8 && levelSelectedIs < 31 + 14) {
			return 1;
		} else if (levelSelectedIs >= 31 + 14 && levelSelectedIs < 61 + 14) {
			return 2;
		} else if (levelSelectedIs >= 61 + 14 && levelSelectedIs < 96 + 14) {
			return 3;
		} else if (levelSelectedIs >= 96 + 14 && levelSelectedIs < 131 + 14) {
			return 4;
		}
		return 0;
	}

	public static int getCustomerIDForRecipie(int recipieId) {
		return 0;
	}

	public static MultiplayerHandler getInstance() {
		if (instance == null) {
			instance = new MultiplayerHandler();

		}
		return instance;
	}

	public static Handler getHandler() {
		return handler;
	}

	public static final String CURRENT_TIME = "CURRENT_TIME";

	public static final String CONNECTION_ERROR = "Network error";
	Queue<String> allEvents = new Queue<String>();
	Queue<String> gamePlayEvents = new Queue<String>();

	private boolean isInitialized = false;

	private long reconnectTimeHolder = 0;

	private static final int RECONNECT_MAX_TIME = 8000;

	private static boolean timeOutEnable = true;

	static String dialogueCause = "";

	boolean wasTasksstoped = false;

	long timerToResendTheData = 0;

	long totalCalls = 0;

	long totalDataSent = 0;

	long totalDataReceived = 0;

	boolean isInsideProcess = false;

	final int HOLD_TIME = 100;

	long holdTime = System.currentTimeMillis();

	long time_past = 0;

	boolean opponent_join_left = false;

	boolean dialogShow = false;

	Vector<Integer> dishesVector = new Vector<Integer>();

	String uniqueRoomNameStr = null;

	boolean isStopConnection = false;

	boolean isOwnLoadingCompleted = false;

	boolean isCulPit = false;

	int upgradeReceiveId = 0;

	public void forgetResend(int id) {
		String str = FORGET_RESEND + " " + id;
		sendDataLocal(str);
	}

	public void sendDataLocal(String data) {
		allEvents.enqueue(data);
	}

	public void sendDataGamePlay(DataOutputStream dos) {
		sendDataGamePlay(dos, false);
	}

	public void sendDataGamePlay(DataOutputStream dos, boolean shouldBeSendOnReconnect) {
		try {
			dos.flush();
		} catch (Exception e) {
		}
		String data = encode(bos.toByteArray());

		gamePlayEvents.enqueue(data);

	}

	// every byte is shifted by 129 so that each one maps to a non-zero char
	public String encode(byte[] b) {
		buffer.delete(0, buffer.length());
		for (int i = 0; i < b.length; i++) {
			buffer.append((char) (b[i] + 129));
		}
		return buffer.toString();
	}

	public byte[] decode(String msg) {
		byte[] b = new byte[msg.length()];
		for (int i = 0; i < b.length; i++) {
			char temp = msg.charAt(i);
			b[i] = (byte) ((byte) temp - (byte) -127);
		}
		return b;
	}

	StringBuffer buffer = new StringBuffer();
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	DataOutputStream dos = new DataOutputStream(bos);

	public void writeByte(byte b) {
		try {
			dos.writeByte(b);
		} catch (Exception e) {
		}
	}

	public void writeDouble(double d) {
		try {
			dos.writeDouble(d);
		} catch (Exception e) {
		}
	}

	public void writeInteger(int val) {
		try {
			dos.writeInt(val);
		} catch (Exception e) {
		}
	}

	public void writeLong(long val) {
		try {
			dos.writeLong(val);
		} catch (Exception e) {
		}
	}

	public void writeShort(short val) {
		try {
			dos.writeShort(val);
		} catch (Exception e) {
		}
	}

	public void writeFloat(Float f) {
		try {
			dos.writeFloat(f);
		} catch (Exception e) {
		}
	}

	public void writeBoolean(boolean bool) {
		try {
			dos.writeBoolean(bool);
		} catch (Exception e) {
		}
	}

	public void writeString(String str) {
		try {
			dos.writeUTF(str);
		} catch (Exception e) {
		}
	}

	DataInputStream dis;

	public float readFloat() {
		try {
			return dis.readFloat();
		} catch (Exception e) {
		}
		return 0;
	}

	public double readDouble() {
		try {
			return dis.readDouble();
		} catch (Exception e) {
		}
		return 0;
	}

	public long readLong() {
		try {
			return dis.readLong();
		} catch (Exception e) {
		}
		return 0;
	}

	public int readInteger() {
		try {
			return dis.readInt();
		} catch (Exception e) {
		}
		return 0;
	}

	public short readShort() {
		try {
			return dis.readShort();
		} catch (Exception e) {
		}
		return 0;
	}

	public boolean readBoolean() {
		try {
			return dis.readBoolean();
		} catch (Exception e) {
		}
		return true;
	}

	public String readString() {
		try {
			return dis.readUTF();
		} catch (Exception e) {
		}
		return null;
	}

	public byte readByte() {
		try {
			return dis.readByte();
		} catch (Exception e) {
			e.getMessage();
			e.printStackTrace();
		}
		return 1;
	}

	public MultiplayerHandler() {

	}

	public Queue<String> getGamePlayEvents() {
		return gamePlayEvents;
	}

	public Queue<String> getAllEvents() {
		return allEvents;
	}

	public static boolean isGameSuccessfullyLoaded = true;

	public void init() {
		System.out.println("MODELLLLLLLLLLL : " + MultiplayerHandler.isPlayWithFirend);
		System.out.println("UserInputRoomName : " + Constants.UserInputRoomName);
		MultiplayerHandler.isReplayButtonClick = false;
		init(null);
	}

	public void init(final String s) {
		initParams();
		BetMenu.isUserFound = false;
		Log.v("nordelio", "init called");

		Log.v("gamelive", "roomName====== " + s + " :: MultiplayerHandler.isPlayWithFirend: " + isPlayWithFirend);

		if (!isPlayWithFirend) {
			disconnectClient(17);
			System.out.println("CALLING dEVUCEud.................." + ServerConstant.USER_PROFILE.getDeviceid());
			if (ServerConstant.USER_PROFILE.getDeviceid() == null) {
				System.out
						.println("CALLING wELCOME PROFILE.................." + ServerConstant.USER_PROFILE.getDeviceid());
				RestHelper.getInst().WelcomeProfile(new NordeLioResponce() {

					@Override
					public void handleResponce(JSONObject object, VolleyError error) {
						ServerConstant.IS_SAVE_DATA_AFTER_CREATE_OR_GET_USER_API = true;
						try {

							System.out.println("VOLLEY: welcomeProfile sucess: " + object.toString());
							String Result = object.getString("Result");
							if (Result.equalsIgnoreCase("ok")) {

								JSONObject jsonObjProfile = object.getJSONObject("Data")
										.getJSONObject("Profile");
								Result = jsonObjProfile.getString("Result");
								if (Result.equalsIgnoreCase("ok")) {
									JSONObject jsonObjData = jsonObjProfile.getJSONObject("Data");

									ServerConstant.USER_PROFILE
											.setDeviceid(Long.toString(jsonObjData.getLong("userId")));
									String fbId = jsonObjData.getString("fb_id");
									if (fbId != null && fbId.trim().length() > 0) {
										ServerConstant.USER_PROFILE.setFbid(fbId);
									}
									if (jsonObjData.has("g_id")) {
										String googleId = jsonObjData.getString("g_id");
										if (googleId != null && googleId.trim().length() > 0) {
										}
									}
									ServerConstant.USER_PROFILE.setName(jsonObjData.getString("name"));
									ServerConstant.USER_PROFILE
											.setPicture_url(jsonObjData.getString("picture_url"));
									ServerConstant.USER_PROFILE
											.setAccessToken(jsonObjData.getString("accessToken"));

									if (jsonObjData.has("xp_level")) {
										ServerConstant.USER_PROFILE
												.setXp_level(jsonObjData.getInt("xp_level"));

									}

									ServerConstant.USER_PROFILE.saveRms();

								}

								JSONObject jsonObject2 = object.getJSONObject("Data")
										.getJSONObject("Config");
								Result = jsonObject2.getString("Result");
								if (Result.equalsIgnoreCase("ok")) {
									JSONObject jsonObjectData = jsonObject2.getJSONObject("Data");

									if (jsonObjectData.has("SERVER_MAINTAINCE")) {
										ServerConstant.SERVER_MAINTAINCE = jsonObjectData
												.getBoolean("SERVER_MAINTAINCE");
									}
									if (jsonObjectData.has("MULTIPLAYER_VERSION")) {
										ServerConstant.SERVER_MULTIPLAYER_VERSION = jsonObjectData
												.getInt("MULTIPLAYER_VERSION");
									}
									if (jsonObjectData.has("APP42_SERVER")) {
										ServerConstant.isConnectWithApp42 = jsonObjectData.getBoolean("APP42_SERVER");

									}

								}
								ServerConstant.USER_PROFILE.saveRms();

								System.out.println("VOLLEY: welcomeProfile ServerConstant.global_Version: "
										+ ServerConstant.global_Version);
								System.out.println("VOLLEY: welcomeProfile ServerConstant.local_Version: "
										+ ServerConstant.USER_PROFILE.getLocal_versionNo());

							}

						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				}, new NordeLioResponce() {

					@Override
					public void handleResponce(JSONObject object, VolleyError error) {
					}
				});
			} else {

				WebSocketClientHelper.getInst().start(new Runnable() {

					@Override
					public void run() {
						MultiplayerHandler.this.ConnectionDone();
						BetMenu.getInstance().changeBottomText("Finding Room....");
						RestHelper.getInst().joinClosest(new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject object, VolleyError error) {

								try {

									String Result = object.getString("Result");
									if ("OK".equals(Result)) {

										System.out.println("onlineGame: joinClosest someone joined room : "
												+ object.toString());

									} else {
										System.out.println("onlineGame: joinClosest Issue while connecting server...");

									}
								} catch (Exception e) {
									System.out.println("onlineGame: joinClosest: " + e.getMessage());
									e.printStackTrace();

								}

							}
						}, new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject object, VolleyError error) {
								System.out.println("onlineGame: joinClosest error..." + error);
							}
						}, MultiPlayerConstants.CHEF_HATS, 0);
					}
				}, new Runnable() {

					@Override
					public void run() {

					}
				}, null);
			}

		} else {
			if (s == null) {
				connectToSocketAgain(getInstance().getFriendsRoomName());
			} else {
				connectToSocketAgain(s);

			}
		}
	}

	public void connectToSocketAgain(final String roomname) {
		isInsideProcess = true;

		Log.v("nordelio", "connectToSocketAgain called 111111111");
		disconnectClient(18);
		WebSocketClientHelper.getInst().start(new Runnable() {

			@Override
			public void run() {
				System.out.println("VOLLEY: WebSocketClientHelper.Start success== ");
				ConnectionDone();
				RestHelper.getInst().JoinOrCreateRoom(new NordeLioResponce() {

					@Override
					public void handleResponce(JSONObject object, VolleyError error) {
						try {
							System.out.println("VOLLEY: JoinOrCreateRoom onSuccess " + object.toString());

							if ("OK".equals(object.getString("Result"))) {
								isInsideProcess = true;
							} else {
								isInsideProcess = false;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}, new NordeLioResponce() {

					@Override
					public void handleResponce(JSONObject object, VolleyError error) {
						System.out.println("VOLLEY: JoinOrCreateRoom error:" + error);

					}
				}, roomname, 1, MultiPlayerConstants.CHEF_HATS);
				isInsideProcess = false;

			}
		}, new Runnable() {

			@Override
			public void run() {
				System.out.println("VOLLEY: WebSocketClientHelper.Start error:" + error);

			}
		}, null);
	}

	public void sendData(String data, boolean shouldBeSendOnReconnect) {
		WebSocketClientHelper.getInst().sendMessage(data);
	}

	public boolean isReconnectGame() {

		if (!timeOutEnable) {
			return true;
		}
		if (reconnectTimeHolder == -1) {
			return true;
		}
		if ((System.currentTimeMillis() - reconnectTimeHolder) > RECONNECT_MAX_TIME) {
			// should not try to connect now.
			return false;
		} else {
			// continuing with same game.
			return true;
		}

	}

	public void reset() {
		Log.v("gamelive", "called reset-------");
		BetMenu.getInstance().resetSearching();
		BetMenu.getInstance().changeBottomText("Connecting to server.");

		isConnectOld = false;
		resetMultiplayer();
		BetMenu.getInstance().changeTips();
	}

	public void setFriendsRoomName(String friendsRoomName) {
		this.friendsRoomName = friendsRoomName;
	}

	public String getFriendsRoomName() {
		return friendsRoomName;
	}

	public static void setSyncRecieved(int sync) {
		syncRecieved = sync;
	}

	public void ConnectCustom() {
		Log.v("PHOTONG", "Connect custom called ");

		BetMenu.getInstance().resetSearching();
		BetMenu.getInstance().changeBottomText("Connecting to server.");
		resetMultiplayer();
		BetMenu.getInstance().changeTips();
		state = STATE_CONNECT_PHOTON_CALL;
	}

	private static boolean isGameRunningFine = false;

	public synchronized void doNotContinuoueGame(boolean shouldConsiderMyWin, int from) {

		if (!considerGameIsRunningFine() && shouldConsiderMyWin) {
			System.out.println("online Calling win state ==== ");
			callLeaveRoom(0);
		}
		isGameRunningFine = false;
		uniqueRoomNameStr = null;
		System.out.println("online doNotContinuoueGame : " + shouldConsiderMyWin + " : " + from);
	}

	public void callLeaveRoom(int from) {
		disconnectClient(from);
		System.out.println("online callLeaveRoom from : " + from);
	}

	public void updateMultiplayer() {
		if (state == STATE_NOT_CONNECTED) {

			return;
		}
		if (!getInstance().isInMultiplaerMode()) {

			return;
		}
		switch (state) {
			case STATE_RECONNECTED : {

				if (uniqueRoomNameStr != null) {
					if (!isInternetAvailable() && !isReconnectGame()) {
						Log.v("MULTY:", "DisconnectDone");
						doNotContinuoueGame(true, 0);
						GameActivity.DisplayMsg("Will not  continue!");
					}
				}

				break;
			}
			case STATE_CONFIGURE :
			case STATE_JOINED : {

				while (!allEvents.isEmpty() && allEvents.size() > 0) {
					try {
						String dat = allEvents.dequeue();
						if (dat != null) {
							totalCalls++;
							totalDataSent = totalDataSent + (dat == null ? 0 : dat.length());
						}
						if (isInMultiplaerMode()) {
							sendData(dat, true);
						}
					} catch (Throwable e) {
						System.out.println("onlineGame: updateMultiplayer throwable: " + e.getMessage());
						e.printStackTrace();
					}
				}

				while (!gamePlayEvents.isEmpty() && gamePlayEvents.size() > 0) {
					try {
						String dat = gamePlayEvents.dequeue();
						sendDataActual(dat);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				break;
			}
			default :
				break;
		}
	}

	boolean dataSendstart = false;

	public void initParams() {

		gameresumed = true;
		ServerConstant.RECONNECT_COUNT = 0;
		isResumed = false;
		error = false;
		isGameSuccessfullyLoaded = false;
		isCulPit = false;
		callFriendJoin = false;

		Packets.reset();
		gamePlayEvents.clear();
		allEvents.clear();
		isOpponenetLeftTheGame = false;
		isUserLeftTheGame = false;
		TimerBox.wasItOnResend = false;
		wasTasksstoped = false;
		uniqueRoomNameStr = null;
		fromPause = false;
		useHostAsBatting = false;
		isInitHappended = false;
		isOpponenetLoadingCompleted = false;
		isInitialized = false;
		isConnectToPhotonCalled = false;
		upgradeDataReceived = false;
		upgradeDataApplied = false;
		upgradeReceiveId = 0;
		BetMenu.getInstance().resetVerSesMode();
	}

	boolean isResumed = false;
	boolean gameresumed = true;
	boolean callFriendJoin = false;
	public static boolean isPlayWithFirend;
	boolean error = false;

	public void disconnectClient(int s) {

		System.out.println("Calling disconnectClient " + s);
		state = STATE_NOT_CONNECTED;

		RestHelper.getInst().LeaveGame(new NordeLioResponce() {

			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				System.out.println("onlineGame: LeaveGame Success  : " + object.toString());
			}
		}, new NordeLioResponce() {

			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				System.out.println("onlineGame: LeaveGame error: " + error);

			}
		});

		Constants.GRAY_OUT_BUTTON = true;
		WebSocketClientHelper.getInst().disconnect();
		if (reconnectTimeHolder == -1) {
			reconnectTimeHolder = System.currentTimeMillis();
		}
	}

	public void reconnected() {
		ServerConstant.RECONNECT_COUNT = 0;

		isReConnecting = false;
		state = STATE_CONFIGURE;
		sendDataLostTrigger();
		resetReconnectTimer();
	}

	public void resetReconnectTimer() {
		reconnectTimeHolder = -1;
	}

	public void sendDataLostTrigger() {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.SEND_DATA_LOST_TRIGGER);

		sendDataGamePlay(dos);
	}

	public static final String DISH_COMPLETED = "DISH_COMPLETED";

	public void sendPlayerProfileData(boolean b) {

		try {
			String str65 = GameActivity.getInstance().getPackageManager()
					.getPackageInfo(GameActivity.getInstance().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ServerConstant.RECONNECT_COUNT = 0;

		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		System.out.println("online send profile ================== ");
		System.out.println("online profileU:" + ProfileMenu.picUrl);
		System.out.println("online PuserName: " + ProfileMenu.Username);
		System.out.println("online GuserName: " + GameActivity.userName);

		System.out.println("online MATCH_PLAYED:" + ProfileMenu.getNumberOfMatchesPlayed());
		System.out.println("online MATCH_WON:" + ProfileMenu.getNumberOfMatchesWon());
		System.out.println("online FLAG_ID:" + ProfileMenu.FLAG_ID);
		System.out.println("online AVatarID:" + AvtarDesigner.getAvtarSelcted());

		System.out.println("online LeagueWon:" + ProfileMenu.getInstacne().getLeaguesWon());
		System.out.println("online XPLEvel:" + ProfileMenu.getInstacne().getXpLevel());
		System.out.println("online winCoin:" + Coins.getInstance().getWinCoinCount());
		System.out.println("online CurrentXP:" + ProfileMenu.getInstacne().getCurrentXp());

		writeString("" + ProfileMenu.picUrl);
		writeString(GameActivity.userName);
		writeString(ProfileMenu.Username);
		writeBoolean(Constants.ONLINE_REMATCH_TURN_CHANGE);
		writeBoolean(Constants.supportProcessing);

		writeInteger(ProfileMenu.numberOfMatchesPlayed);
		writeInteger(ProfileMenu.numberOfMatchesWon);
		writeInteger(ProfileMenu.FLAG_ID);
		writeInteger(AvtarDesigner.getAvtarSelcted());
		writeInteger(ProfileMenu.getInstacne().getCurrentXp());
		writeInteger(ProfileMenu.getInstacne().getLeaguesWon());
		writeInteger(Coins.getInstance().getWinCoinCount());
		writeInteger(ProfileMenu.getInstacne().getXpLevel());

		BetMenu.getInstance().changeBottomText("Finding Room...");
		String str = MultiplayerHandler.PLAYER_PROFILE_SEND + " " + encode(bos.toByteArray());
		System.out.println("onlineGame: sendPlayerProfile: ");
		WebSocketClientHelper.getInst().sendMessage(str);

	}

	public void sendConfiguration() {
		try {

			bos = new ByteArrayOutputStream();
			dos = new DataOutputStream(bos);

			writeString(MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_one") + ","
					+ MancalaCanvas.getInstance().getMancalaEngine().getGameObject().getString("user_two"));

			String str = MultiplayerHandler.CONFIGURATION + " " + encode(bos.toByteArray());
			System.out.println("onlineGame: sendConfiguration: ");
			WebSocketClientHelper.getInst().sendMessage(str);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	ArrayList<Packets> allPackets = new ArrayList<Packets>();
	StringBuffer senderBuffer = new StringBuffer();

	// frame: \u0001 + encoded(packet id, CRC32 of data) + data
	public void sendDataActual(String data) {
		if (!isInMultiplaerMode()) {
			return;
		}

		Packets packets = new Packets(Packets.generateNextId(), data);

		allPackets.add(packets);

		if (allPackets.size() > TOTAL_PACKETS_SIZE) {
			allPackets.remove(0);
		}

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(bos);

		long checkSum = calculateChecksum(decode(data));
		try {
			header.writeShort((short) packets.id);
			header.writeLong(checkSum);

		} catch (Exception e) {
			e.printStackTrace();
		}
		senderBuffer.delete(0, senderBuffer.length());
		senderBuffer.append(encode(bos.toByteArray()));
		senderBuffer.insert(0, '\u0001');
		senderBuffer.append(data);

		if (data != null) {
			totalCalls++;
			totalDataSent = totalDataSent + (senderBuffer.toString().length());
		}

		packets.setDataToSend(senderBuffer.toString());
		sendData(senderBuffer.toString(), true);

	}

	public byte[] readBytes(InputStream inputStream) throws IOException {
		// this dynamically extends to take the bytes you read
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

		// this is storage overwritten on each iteration with bytes
		int bufferSize = 1024;
		byte[] buffer = new byte[bufferSize];

		// we need to know how may bytes were read to write them to the byteBuffer
		int len = 0;
		while ((len = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, len);
		}

		// and then we can return your byte array.
		return byteBuffer.toByteArray();
	}

	public long calculateChecksum(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, data.length);

		return crc.getValue();

	}

	boolean isReConnecting = false;

	private String friendsRoomName;

	public static final int STATE_DISCONNECT_LEAVE_ROOM = 23;

	public static final byte SEND_LOADING_COMPLETED = 23;

	public static final byte SEND_DATA_AGAIN = 22;

	int uniqueIdGenerator = 0;

	public static final int STATE_UPDATE_GAME = 14;

	public static final int STATE_FIRE_EVENT = 13;

	public static final int STATE_JUST_LEAVE_ROOM = 22;

	public void RoomCreated(String roomName) {
		Log.v("MPDEBUG", "Room Created  " + roomName);
	}

	public static final int STATE_TRYING_AFTER_CREATE = 21;

	public static final byte SEND_BALL_THROW_TRIGGER = 26;

	static AlertDialog alertDialog;

	public static AlertDialog getAlertDialog() {
		return alertDialog;
	}

	public static final int STATE_FRIEND_JOINED = 24;

	public static final int STATE_CREATING_GAME = 20;

	public static final int STATE_CREATE_GAME = 19;

	public static final int STATE_TRYING_FAILED = 18;

	public static final int STATE_TRYING_TO_JOIN = 17;

	public static final int STATE_FINDING_GAME = 16;

	public static final int STATE_LEAVE_ROOM = 15;

	public static final byte SEND_DATA_LOST_TRIGGER = 28;

	public void ConnectionError(int cause) {
		System.out.println("ConnectionError---------: " + cause);
		isCulPit = true;
		isUserLeftTheGame = true;
		connectingClosing(3);
	}

	public synchronized boolean connectingClosing(int from) {
		if (!isGameDisconnected) {
			isGameDisconnected = true;
			isGameRunningFine = false;
			System.out.println("connectingClosing---------: " + from);
			disconnectClient(12);
			BetMenu.getInstance().resetVerSesMode();
			System.out.println("connectingClosing resetMultiplayer ---------: ");
			resetMultiplayer();
		}
		return false;
	}

	public void HostLeft() {
		System.out.println("online opponent left ============");
		isOpponenetLeftTheGame = true;
		RestHelper.getInst().updateRoomDetails(new NordeLioResponce() {

			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				System.out.println("online updateRoomDetails onSuccess = " + object.toString());
			}
		}, new NordeLioResponce() {

			@Override
			public void handleResponce(JSONObject object, VolleyError error) {
				System.out.println("online updateRoomDetails onError = " + error);
				if (error != null) {
					Log.v("nordelio", "error in updateRoomDetails" + error.toString());
				}
			}
		}, false, false, WebSocketClientHelper.currentPlayingRoomName);
		connectingClosing(1);
		reconnectTimeHolder = System.currentTimeMillis();
		state = STATE_NOT_CONNECTED;
		MancalaCanvas.getInstance().getMancalaEngine().handlerLeft();
	}

	public void ConnectionDone() {
		Log.v("MULTY:", "ConnectionDone");
		state = STATE_CONNECTED;
		if (isPlayWithFirend) {
			uniqueRoomNameStr = null;
			isReConnecting = false;
			isStopConnection = false;
			isOwnLoadingCompleted = false;
			willTryToreconnect = false;
		} else if (uniqueRoomNameStr != null) {
			isReConnecting = true;
		} else {
			uniqueRoomNameStr = null;
			isReConnecting = false;
			isStopConnection = false;
			isOwnLoadingCompleted = false;
			willTryToreconnect = false;
		}
	}

	public static void setAlertDialog(AlertDialog alert) {
		alertDialog = alert;
	}

	public static AlertDialog createAlertDialogue(String str, String str1) {
		dialogueCause = str;
		return null;
	}

	public static void resetMultiplayer() {
		TIME_REMAINING = maxWaitTime / 1000;
		currentLevelForMultiplayer = -1;
		WebSocketClientHelper.currentPlayingRoomName = null;
		isJoined = false;
		isFallback = false;
		waitStartTime = 0;
		MultiPlayerConstants.reset();
		opponentLevelNumber = -1;
		reciepiesSelected = null;

		isHost = false;
		isOpponentConfigurationComplete = false;
		isSentConfigurationComplete = false;

		holdTimeForTimeDecrement = 0;
		textSet = false;

		CURRENT_USERS_COUNT = 0;
		PLAYER_ROOM_NAME = "0";

		for (int i = 0; i < NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER.length; i++) {
			for (int j = 0; j < NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[i].length; j++) {
				NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[i][j] = MAX_NUMBER_OF_RECPIES_TO_BE_SELECTED_BY_CUSTOMER[i][j];
			}
		}
		for (int i = 0; i < NUMBER_OF_RECPIES_TO_BE_GENERATED.length; i++) {
			for (int j = 0; j < NUMBER_OF_RECPIES_TO_BE_GENERATED[i].length; j++) {
				NUMBER_OF_RECPIES_TO_BE_GENERATED[i][j] = MAX_NUMBER_OF_RECPIES_TO_BE_GENERATED[i][j];
			}
		}

	}

	public static int[] reciepiesSelected = null;

	public static boolean isGameDisconnected = false;

	static boolean isFallback = false;

	public static int syncRecieved = -1;

	static long holdTimeForTimeDecrement = 0;

	static boolean textSet = false;

	public static boolean isJoined = false;

	public void HostJoined() {

	}

	static long waitStartTime = 0;

	public void DismissDialog() {

		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	ProgressDialog dialog = null;

	public void showPogressDialogue(String s) {
		GameActivity.DisplayMsg(s);
	}

	public void connectionStablished() {
		isPlayWithFirend = false;
		if (isReConnecting) {
			sendUniqueRoomName();
			Log.v("gamelive", "inside connectionStablished " + uniqueRoomNameStr);
			sendDataLostTrigger();
		}

		reconnectTimeHolder = -1;
	}

	public static boolean isOpponentConfigurationComplete = false;
	public static boolean isSentConfigurationComplete = false;

	public void SEND_CONFIGURATION_COMPLTETE(long checkSum) {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.CONFIGURATION_COMPLTETE);
		writeLong(checkSum);
		sendDataGamePlay(dos);
	}

	public void SEND_UPDATE_ROOM(String next, int counter) {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.SEND_UPDATE_ROOM);
		writeString(next + "," + counter);
		sendDataGamePlay(dos);
	}

	public void SEND_UPDATE_ROOM(String next, int counter, String user_one, String user_two, boolean suport_rematch,
			boolean suport_3) {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.SEND_RESET_UPDATE_ROOM);
		writeString(next + "," + counter + "," + user_one + "," + user_two + "," + suport_rematch + "," + suport_3);
		sendDataGamePlay(dos);
	}

	public void SEND_PROCESSING(String data) {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.SEND_PROCESSING);
		writeString(data);
		sendDataGamePlay(dos);
	}

	public void SEND_CHAT_MESSAGE(String msg) {
		bos = new ByteArrayOutputStream();
		dos = new DataOutputStream(bos);

		writeByte(MultiplayerHandler.CHAT_MESSAGE);
		writeString(msg);
		sendDataGamePlay(dos);
	}

	public void onPause() {
		try {
			gameresumed = false;
			isResumed = false;
			callFriendJoin = false;
			if (getInstance().isInMultiplaerMode()) {
				state = STATE_NOT_CONNECTED;
				fromPause = true;
				disconnectClient(19);
			}
		} catch (Throwable e) {
		}
	}

	public void onResume() {
		gameresumed = true;
		fromPause = false;
		try {
			if (getInstance().isInMultiplaerMode() && wasTasksstoped) {
				wasTasksstoped = false;
				isResumed = true;
			}
		} catch (Throwable e) {
		}
	}

	public static final int STATE_GET_PROPERIES = 7;

	public void configurationReceived() {
		Log.v("nordelio", "configurationReceived");
		System.out.println("onlineGame: configurationReceived ...");

		state = STATE_CONFIGURE;
		if (isReConnecting) {
			GameActivity.DisplayMsg("Connected!");
			System.out.println("onlineGame: configurationReceived  connected! ...");
		}

		GlobalStorage.getInstance().addValue("DEDUCTTROPHIES", false);
		BetMenu.isUserFound = true;
		BetMenu.currentTimeHolder = System.currentTimeMillis();
		MultiPlayerConstants.saveProfileData();

	}

	public static boolean isInitHappended;

	public void sendDataAgain(int id) {
		String str = SEND_DATA_AGAIN + " " + id;
		sendDataLocal(str);

	}

	public void recieveMethod(String text) {

		try {
			System.out.println("onlineGame: recieveMethod text..." + text + "");
			if (text != null) {
				totalDataReceived = totalDataReceived + text.length();
				totalCalls++;
			}
			boolean shouldProcess = true;
			String[] arrayStr = null;
			byte[] bufferGamePlay = null;

			// game play packets start with \u0001, resent ones with \u0004; anything else is a text command
			if (text != null && (((text.length() >= 1 && text.charAt(0) == '\u0001')
					|| (text.length() >= 0 && text.charAt(0) == '\u0004')))) {

				shouldProcess = false;
				boolean isResend = false;

				if (text.length() >= 0 && text.charAt(0) == '\u0004') {

					isResend = true;
				}

				String decodedStr = text.substring(1, text.length());

				bufferGamePlay = decode(decodedStr);

				dis = new DataInputStream(new ByteArrayInputStream(bufferGamePlay));

				int id = readShort();

				if (id != (Packets.lastReadId + 1) && isResend == false) {

					Log.v("RECEIVED", "ID " + id);
					System.out.println("onlineGame:recieveMethod  RECEIVED ID " + id);

					if (System.currentTimeMillis() - timerToResendTheData > 1000) {
						Log.v("nordelio", "SEND DATA AGAIN ISSUE : " + id + " : " + (Packets.lastReadId + 1));
						System.out.println("onlineGame:recieveMethod  SEND DATA AGAIN ISSUE : " + id + " : "
								+ (Packets.lastReadId + 1));
						sendDataAgain(Packets.lastReadId + 1);
						timerToResendTheData = System.currentTimeMillis();
					}

					return;
				} else {
					Packets.lastReadId = id;
				}

				if (!isResend) {
					long checkSumRead = readLong();
					int available = dis.available();
					byte[] dummyBuffer = readBytes(dis);

					long checkSum = calculateChecksum(dummyBuffer);

					if (checkSum != checkSumRead) {
						Packets.lastReadId--;

						sendDataAgain(Packets.lastReadId + 1);
						Log.v("nordelio", "SEND DATA AGAIN ISSUE for checksum");
						System.out.println("onlineGame:recieveMethod SEND DATA AGAIN ISSUE for checksum");
						return;
					}
					dis = new DataInputStream(new ByteArrayInputStream(dummyBuffer));

				} else {
					readLong();
				}

			}
			if (text != null && shouldProcess) {
				try {
					arrayStr = text.split(" ");
					if (arrayStr[0].equals(FORGET_RESEND + "")) {
						Packets.lastReadId = Integer.parseInt(arrayStr[1]);
						return;
					}

					if (arrayStr[0].equals(PLAYER_PROFILE_SEND + "")) {

						try {
							String dat = text.substring(3);
							System.out.println("online:==========  " + dat);

							dis = new DataInputStream(new ByteArrayInputStream(decode(dat)));

							String profilePic = dis.readUTF();
							String userName = dis.readUTF();
							String screename = dis.readUTF();
							Constants.opponent_Rematch_Turn_Change = dis.readBoolean();
							Constants.isOpponentProcessingSupported = dis.readBoolean();
							MancalaCanvas.opponentName = userName;
							MancalaCanvas.getInstance().getMancalaEngine().setRemoteUserName(userName);
							int num_match_played = dis.readInt();
							int num_match_won = dis.readInt();
							int region_id = dis.readInt();
							int avtar_id = 1;
							int current_match_wine_amount = 1;
							int leaguesWon = 1;
							int coinCount = 1;
							int xpLevel = 1;

							// older clients send fewer values
							try {
								avtar_id = dis.readInt();
								current_match_wine_amount = dis.readInt();
								leaguesWon = dis.readInt();
								coinCount = dis.readInt();
								xpLevel = dis.readInt();

							} catch (Exception e) {
								xpLevel = 0;
								isConnectOld = true;
								e.printStackTrace();
							} catch (Error e) {
								xpLevel = 0;
								isConnectOld = true;
								e.printStackTrace();
							}
							Constants.Opp_BUIlD_VERSION = 7.0;
							System.out.println("SCREEN CHANGE: " + MultiplayerHandler.isConnectOld + " :: "
									+ Constants.GRAY_OUT_BUTTON);

							MancalaCanvas.getInstance().getMancalaEngine().setRemoteUserName(userName);
							Constants.setOppDetails(screename, region_id, num_match_played, num_match_won, profilePic,
									avtar_id, null, current_match_wine_amount, xpLevel, leaguesWon, coinCount);
							System.out.println("online Opponent profile==============");
							System.out.println(screename + ", " + MultiPlayerConstants.opp_Xp_level + ", "
									+ MultiPlayerConstants.opp_Three_Macthes_Won + ", "
									+ MultiPlayerConstants.opp_PerfectDishesServed);

							if (screename == null) {
								MultiPlayerConstants.opponent_playerName = "Anonymous";

							} else if (screename != null && screename.length() <= 0) {
								MultiPlayerConstants.opponent_playerName = "Anonymous";

							} else {
								MultiPlayerConstants.opponent_playerName = screename;
							}
							BetMenu.getInstance().setOppName(MultiPlayerConstants.opponent_playerName);
							ProfileMenu.getInstacne().loadTrophyImages();
							AvtarDesigner.loadAvtar(Constants.oppAvtarID);

							OppProfileMenu.getInstance().load();

							// the entry fee, as the App42 path takes it when the opponent's data arrives
							MancalaCanvas.takeEntryFee();
							ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
							ProfileMenu.getInstacne().saveProfile();
							ChatMenu.getInstance().setPlayerNames();
							BetMenu.getInstance().onSearchComplete();
						} catch (Exception e) {
							e.printStackTrace();
						}
						isPlayerProfileSendComplete = true;

						if (isHost()) {

							BetMenu.getInstance().changeBottomText("Loading Game Data...");

							MancalaEngine.setPlayer1("interactive");
							MancalaEngine.setPlayer2("online");

							MancalaCanvas.getInstance().getMancalaEngine().localUserName = GameActivity.userName;
							MancalaCanvas.getInstance().getMancalaEngine().setGameObject(Utilities
									.buildNewGameJSON(MancalaCanvas.getInstance().getMancalaEngine().localUserName,
											MancalaCanvas.opponentName));
							try {
								if (MancalaCanvas.getInstance().getMancalaEngine().getGameObject() != null) {
									MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_two",
											MancalaCanvas.getInstance().getMancalaEngine().getRemoteUserName());
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							sendConfiguration();
							state = 2;
							configurationReceived();
							connectionStablished();
						} else {

							BetMenu.getInstance().changeBottomText("Finding Room....");

							MancalaEngine.setPlayer1("online");
							MancalaEngine.setPlayer2("interactive");

							MancalaCanvas.getInstance().getMancalaEngine().localUserName = GameActivity.userName;

						}
						return;

					}

					if (arrayStr[0].equals(CONFIGURATION + "")) {
						String dat = text.substring(3);
						dis = new DataInputStream(new ByteArrayInputStream(decode(dat)));
						try {
							String users = dis.readUTF();
							System.out.println("online: selected recipe by host to opponent : " + users);
							String[] userNames = new String[users.split(",").length];
							String[] usersArr = users.split(",");
							String user_one = usersArr[0];
							String user_two = usersArr[1];
							MancalaCanvas.getInstance().getMancalaEngine()
									.setGameObject(Utilities.buildNewGameJSON(user_one, user_two));
							if (isHost()) {
								Constants.IS_NOT_HOST = false;
								MancalaEngine.setPlayer1("interactive");
								MancalaEngine.setPlayer2("online");
								MancalaCanvas.timeCheck = System.currentTimeMillis();
							} else {
								Constants.IS_NOT_HOST = true;
								MancalaEngine.setPlayer1("online");
								MancalaEngine.setPlayer2("interactive");
								MancalaCanvas.timeCheck = System.currentTimeMillis();
							}
							useHostAsBatting = false;
						} catch (Exception e) {
							e.printStackTrace();
							System.out.println("onlineGame: Exception: " + e.getMessage());
						}
						state = 2;
						System.out.println("onlineGame: receiveMethod called configurationReceived");
						BetMenu.getInstance().changeBottomText("Loading Game Data...");
						configurationReceived();
						connectionStablished();
						return;
					}

					if (arrayStr[0].equals(SEND_DATA_AGAIN + "")) {
						int requestedId = Integer.parseInt(arrayStr[1]);
						int index = -1;
						for (int i = 0; i < allPackets.size(); i++) {
							if (allPackets.get(i).getId() == requestedId) {
								index = i;
								break;
							}
						}
						if (index != -1) {
							Log.v("nordelio", "start sending....");
							Log.v("SENDING", "Sending data again: " + index + " : " + allPackets.size());
							for (; index < allPackets.size(); index++) {
								if (!getInstance().isInMultiplaerMode()) {
									return;
								}
								StringBuffer resendBuffer = new StringBuffer(allPackets.get(index).getDataToSend());
								resendBuffer.setCharAt(0, '\u0004');
								sendDataLocal(resendBuffer.toString());
								totalDataSent = totalDataSent + allPackets.get(index).getDataToSend().length();
								totalCalls++;
							}
							return;
						}
						forgetResend(Packets.getIdGenerator() - 1);
						return;
					}

				} catch (Exception e) {
					Log.v("nordelio", "split failed " + e.getMessage());
					e.printStackTrace();
				}
			}

			if (bufferGamePlay == null) {
				return;
			}
			byte event = readByte();

			switch (event) {

				case CHAT_MESSAGE :
					try {
						String msg = readString();

						ChatMenu.getInstance().setRecievedChat(msg);
					} catch (Exception | Error e) {
					}
					break;

				case GENERATE :
					String genrateData = readString();
					System.out.println("online Generate :" + genrateData);
					String genrateValues[] = genrateData.split(",");
					int genAreaID = Integer.parseInt(genrateValues[0]);
					int genIDRecipetobe = Integer.parseInt(genrateValues[1]);
					int genStievPos = Integer.parseInt(genrateValues[2]);
					int genCustomerID = Integer.parseInt(genrateValues[3]);
					int gAmount = Integer.parseInt(genrateValues[4]);
					int randomValue = Integer.parseInt(genrateValues[5]);
					break;
				case REMOVE :
					String removeData = readString();
					System.out.println("online Remove: " + removeData);
					String removeValues[] = removeData.split(",");
					int areaID = Integer.parseInt(removeValues[0]);
					int potID = Integer.parseInt(removeValues[1]);
					break;
				case MONEY_COLLECTED :
					String moneyCollectedData = readString();
					System.out.println("online MONEY_COLLECTED: " + moneyCollectedData);
					String moneyCollectedValues[] = moneyCollectedData.split(",");
					int areID = Integer.parseInt(moneyCollectedValues[0]);
					int loopCount = Integer.parseInt(moneyCollectedValues[1]);
					int moneyCollected = Integer.parseInt(moneyCollectedValues[2]);
					break;
				case MAChINE_PRESSED :
					String machineData = readString();
					System.out.println("online Machine_Pressed: " + machineData);
					String machineDataValues[] = machineData.split(",");

					int kitchenID = Integer.parseInt(machineDataValues[0]);
					int potId = Integer.parseInt(machineDataValues[1]);
					int amntOfDishes = Integer.parseInt(machineDataValues[2]);
					long miliseconds = Long.parseLong(machineDataValues[3]);
					int adid = Integer.parseInt(machineDataValues[4]);
					break;

				case PRESSED_CUSTOMER :
					String customerData = readString();
					System.out.println("online PRESSED_CUSTOMER: " + customerData);
					String[] customerDataValues = customerData.split(",");
					int custAreaID = Integer.parseInt(customerDataValues[0]);
					int custId = Integer.parseInt(customerDataValues[1]);
					int custAmount = Integer.parseInt(customerDataValues[2]);
					long custTimeStamp = Long.parseLong(customerDataValues[3]);
					break;

				case CONFIGURATION_COMPLTETE :
					try {
						long checkSum = readLong();
						System.out.println("online CONFIGURATION_COMPLTETE: " + checkSum);
						isOpponentConfigurationComplete = true;
					} catch (Exception | Error e) {
					}
					break;

				case DISH_BURNT :
					String dishData = readString();
					System.out.println("online DISH_BURNT: " + dishData);
					String[] dishDataValues = dishData.split(",");
					int wAreaID = Integer.parseInt(dishDataValues[0]);
					int wID = Integer.parseInt(dishDataValues[1]);
					long timeremaining = getTimeFromServer() - Long.parseLong(dishDataValues[2]);
					Log.v("MPDEBUG", "DISH BURNT DELAY " + timeremaining);
					break;
				case REMOVE_SERVED_CUSTOMER :
					if (!isHost) {
						String serveCust = readString();
						System.out.println("online REMOVE_SERVED_CUSTOMER: " + serveCust);
						String[] servCust = serveCust.split(",");
						int loopCou = Integer.parseInt(servCust[0]);
						boolean perfect = Boolean.parseBoolean(servCust[1]);
					}
					break;
				case MACHINE_PRESSED_IN_SPECIAL_MODE :
					String machineSpecialData = readString();
					System.out.println("online MACHINE_PRESSED_IN_SPECIAL_MODE: " + machineSpecialData);
					String[] machineSpecialValues = machineSpecialData.split(",");
					int kID = Integer.parseInt(machineSpecialValues[0]);
					int pID = Integer.parseInt(machineSpecialValues[1]);
					break;

				case SEND_PROCESSING :
					try {
						String data = readString();
						if (data.equalsIgnoreCase("processing") && Constants.isOpponentProcessingSupported
								&& Constants.supportProcessing) {
							Constants.isOpponentProcesing = false;
							MancalaCanvas.getInstance().getMancalaEngine()
									.setMoveStartTime(System.currentTimeMillis());
							MancalaCanvas.getInstance().getMancalaEngine().setCurrentTime(System.currentTimeMillis());
						}
					} catch (Exception | Error e) {
					}
					break;

				case SEND_UPDATE_ROOM :

					try {
						String dataRecieved = readString();
						String[] arr = dataRecieved.split(",");
						String next = arr[0];
						int counter = Integer.parseInt(arr[1]);
						if (MancalaCanvas.getInstance().getMancalaEngine().getGameObject() != null) {
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askBestOf3",
									false);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askRematch",
									false);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put(Constants.SELECTED,
									counter);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("next", next);
							System.out.println("online: " + MancalaCanvas.getInstance().getMancalaEngine()
									.getGameObject().toString());
						} else {
							System.out.println("online: ==============  Gameobject is nulllllllll ");
						}

						MancalaCanvas.getInstance().getMancalaEngine().updateUI();
					} catch (Exception | Error e) {
					}
					break;

				case SEND_RESET_UPDATE_ROOM :
					try {
						String dataRecieved = readString();
						String[] arr = dataRecieved.split(",");
						String next = arr[0];
						int counter = Integer.parseInt(arr[1]);
						String user_one = arr[2];
						String user_two = arr[3];
						boolean suport_rematch = Boolean.parseBoolean(arr[4]);
						boolean suport_3 = isConnectOld ? false : Boolean.parseBoolean(arr[5]);

						if (MancalaCanvas.getInstance().getMancalaEngine().getGameObject() != null) {
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askBestOf3",
									suport_3);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("askRematch",
									suport_rematch);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put(Constants.SELECTED,
									counter);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("next", next);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_one",
									user_one);
							MancalaCanvas.getInstance().getMancalaEngine().getGameObject().put("user_two",
									user_two);
							System.out.println("online: " + MancalaCanvas.getInstance().getMancalaEngine()
									.getGameObject().toString());
						} else {
							System.out.println("online: ==============  Gameobject is nulllllllll ");
						}

						MancalaCanvas.getInstance().getMancalaEngine().updateUI();
					} catch (Exception | Error e) {
					}
					break;
				case SEND_LOADING_COMPLETED :

					System.out.println("onlineGame: Loading completed received");
					isGameRunningFine = true;
					isOpponenetLoadingCompleted = true;

					if (isHost) {
						sendUniqueRoomName();

					}

					break;

				case CONFIGURATION :
					Log.v("nordelio", "RECEIVED CONFIGURATION: " + arrayStr[1]);
					System.out.println("onlineGame: recieveMethod RECEIVED CONFIGURATION:: " + arrayStr[1]);
					break;

				case SYNC_DATA_MANAGER :
					syncRecieved = readInteger();
					break;

				case SEND_DATA_LOST_TRIGGER :

					System.out.println("onlineGame: recieveMethod uniqueRoomNameStr: " + uniqueRoomNameStr);
					System.out.println("onlineGame: recieveMethod uniqueIdGenerator: " + uniqueIdGenerator);
					if (uniqueRoomNameStr != null) {
						uniqueRoomNameStr = uniqueRoomNameStr.substring(0, 6) + (++uniqueIdGenerator);
					}
					isUserLeftTheGame = false;
					isOpponenetLeftTheGame = false;
					System.out.println("onlineGame: CUlpit changed at 2");
					isCulPit = false;
					isGameRunningFine = true;

					if (TimerBox.wasItOnResend) {

					}

					break;
				case SEND_DISABLE_RUN_BUTTON :

					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isConnectOld;

	public static final byte FORGET_RESEND = 36;

	public static final byte CHAT_SEND_MSG = 40;

	public static boolean isPlayerProfileSendComplete = false;
	public static final byte MATCH_OVER = 35;

	public static final byte SYNC_DATA_MANAGER = 39;
	public static final int STATE_SEND_CONFIGURATION = 2;

	public static final int STATE_CONNECTING = 1;
	public static final byte SEND_AT_BATSMAN_OUT_STATE = 24;
	boolean upgradeDataReceived = false;
	boolean upgradeDataApplied = false;
	public static final byte SEND_SYNC_SCORE = 25;
	public static final int STATE_WAITING_FOR_CONFIGURATION_FROM_HOST = 8;
	public static final byte SET_BOWLERSIDE = 1;
	boolean isOpponenetLoadingCompleted = false;

	public static final byte REPLAY_SEND_MSG = 43;
	public static final byte SEND_UPGRADE_DATA = 41;
	public static final byte PLAYER_PROFILE_SEND = 44;
	public static final byte SEND_WIN_LOSE_OCCURED = 42;
	public static final byte SEND_SECOND_LOADING_COMPLETED = 31;
	public static final int STATE_WAITING_FOR_OPPONENT = 3;
	public static final byte SET_PITCH_POINT_DISTANCE = 0;

	public static final byte RESEND_SWING = 37;
	public static final byte SEND_OUT_BATSMAN_ID = 30;
	public static final byte SEND_DISABLE_RUN_BUTTON = 29;

	public static final int TOTAL_PACKETS_SIZE = 50;

	public static final int STATE_RECONNECTED = 4;

	boolean isConnectToPhotonCalled = false;

	public void updateGame() {

	}

	long time = 0;

	public void JoinGameCustom(int betAmount11, int minWithDrawalAmount, int myGameId) {

	}

	public void CreateGameCustom(int betAmount11, int minWithDrawalAmount) {

	}

	public boolean considerGameIsRunningFine() {

		return true;
	}

	double currentTipX = -1;
	double currentTipY = -1;

	public long getTimeFromServer() {
		return 10;
	}

	boolean disconnected = false;

	public void init_photon() {

	}

	public void stateUpdate(int oCalled) {

	}

}
