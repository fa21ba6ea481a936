/*
 * Runs the game screen as a state machine on the static gamestate. paint() takes syncObject, runs
 * handleUpdate for the per-frame logic and then handlePaint for drawing, while pointerPressed,
 * pointerReleased and pointerDragged send touches to the menu or engine that owns the same state.
 * setGamestate carries out the side effects of a transition (banner ads, title music, menu resets,
 * the previous state) before it stores the new value, and heavy loading is spread across frames by
 * counters that advance one step per paint. As the App42 zone and room listener, it moves online
 * matchmaking through a chain of callbacks: matched rooms lead to creating a room or reading live
 * room info, then to joining, subscribing and reading the opponent's published user data, which
 * fills the opponent details and takes the entry fee. It also turns engine scores into results,
 * trophies and chip rewards, and pays daily bonus and rewarded-video chips.
 */
package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.garlevel.adssdk.AdsConstants;
import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.FlurryAnalyticsData;
import com.garlevel.adssdk.videoads.RewardedVideoAd;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.RateUsMenu;
import com.garlevel.menu.ShopCustomControl;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.chatmenu.ChatDesigner;
import com.garlevel.menu.chatmenu.ChatMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.ingamemenu.PauseMenu;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.leagueMenu.LeagueMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.nextback.NextbackMenu;
import com.garlevel.menu.playfirstmenu.HelpFirstMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.editProfile.UserOldDatamenu;
import com.garlevel.menu.profile.oppprofile.OppProfileMenu;
import com.garlevel.menu.profile.stone.StoneDesigner;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.menu.winmenu.AddRewardWithEffect;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplayer.Utilities;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.rewards.Rewards;
import com.garlevel.util.Base64;
import com.garlevel.util.CompressionUtils;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.google.android.gms.games.Games;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.events.AllRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.AllUsersEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveRoomInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.LiveUserInfoEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.MatchedRoomsEvent;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomData;
import com.shephertz.app42.gaming.multiplayer.client.events.RoomEvent;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import org.json.JSONException;
import org.json.JSONObject;

public class MancalaCanvas extends GameCanvas  implements ZoneRequestListener,RoomRequestListener,RewardedVideoAdListener {

	/**
	 * Game engine, built at loadTillMenu step 11 and null until then; the board loaders, room
	 * callbacks and result methods below dereference it.
	 */
	MancalaEngine mancalaEngine; 
	protected int boardToUnlock;
	
	/**
	 * Turn banner, created at loadTillMenu step 11 and painted in state 10; handleUpdate clears
	 * its freeTurn and captured flags when the 30-frame wait ends.
	 */
	public static ShowTurn showTurn;

	/**
	 * Falling-snow effect, built at loadTillMenu step 3 with the full screen as its area and
	 * painted over the tap-to-continue screen in state 1.
	 */
	public static SnowEffect snowEffect;
	/**
	 * Shared font, created at loadTillMenu step 3. loadContainers (step 9) hands it to the
	 * ResourceManager, and Basics, ShowTurn and MancalaEngine take it in their constructors (steps
	 * 10 and 11), so it must exist before those steps run.
	 */
	public static GFont GFONT_NOTO_SNSUI;
	/**
	 * True while loadShopContainer builds the shop container; it returns to false after layout,
	 * but stays true if loading throws before that point.
	 */
	public static boolean loadingShop = false;

	Basics basics;
	/**
	 * Current screen state. handleUpdate, handlePaint and the touch handlers read it each frame;
	 * setGamestate runs the transition side effects before writing it.
	 */
	public static int gamestate;

	/**
	 * State that was current when setGamestate last ran; dailyRewards overwrites it with 4 after
	 * switching.
	 */
	private int previous_state;
	public boolean isExitAlertShowing;

	private int selectmode;

	AlertDialog settingsDialog;

	/**
	 * hideNotify sets this and showNotify clears it. While it is set, play states 5, 7, 14 and 16
	 * stop sound each frame instead of restarting the title track.
	 */
	public static boolean locked = false;

	/**
	 * Clone of the first StarsGroup animation, rendered as bursts over the tutorial-complete
	 * screen in states 12 and 18.
	 */
	public static ENAnimation winEffect;
	/**
	 * Clone of the second StarsGroup animation, spun at screen centre on the loading overlays.
	 */
	public static ENAnimation loadingEffect;

	/**
	 * Frame-wait flag: waitSomeTime sets it after 30 calls, and state 10 clears it once it has
	 * moved on.
	 */
	public static boolean sleepOver = false;
	public static int sleepCount = 0;
	/**
	 * Stamped with System.currentTimeMillis() when matchmaking starts and whenever a room is
	 * created, looked up or joined.
	 */
	public static long timeCheck = 0;
	private static final List<String> PERMISSIONS = Arrays
			.asList("publish_stream");
	/**
	 * Room name for random matches. onGetMatchedRoomsDone joins a room with this name or creates
	 * one, and onGetLiveUserInfoDone compares Constants.roomName with it to pick a parsing branch.
	 */
	private String newGameName = "MancalaUpdatedRoom";

	/**
	 * Step index for loadTillMenu and loadClubSelectionContainer. setGamestate sets it to 0 on
	 * every transition, so a stepwise loader starts from its first step when its state is entered.
	 */
	int loadingCounter = 0;
	/**
	 * Step index for loadBoardSelectionContainer; setGamestate resets it only when the target is
	 * 34.
	 */
	int boardloadingCounter = 0;
	public static boolean showLeaderBoard = false;
	/**
	 * Share count, kept as a 2-byte integer in the record named by FB_SHARE_COUNT_RMS;
	 * loadTillMenu step 0 reads it and saveFbshareCount writes it.
	 */
	public static int FB_SHARE_COUNT = 0;
	public static int MAX_FB_SHARE_COUNT = 3;
	public static String FB_SHARE_COUNT_RMS = "shareCount";

	/**
	 * Pending daily reward day: -1 means none. Days 1 to 5 select their own reward control and
	 * chip amount; other values use the sixth control and 50 chips.
	 */
	public static int rewardDay = -1;

	private ENAnimationGroup dailyRewardsGroup = null;
	public ScrollableContainer dailyRewardsContainer;
	/**
	 * Animation group loaded in loadContainers from the stars clips and modules. getStarEffect and
	 * getloadingAnim clone its animations, so it must be loaded before either is called.
	 */
	public static ENAnimationGroup StarsGroup = null;
	AlertDialog dialog = null;
	/**
	 * Selects the friend-room path in onGetMatchedRoomsDone, where the room name comes from
	 * Constants.UserInputRoomName instead of newGameName.
	 */
	public static boolean OnlineWithFriend = false;
	public static boolean OnlineWithRadom = false;
	public static boolean connectWithServer = false;
	/**
	 * Set as the turn banner in state 10 finishes: 0 when player 0 is to move, 1 otherwise.
	 */
	public static int turnShow = 0;
	public static boolean InfoPopupShown = false;

	public static int MAX_EFFECTS = 5;
	public static boolean isNewManacalaUser = false;

	public static boolean showingHouseAdd = false;
	/**
	 * Main-menu loading overlay. setGamestate(2) arms these when coming from a state outside its
	 * exempt list with internet available. State 2 then draws the overlay for 20 frames, posts one
	 * ad load and ignores menu touches until the counter expires.
	 */
	static boolean ShowMainMenuloading = false;
	static boolean ShowMainMenuAd = false;
	static int ShowMainMenuloadingCounter = 0;
	/**
	 * Trophies from the last decided online game. It is left unchanged when the opponent has left,
	 * so the earlier value is returned again.
	 */
	public static int TROPHYIES_AFTER_WIN = 0;

	public static int loadingY = 0;

	AlertDialog notEnough;
	public static boolean isHelpPopupShown = false;
	public static boolean tutorialPopUpHelpShown = false;

	/**
	 * Ad switch; the constructor leaves it off for a new user until the tutorial help popup has
	 * been seen.
	 */
	private static boolean isAdsEnable = false;

	/**
	 * Font file for GFONT_NOTO_SNSUI, replaced at loadTillMenu step 3 according to the resource
	 * directory.
	 */
	public static String FONT_NAME = "ARIAL_0.TTF";
	/**
	 * Opponent's user name, taken before joining from a room that holds exactly one user.
	 * onSubscribeRoomDone and the retry path use it to request that user's live data.
	 */
	public static String opponentName = null;
	/**
	 * Number of online user names from the last onGetOnlineUsersDone result; unchanged when the
	 * result lists none.
	 */
	public static int onlineUser = 0;

	public void setNotEnough(AlertDialog notEnough) {
		this.notEnough = notEnough;
	}

	public AlertDialog getNotEnough() {
		return notEnough;
	}

	public void setSelectmode(int selectmode) {
		this.selectmode = selectmode;
	}

	/**
	 * Lock held by paint, pointerPressed and pointerReleased, so a press or release is handled
	 * between frames rather than in the middle of an update or draw.
	 */
	private static Object syncObject = new Object();

	public int getLoadingCounter() {
		return loadingCounter;
	}

	/**
	 * Singleton reference. The constructor assigns it, so a canvas created directly also becomes
	 * the one getInstance returns.
	 */
	public static MancalaCanvas instance;

	/**
	 * Starts MemoryActivity from the running GameActivity with an explicit Intent.
	 */
	public static void startMemoryActivity() {
		Intent i = new Intent(GameActivity.getInstance(),
				MemoryActivity.class);
		GameActivity.getInstance().startActivity(i);
	}

	public ENAnimationGroup getDailyRewardsGroup() {
		return dailyRewardsGroup;
	}

	public Vector getChipsVecror() {
		return chipsVecror;
	}

	public void setSearchDone(boolean searchDone) {
		this.searchDone = searchDone;
	}

	public MancalaEngine getMancalaEngine() {
		return mancalaEngine;
	}

	public String roomIdToJoin;

	public String getRoomIdToJoin() {
		return roomIdToJoin;
	}

	private String userName;

	public int getSelectmode() {
		return selectmode;
	}

	/**
	 * Builds the shared menu resources at loadTillMenu step 9. Common images load first, then the
	 * stars animation group and its two effect clones, then the menus, the daily-rewards container
	 * and the shop container. The menus load after the images and font they use, so moving them up
	 * would hand them unloaded resources.
	 */
	private void loadContainers() {

		Constants.BACK_ICON.loadImage();
		Constants.CLOSE_BTN.loadImage();
		Constants.COIN_CARD_1.loadImage();
		Constants.COIN_CARD_2.loadImage();
		Constants.COIN_CARD_3.loadImage();
		Constants.COIN_CARD_4.loadImage();
		Constants.TIMER_IMAGE.loadImage();

		Constants.EXIT_IMAGE.loadImage();
		Constants.GIFTBOX1_IMAGE.loadImage();
		Constants.SHOP_IMAGE.loadImage();
		Constants.BACK_IMAGE.loadImage();

		Constants.PAUSE_IMAGE.loadImage();
		Constants.CROSS_IMAGE.loadImage();
		Constants.SETTINGS_ICON.loadImage();
		Constants.SETTINGS_ICON_SETTINGS.loadImage();
		Constants.VIDEO_ICON_IMAGE.loadImage();

		Constants.PROFILE_PLAYER_CPU.loadImage();
		Constants.PROFILE_PLAYER_2.loadImage();

		Constants.PROFILE_DEFAILT.loadImage();

		Constants.WIN_FLOW_EFFECT.loadImage();

		Constants.CORNER_1.loadImage();
		Constants.CORNER_2.loadImage();
		Constants.CORNER_3.loadImage();
		Constants.CORNER_4.loadImage();

		// The small corner bitmaps are resized copies of the corner images, so the four CORNER
		// loads above must happen first.
		Constants.CORNER_1_Small = GraphicsUtil
				.getResizedBitmap(Constants.CORNER_1.getImage(), 40);
		Constants.CORNER_2_Small = GraphicsUtil
				.getResizedBitmap(Constants.CORNER_2.getImage(), 40);
		Constants.CORNER_3_Small = GraphicsUtil
				.getResizedBitmap(Constants.CORNER_3.getImage(), 40);
		Constants.CORNER_4_Small = GraphicsUtil
				.getResizedBitmap(Constants.CORNER_4.getImage(), 40);

		Constants.COINBOXPLUS_IMAGE.loadImage();
		Constants.TICK_R_IMAGE.loadImage();
		Constants.LEADER_BOARD_IMAGE.loadImage();
		// A failure here is printed and ignored; StarsGroup, winEffect and loadingEffect then stay
		// unset while the menus below still load.
		try {
			StarsGroup = ENUtil.loadAnimationGroup(ENUtil.getFileByteData(
					"/stars.clips", GameActivity.getInstance()));
			ImagePack imagePack = new ImagePack();
			// The image pack and the group are both ported to ImagePack.perY - 100 in each
			// dimension, the same value loadDailyRewardsContainer uses for its group.
			imagePack.load(
					GTantra.getFileByteData("/stars.modules",
							GameActivity.getInstance()),
					(int) (ImagePack.perY - 100),
					(int) (ImagePack.perY - 100));
			StarsGroup.setImagePack(imagePack);
			StarsGroup.port((int) (ImagePack.perY - 100),
					(int) (ImagePack.perY - 100));

			winEffect = getStarEffect();

			// winEffect is reset at once so its first render starts from the beginning of the
			// animation.
			winEffect.reset();

			loadingEffect = getloadingAnim();
		} catch (Exception e) {
			e.printStackTrace();
		}

		NextbackMenu.getInstance().load();
		InfoMenu.getInstance().load();
		HelpFirstMenu.getInstance().load();
		MainMenu.getInstance().load();

		UserOldDatamenu.getInstance().load();

		LeagueMenu.getInstance().load();
		// Built here because the daily-rewards container needs the corner images and font set up
		// above; dailyRewards and state 4 use it.
		loadDailyRewardsContainer();

		InGameMenu.getInstance().load();
		WinMenu.getInstance().load();

		PauseMenu.getInstance().load();

		InGameMenu.getInstance().load();

		TutorialComplete.getInstance().load();

		// The shop loads after the corner images, since loadShopContainer wraps CORNER_1 to
		// CORNER_4 in a CornersPNGBox.
		loadShopContainer();
		PlayFirstMenu.getInstance().load();
		AchievementMenu.getInstance().load();
		FreeCoin.getInstance().load();
	}

	private void resetShopContainer() {
		Object obj = GlobalStorage.getInstance().getValue("premium");
		String s = (String) obj;
		if (s != null) {
			s.equals("true");
		}
		MancalaMidlet.getInstance().isFBLiked();
	}

	/**
	 * ChipsMove items for the bet-screen chip animation. isAllChipsMoved reads them; start,
	 * resetBetMenuParameter and the abort paths empty the list.
	 */
	Vector chipsVecror = new Vector();
	boolean searchDone = false;
	boolean bringBetBoxToCenter = false;
	/**
	 * Start point of the tutorial win burst, at screen centre. Painting in state 12 moves it to a
	 * random point after each burst, and resetWinEffect puts it back.
	 */
	int winEffetctX = Constants.SCREEN_WIDTH >> 1;
	int winEffetctY = Constants.SCREEN_HEIGHT >> 1;
	/**
	 * Bursts finished so far. Rendering stops once this passes maxWinEffects, so a round shows
	 * four bursts (counts 0 to 3).
	 */
	int winEffectCounter = 0;
	int maxWinEffects = 3;
	Paint p = new Paint();
	boolean joined = false;
	/**
	 * Failed live-user-info replies so far. At the thirtieth (maxGettingUserInfoCounter) the
	 * search is abandoned and the count resets to 0.
	 */
	int gettingUserInfoCounter = 0;
	int maxGettingUserInfoCounter = 30;
	boolean firstSearch = false;
	Hashtable<String, String> roomProperty = new Hashtable<>();
	/**
	 * Friend-code dialog, created on the first showDialogBox call and reused after that.
	 * hideNotify dismisses it, clears it and returns to state 24.
	 */
	AlertDialog alertDialog = null;
	/**
	 * giveReward checks the reward period once per canvas (timeInit) and keeps the outcome here
	 * for later rewards.
	 */
	boolean dayStartedAgain = false;
	boolean timeInit = false;
	/**
	 * Position in the rewarded-video payout ladder for this period: 1 pays 50, 2 pays 20, and
	 * higher values pay 10.
	 */
	int rewardVideoCOunter = 0;
	boolean shownWinAd = false;
	boolean shownAdPause = false;
	/**
	 * Store screen container, built in loadShopContainer and painted and touched in state 20.
	 */
	public ScrollableContainer shopContainer;

	/**
	 * Builds the store screen from shop.menuex, laid out for 1280x800 and scaled to this view's
	 * size. It then titles control 6 "Store", fills the scrollable list and re-lays it out.
	 * loadingShop is raised around the build; an exception is printed and ends the method.
	 */
	private void loadShopContainer() {
		if (Resources.getResDirectory().equals("hres")) {
			ResourceManager.getInstance().setFontResource(0, GFONT_NOTO_SNSUI);
			ResourceManager.getInstance().setFontResource(1, GFONT_NOTO_SNSUI);
		} else {
			ResourceManager.getInstance().setFontResource(0, GFONT_NOTO_SNSUI);
			ResourceManager.getInstance().setFontResource(1, GFONT_NOTO_SNSUI);
		}
		Constants.TAPJOY_ICON_IMAGE.loadImage();
		Constants.VIDEO_ICON_IMAGE.loadImage();
		Constants.TIMER_ICON_IMAGE.loadImage();
		CornersPNGBox box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, box);
		try {
			loadingShop = true;
			shopContainer = com.garlevel.miniframework.Util.loadContainer(
					GTantra.getFileByteData("/shop.menuex",
							MancalaMidlet.getInstance()), 1280, 800,
					getWidth(), getHeight(), true);
			// On the lres and mres directories control 1 gets a width weight of 100.
			if (Resources.getResDirectory().equals("lres")
					|| Resources.getResDirectory().equals("mres")) {
				com.garlevel.miniframework.Util.findControl(shopContainer, 1)
						.setWidthWeight(100);
			}
			com.garlevel.miniframework.Util.findControl(shopContainer, 1)
					.setPaintShaddow(true);
			TextControl control = (TextControl) com.garlevel.miniframework.Util
					.findControl(shopContainer, 6);
			control.setPallate(19);
			control.setSelectionPallate(19);
			control.setText("Store");
			control.setVisible(true);
			// The store items are added before reallignContainer so the layout includes them.
			addShopControls();
			resetShopContainer();
			com.garlevel.miniframework.Util.reallignContainer(shopContainer);
			loadingShop = false;
			shopContainer.setEventManager(new EventManager() {
				@Override
				public void event(Event event) {
					if (event.getEventId() == 4) {
						event.getSource().getId();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ScrollableContainer winCongratContainer;

	/**
	 * Fills the scrollable list (control 4 in the shop container) with six ShopCustomControl
	 * items, indices 0 to 5, all built with the same x and y. x is the list width less 5 scaled by
	 * X_SCALE, and y is 40 scaled by Y_SCALE.
	 */
	private void addShopControls() {
		Constants.BEST_DEAL.loadImage();
		Constants.CORNER_b1.loadImage();
		Constants.CORNER_b2.loadImage();
		Constants.CORNER_b3.loadImage();
		Constants.CORNER_b4.loadImage();
		Constants.STORE_COIN1.loadImage();
		Constants.STORE_COIN2.loadImage();

		ScrollableContainer container = (ScrollableContainer) com.garlevel.miniframework.Util
				.findControl(shopContainer, 4);

		int y = com.garlevel.miniframework.Util.getScaleValue(40,
				Constants.Y_SCALE);
		int x = container.getWidth()
				- com.garlevel.miniframework.Util.getScaleValue(5,
						Constants.X_SCALE);

		for (int i = 0; i < 6; i++) {
			container.addChildren(new ShopCustomControl(i, x, y));
		}

		com.garlevel.miniframework.Util.reallignContainer(shopContainer);
	}

	/**
	 * Releases the club lock and card images that loadClubSelectionContainer step 0 loads, then
	 * clears the ResourceManager.
	 */
	public void unloadBoardSelection() {
		Constants.CLUB_LOCK.clear();
		Constants.CLUB_NEW_LOCK.clear();
		Constants.HIGHER_REWARD.clear();

		Constants.CLUB_LOCK_BG.clear();

		Constants.CLUB_CARD_MANCALA_HOUSE.clear();
		Constants.CLUB_CARD_MANCALA_ARENA.clear();
		Constants.CLUB_CARD_MANCALA.clear();
		Constants.CLUB_CARD_NY.clear();
		Constants.CLUB_CARD_LONDON.clear();
		Constants.CLUB_CARD_NY.clear();
		Constants.CLUB_CARD_LONDON.clear();
		Constants.CLUB_CARD_LAS_VEGAS.clear();
		Constants.CLUB_CARD_JAKARTA_CLUB.clear();
		Constants.CLUB_CARD_ISTANBUL_CLUB.clear();
		Constants.CLUB_CARD_MIAMI_CLUB.clear();
		Constants.CLUB_CARD_MEXICO_CLUB.clear();
		Constants.CLUB_CARD_SINGAPUR_CLUB.clear();
		Constants.CLUB_CARD_PARIS_CLUB.clear();
		Constants.CLUB_CARD_RIO_CLUB.clear();


		ResourceManager.getInstance().clear();
	}

	// Loads one step per call; the last step switches to the board selection state
	private void loadBoardSelectionContainer() {
		// setGamestate(34) resets boardloadingCounter, and state 34 calls this once per frame
		// while drawing the loading overlay. Calls 0 to 9 load the board icons and then the menu,
		// and call 10 switches to state 35, so the board menu appears on the eleventh frame. Step
		// 8 loads two icons.
		switch (boardloadingCounter) {
		case 0:
			Constants.MANCALA_BOARD_ICPN_1.loadImage();
			break;
		case 1:
			Constants.MANCALA_BOARD_ICPN_2.loadImage();
			break;
		case 2:
			Constants.MANCALA_BOARD_ICPN_3.loadImage();
			break;
		case 3:
			Constants.MANCALA_BOARD_ICPN_4.loadImage();
			break;
		case 4:
			Constants.MANCALA_BOARD_ICPN_5.loadImage();
			break;
		case 5:
			Constants.MANCALA_BOARD_ICPN_6.loadImage();
			break;
		case 6:
			Constants.MANCALA_BOARD_ICPN_7.loadImage();
			break;
		case 7:
			Constants.MANCALA_BOARD_ICPN_8.loadImage();
			break;
		case 8:
			Constants.MANCALA_BOARD_ICPN_9.loadImage();

			Constants.MANCALA_BOARD_ICPN_10.loadImage();

			break;
		case 9:
			Constants.MANCALA_BOARD_ICPN_11.loadImage();
			Constants.TICK_RIGHT_IMAGE.loadImage();
			Constants.BOARD_LOCK.loadImage();

			// The menu loads after the tick and lock images of this step and starts in MODE_MAIN.
			BoardSelectionMenu.getInstance().load();
			BoardSelectionMenu.getInstance().setInternalMode(BoardSelectionMenu.MODE_MAIN);
			break;
		case 10:
			// setGamestate does not touch boardloadingCounter for target 35, so the counter ends
			// at 11 after the increment below.
			setGamestate(35);
			break;
		}
		boardloadingCounter++;
	}

	// Loads one step per call; the last step switches to the club selection state
	private void loadClubSelectionContainer() {
		// State 27 calls this once per frame under the loading overlay. Step 0 loads the club
		// images, steps 1 to 8 do nothing so the overlay keeps showing, step 9 takes the card size
		// and loads the menu, and step 10 enters state 19.
		switch (loadingCounter) {
		case 0:
			Constants.TIMER_ICON_IMAGE.loadImage();
			Constants.CLUB_LOCK.loadImage();
			Constants.CLUB_NEW_LOCK.loadImage();
			Constants.HIGHER_REWARD.loadImage();

			Constants.CLUB_LOCK_BG.loadImage();

			Constants.CLUB_CARD_MANCALA_HOUSE.loadImage();
			Constants.CLUB_CARD_MANCALA_ARENA.loadImage();

			Constants.CLUB_CARD_MANCALA.loadImage();
			Constants.CLUB_CARD_NY.loadImage();
			Constants.CLUB_CARD_LONDON.loadImage();
		
			Constants.CLUB_CARD_LAS_VEGAS.loadImage();
			Constants.CLUB_CARD_JAKARTA_CLUB.loadImage();
			Constants.CLUB_CARD_ISTANBUL_CLUB.loadImage();
			Constants.CLUB_CARD_MIAMI_CLUB.loadImage();
			Constants.CLUB_CARD_MEXICO_CLUB.loadImage();
			Constants.CLUB_CARD_SINGAPUR_CLUB.loadImage();
			Constants.CLUB_CARD_PARIS_CLUB.loadImage();
			Constants.CLUB_CARD_RIO_CLUB.loadImage();
			
			break;
		case 9:

			// ClubSelectionMenu.load runs after CLUB_CARD_WIDTH and CLUB_CARD_HEIGHT are taken
			// from CLUB_CARD_NY.
			Constants.CLUB_CARD_WIDTH = Constants.CLUB_CARD_NY.getWidth();
			Constants.CLUB_CARD_HEIGHT = Constants.CLUB_CARD_NY.getHeight();
			ClubSelectionMenu.getInstance().load();
			break;
		case 10:
			// setGamestate zeroes loadingCounter, and the increment below then leaves it at 1 in
			// state 19.
			setGamestate(19);
			break;
		}
		loadingCounter++;
	}

	/** Takes the entry fee of the club (or league) being played online; a friend match is free. */
	public static void takeEntryFee() {
		// onGetLiveUserInfoDone calls this once the opponent's data has arrived. A league game
		// charges the selected league's fee; otherwise the selected online club's entry fee is
		// charged.
		if (!Constants.IS_PLAYIN_WITH_FRIEND) {
			if (Constants.IS_PLAYIN_LEAGUE) {
				Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
			} else {
				Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
			}

		}
	}

	/**
	 * Created lazily on the first call; the constructor also sets instance itself.
	 */
	public static MancalaCanvas getInstance() {
		if (instance == null) {
			instance = new MancalaCanvas(MancalaMidlet.getInstance());
		}
		return instance;
	}

	public ProfileMenu getProfileMenu() {
		return ProfileMenu.getInstacne();
	}

	/**
	 * Frame counter for the turn banner. State 10 calls this once per frame, and the thirtieth
	 * call sets sleepOver and restarts the count at 0.
	 */
	public static void waitSomeTime() {
		sleepCount++;
		if (sleepCount == 30) {
			sleepOver = true;
			sleepCount = 0;
		}
	}

	public static boolean isNewManacalaUser() {
		return isNewManacalaUser;
	}

	/**
	 * Reads the screen size into Constants, then decides whether this is a new user. With no
	 * stored "isNewManacalaUser" flag, the user counts as new only when "screenResolution" is also
	 * missing, and the answer is stored so later launches read it back. An exception anywhere is
	 * caught and ignored, so fields set later in the body may stay unset.
	 */
	public MancalaCanvas(Context context) {
		super(context);
		try {
			instance = this;
			Constants.SCREEN_WIDTH = getWidth();
			Constants.SCREEN_HEIGHT = getHeight();

			Util.isPortraitMode = true;

			if (GlobalStorage.getInstance().getValue("isNewManacalaUser") == null) {
				if(	GlobalStorage.getInstance().getValue("screenResolution") == null)
				{
					isNewManacalaUser = true;
				} else {
					isNewManacalaUser = false;
				}
				
				GlobalStorage.getInstance().addValue("isNewManacalaUser",
						isNewManacalaUser);
			} else {
				isNewManacalaUser = (Boolean) GlobalStorage.getInstance()
						.getValue("isNewManacalaUser");
			}
			// The screen size is logged once and then marked as logged with the "screenResolution"
			// flag, which the new-user check above also reads.
			if(GlobalStorage.getInstance().getValue("screenResolution") == null)
			{
				Analytics.getInstance().logScreenSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
				GlobalStorage.getInstance().addValue("screenResolution",
						true);
			}

			// A new user gets ads after the tutorial help popup has been seen; a returning user
			// gets them from the start.
			if (isNewManacalaUser) {
				if (GlobalStorage.getInstance().getValue(
						"tutorialPopUpHelpShown") != null) {
					tutorialPopUpHelpShown = (Boolean) GlobalStorage
							.getInstance().getValue("tutorialPopUpHelpShown");
				}
				if (!tutorialPopUpHelpShown) {
					setIsAdsEnable(false);
				} else {
					setIsAdsEnable(true);
				}
			} else {
				setIsAdsEnable(true);
			}

			// Constants.port runs before the logo is created from its resource path.
			Constants.port();
			Logo = Resources.createImage("/appon_logo.png");
		} catch (java.lang.Exception e) {

		}
	}

	public static int getGamestate() {
		return MancalaCanvas.gamestate;
	}

	/**
	 * Shows the dialog that exitShowDialogBox builds.
	 */
	public void rateUsAndExit() {
		exitShowDialogBox().show();
	}

	AlertDialog myQuittingDialogBox = null;

	public AlertDialog getMyQuittingDialogBox() {
		return myQuittingDialogBox;
	}

	public boolean showingExitDialog = false;
	public boolean editDialogShown = false;

	/**
	 * Builds a non-cancelable exit dialog: Yes calls destroyApp, No dismisses it and resets the
	 * main menu, and Back dismisses it. The listeners clear showingExitDialog and showingHouseAdd.
	 * The dismiss listener sets myQuittingDialogBox to null, so getMyQuittingDialogBox returns
	 * null once the dialog has closed. The dialog is returned unshown.
	 */
	public AlertDialog exitShowDialogBox() {

		myQuittingDialogBox = new AlertDialog.Builder(
				MancalaMidlet.getInstance())
				.setTitle("Exit")
				.setMessage("Do you want to exit ?")
				.setCancelable(false)
				.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						showingExitDialog = false;
						showingHouseAdd = false;
						MancalaMidlet.getInstance().destroyApp(true);
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						MainMenu.getInstance().reset();
						showingExitDialog = false;
						showingHouseAdd = false;
					}
				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialogInterface, int keyCode,
							KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							dialogInterface.dismiss();
							showingExitDialog = false;
							showingHouseAdd = false;
							return true;
						} else {
							return false;
						}
					}
				}).create();
		myQuittingDialogBox
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if (myQuittingDialogBox != null && dialog != null) {
							dialog.dismiss();
							myQuittingDialogBox = null;
							showingExitDialog = false;
							showingHouseAdd = false;

						}
					}
				});
		myQuittingDialogBox
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						myQuittingDialogBox = null;

					}
				});
		return myQuittingDialogBox;
	}

	/**
	 * Set when the daily-bonus video button starts a rewarded video; rewardCoins then pays twice
	 * dialyBonusAmount instead of the regular video reward.
	 */
	static boolean isForDialyBonus = false;
	static int dialyBonusAmount = 0;

	

	/**
	 * Positions in setttingsDisbaled, matching the order of the three items in settingsDialog.
	 */
	public static final int VIBRATE_INDEX = 0;
	public static final int ALERTS_INDEX = 1;
	public static final int ANALYTICS_INDEX = 2;

	/**
	 * Persisted under the record name held in settings by saveSettings and read back by
	 * loadSettings.
	 */
	public static boolean[] setttingsDisbaled = new boolean[] { false, false,
	false };

	public static String settings = "settings";

	/**
	 * Copied from setttingsDisbaled[ANALYTICS_INDEX] in loadSettings.
	 */
	public static boolean analyticsDisabled = false;

	/**
	 * Logo bitmap, drawn centred on a white screen in state 0.
	 */
	Bitmap Logo;

	

    public void setLoadingCounter(int loadingCounter) {
        this.loadingCounter = loadingCounter;
    }

    /**
     * Performs a state change. It resets the step counters, records the state being left, and sets
     * ads, music and menus for the target; only then does it store the target. Code in here that
     * reads getGamestate or MancalaCanvas.gamestate therefore sees the state being left.
     */
    public void setGamestate(int gamestate) {
        loadingCounter = 0;
        if (gamestate == 34) {

            boardloadingCounter = 0;
        }

        if (gamestate != 35) {
            setPrevious_state(getGamestate());

        }


        if (gamestate != 19) {
            setPrevious_state(getGamestate());
        }

        // Reaching the main menu ends any friend or league mode.
        if (gamestate == 2) {


            Constants.IS_PLAYIN_WITH_FRIEND = false;
            Constants.IS_PLAYIN_LEAGUE = false;

            // Coming back to the main menu from a screen outside this group shows the loading/ad screen.
            switch (getPrevious_state()) {
                case 33:
                case 0:
                case 1:
                case 2:
                case 4:
                    break;
                default:
                    // IS_MENU_SCREEN_FROM_BACK suppresses the overlay, and without an internet
                    // connection the menu appears at once.
                    if (GameActivity.getInstance().checkInternetConnection() && !Constants.IS_MENU_SCREEN_FROM_BACK) {
                        ShowMainMenuloading = true;
                        ShowMainMenuAd = true;
                        ShowMainMenuloadingCounter = 0;
                    }


                    break;
            }
        }


        // Banner ads are hidden on the first group of screens and shown on the second.
        switch (gamestate) {


            case 5:
            case 7:
            case 14:
            case 16:
            case 8:
            case 11:
            case 15:
            case 19:
            case 20:
            case 0:
            case 24:
            case 23:
            case 25:
            case 26:
            case 12:
                GameActivity.disableAdvertise();
                break;

            case 2:
            case 6:
            case 3:
            case 13:
            case 9:
                GameActivity.enableAdvertise();
                break;

        }


        // The shop is re-laid out on each entry to state 20.
        if (gamestate == 20) {
            com.garlevel.miniframework.Util.reallignContainer(shopContainer);
        }


        // The free-coin screen is reset on each entry to state 21.
        if (gamestate == 21) {
            FreeCoin.getInstance().reset();
        }


        switch (gamestate) {
            case 2:
            case 6:
            case 3:
            case 19:
            case 13:
            case 20:
            case 24:
            case 12:
                SoundManager.getInstance().playTitleTrack();
                break;
        }


        // Runs after the banner switch above, so on the lres and mres directories banners end up
        // hidden even for states that enabled them.
        if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
            GameActivity.disableAdvertise();
        }

        switch (gamestate) {

            case 2:
                ProfileMenu.HIDE_PLAY_BUTTON = false;

                MainMenu.getInstance().prepareDisplay();
                break;


            case 36:

                UserOldDatamenu.getInstance().reset();
                break;

            case 32:

                LeagueMenu.getInstance().reset();
                LeagueMenu.getInstance().prepareDisplay();
                break;

            case 31:
                AchievementMenu.getInstance().reset();
                AchievementMenu.getInstance().prepareDisplay();
                break;

            case 19:
            case 35:


                ProfileMenu.HIDE_PLAY_BUTTON = false;


                break;

            case 12:
                System.out.println("SCREEN CHANGE:: 8888888 " + MultiplayerHandler.isConnectOld + " : "
                        + Constants.GRAY_OUT_BUTTON);
                // MancalaCanvas.gamestate still holds the state being left here. The win menu is
                // therefore not reset when arriving from state 18, or while the basics or rules
                // flags are set.
                if (!MancalaEngine.isplayingBasics && !MancalaEngine.isplayingRules && MancalaCanvas.gamestate != 18) {
                    WinMenu.getInstance().reset();
                }
                break;

            case 15:
                getInstance().resetRules();
                break;

        }
        // Clears WinMenuLoaded whenever the target is not 12.
        if (gamestate != 12) {
            WinMenu.WinMenuLoaded = false;
        }

        // Written after the side effects above, which rely on reading the outgoing state.
        MancalaCanvas.gamestate = gamestate;

        // The previous state is now the one just left, so leaving the shop (20) resets the main
        // menu.
        if (getPrevious_state() == 20) {
            MainMenu.getInstance().reset();
        }
    }

    /**
     * Returns false for an empty list; otherwise returns true once each ChipsMove reports isOver.
     */
    public boolean isAllChipsMoved() {
        if (chipsVecror.isEmpty()) {
            return false;
        }
        for (int i = 0; i < chipsVecror.size(); i++) {
            if (!((ChipsMove) chipsVecror.elementAt(i)).isOver()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Trophies for the local player in an online game; offline games give 0. The local player is
     * index 0 on the host and 1 otherwise. A win scores the difference of the display scores,
     * unless the opponent left, in which case the stored TROPHYIES_AFTER_WIN is returned. Example:
     * a host with 30 against 18 gets 12. A started best-of-three defers to getBestOfThreeThrophy;
     * a plain loss or tie gives 0.
     */
    public static int getGameTrophy() {


        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        if (!Constants.IS_OPP_LEFT) {
                            TROPHYIES_AFTER_WIN = getInstance().mancalaEngine.gs.getDisplayScore(1)
                                    - getInstance().mancalaEngine.gs.getDisplayScore(0);
                        }
                        return TROPHYIES_AFTER_WIN;

                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        if (!Constants.IS_OPP_LEFT) {
                            TROPHYIES_AFTER_WIN = getInstance().mancalaEngine.gs.getDisplayScore(0)
                                    - getInstance().mancalaEngine.gs.getDisplayScore(1);
                        }
                        return TROPHYIES_AFTER_WIN;
                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeThrophy();
                    }
                }
            }

        }


        return 0;
    }

    /**
     * When the local player has won the series, returns the absolute difference of this game's
     * display scores, kept unchanged when the opponent left. A lost or tied series returns 0.
     * Example: a non-host scoring 20 to the host's 28 gets 8.
     */
    private static int getBestOfThreeThrophy() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_NOT_HOST) {
                if (!Constants.IS_OPP_LEFT) {
                    TROPHYIES_AFTER_WIN = Math.abs(getInstance().mancalaEngine.gs.getDisplayScore(1)
                            - getInstance().mancalaEngine.gs.getDisplayScore(0));
                }
            } else {
                if (!Constants.IS_OPP_LEFT) {
                    TROPHYIES_AFTER_WIN = Math.abs(getInstance().mancalaEngine.gs.getDisplayScore(0)
                            - getInstance().mancalaEngine.gs.getDisplayScore(1));
                }

            }

            return TROPHYIES_AFTER_WIN;
        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {
        }


        return 0;

    }

    /**
     * Net chips won from an online game: the absolute difference between the reward and the entry
     * fee. Example: a reward of 500 with a fee of 250 gives 250. Losses and plain ties give 0, and
     * a started series defers to getBestOfThreeExactWinchips. Offline, a win against the computer
     * gives the offline club's reward, and a friend game gives player 0's score.
     */
    public static int getExactGameWinChips() {

        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }
                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

                        } else {
                            return getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                        }


                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeExactWinchips();
                    } else {
                        return 0;
                    }
                }
            }

        } else {
            // Offline, a computer opponent or a friend game can pay; other opponents, and any loss
            // or tie, give 0.
            if (MancalaEngine.getPlayer2().equals("computer") || Constants.IS_PLAYIN_WITH_FRIEND) {


                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.IS_PLAYIN_WITH_FRIEND) {
                        return getInstance().mancalaEngine.gs.getDisplayScore(0);
                    } else {
                        return ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];
                    }


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            }
        }
    }

    /**
     * Absolute difference, so the argument order does not matter.
     */
    private static int getDiff(int first, int second) {
        return Math.abs(first - second);
    }

    /**
     * Gross chips paid after an online game: the league or club reward on a win, the entry fee
     * back on a tie, and 0 on a loss; getBestOfThreeReward takes over once a series has started.
     * Offline values match getExactGameWinChips. Example: a tie in a club with a fee of 250
     * returns 250.
     */
    public static int getGameReward() {
        if (Constants.IS_PLAYIN_ONLINE) {
            if (Constants.IS_NOT_HOST) {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                }
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()];
                        }


                    }

                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {

                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        return 0;
                    }
                } else {
                    if (Constants.BEST_OF_THREE_STARTED) {
                        return getBestOfThreeReward();
                    } else {
                        if (Constants.IS_PLAYIN_LEAGUE) {
                            return LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());

                        } else {
                            return ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
                        }
                    }
                }
            }

        } else {
            if (MancalaEngine.getPlayer2().equals("computer") || Constants.IS_PLAYIN_WITH_FRIEND) {


                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {
                    if (Constants.IS_PLAYIN_WITH_FRIEND) {
                        return getInstance().mancalaEngine.gs.getDisplayScore(0);
                    } else {
                        return ClubDesigner.OFFLINE_CLUB_REWARD_CHIPS[ClubDesigner.getOfflineClubSelected()];
                    }


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            } else {
                if (getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                } else if (getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) {


                }
                // else tie

                return 0;
            }
        }
    }

    /**
     * A series win pays three times the game reward, a series loss pays 0, and a tied series
     * returns three times the entry fee. Example: a reward of 500 and a fee of 250 give 1500, 0 or
     * 750.
     */
    private static int getBestOfThreeReward() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_PLAYIN_LEAGUE) {
                return 3 * LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName());
            } else {
                return (3 * ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()]);
            }


        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {

            return 0;
        }

        if (Constants.IS_PLAYIN_LEAGUE) {
            return 3 * LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());
        } else {
            return (3 * ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
        }


    }

    /**
     * A series win pays three times the net gain (the absolute difference of reward and fee);
     * otherwise the result is 0. Example: a reward of 500 and a fee of 250 give 750.
     */
    private static int getBestOfThreeExactWinchips() {
        if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
            if (Constants.IS_PLAYIN_LEAGUE) {
                return 3 * getDiff(LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()), LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));

            } else {
                return (3 * getDiff(ClubDesigner.CLUB_REWARD_CHIPS[ClubDesigner.getOnlineClubSelected()], ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]));
            }
        } else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {

            return 0;
        }

        return 0;
    }

	/**
	 * Result of this game for the local player: 0 win, 1 loss, 2 tie. Online, the non-host is
	 * player 1, so its comparison is mirrored; offline, player 0 is taken as the local player.
	 */
	public static int getGameResult()
	{
		if(Constants.IS_PLAYIN_ONLINE)
		{
			if(Constants.IS_NOT_HOST)
			{
				if(getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
                else if(getInstance().mancalaEngine.gs.getDisplayScore(0) == getInstance().mancalaEngine.gs.getDisplayScore(1)) return 2;
				else return 1;
			}
			else
			{
				if(getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
                else if(getInstance().mancalaEngine.gs.getDisplayScore(0) == getInstance().mancalaEngine.gs.getDisplayScore(1)) return 2;
				else return 1;
			}
		}
		else
		{
			if(getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
			else if(getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) return 1;
			else return 2;
		}
	}

	/**
	 * Series result with the same coding, from BEST_OF_THREE_MATCH_USER_SCORE against
	 * BEST_OF_THREE_MATCH_OPP_SCORE.
	 */
	private static int getBestOfThreeGameResult() {
		int userBotResult = -1;
		if(Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
			userBotResult = 0;
		}else if(Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE){
			userBotResult = 1;
		}else { 
			userBotResult = 2;
		}
		return userBotResult;
	}

	/**
	 * Like getGameResult, except that an online best-of-three returns the series result instead of
	 * this game's.
	 */
	public static int getGameFinalResult()
	{
		if(Constants.IS_PLAYIN_ONLINE)
		{
			if(Constants.BEST_OF_THREE_STARTED) return getBestOfThreeGameResult();
			if(Constants.IS_NOT_HOST)
			{
				if(getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
                else if(getInstance().mancalaEngine.gs.getDisplayScore(0) == getInstance().mancalaEngine.gs.getDisplayScore(1)) return 2;
				else return 1;
			}
			else
			{
				if(getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
                else if(getInstance().mancalaEngine.gs.getDisplayScore(0) == getInstance().mancalaEngine.gs.getDisplayScore(1)) return 2;
				else return 1;
			}
		}
		else
		{
			if(getInstance().mancalaEngine.gs.getDisplayScore(0) > getInstance().mancalaEngine.gs.getDisplayScore(1)) return 0;
			else if(getInstance().mancalaEngine.gs.getDisplayScore(0) < getInstance().mancalaEngine.gs.getDisplayScore(1)) return 1;
			else return 2;
		}
	}

	/**
	 * Stones potted by the local player: index 1 for an online non-host, otherwise index 0.
	 */
	public static int getStonePotted()
	{
		if(Constants.IS_PLAYIN_ONLINE)
		{
			if(Constants.IS_NOT_HOST)
				return getInstance().mancalaEngine.gs.getStonePotted(1);
			else 
				return getInstance().mancalaEngine.gs.getStonePotted(0);
		}
		else
			return getInstance().mancalaEngine.gs.getStonePotted(0);
	}

	/**
	 * Recentres the tutorial win burst and restarts its count and animation; winEffect must
	 * already be loaded.
	 */
	public void resetWinEffect(){
		winEffetctX = Constants.SCREEN_WIDTH >> 1;
		winEffetctY = Constants.SCREEN_HEIGHT >> 1;
		winEffectCounter = 0;
		winEffect.reset();
	}

	/**
	 * Draws the frame for the current state, usually the background image first and then the
	 * owning menu. A GenericPopUp that has been created is drawn last, over the state's content.
	 */
	private void handlePaint(Canvas canvas, Paint paint) {

		switch (gamestate) {
		case 0:
			paint.setColor(Color.WHITE);
			GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
			// Centres the logo. The shift binds after the subtraction, so on a 720-wide screen a
			// 200-wide logo starts at (720 - 200) >> 1 = 260.
			GraphicsUtil.drawBitmap(canvas, Logo, getWidth()-Logo.getWidth() >> 1, getHeight() - Logo.getHeight() >> 1,
					0);
			break;
		case 1:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			
			GFONT_NOTO_SNSUI.drawString(canvas, "Tap to Continue", Constants.SCREEN_WIDTH / 2, Constants.SCREEN_HEIGHT
					- (GFONT_NOTO_SNSUI.getFontHeight() * 2), 272, paint);
			snowEffect.paintSnow(canvas, paint);
			break;
		case 2:
			// Overlay mode draws a darkened background, the spinning loading animation and its
			// text, and counts frames. The menu itself is not drawn until the overlay ends.
			if (ShowMainMenuloading == true) {
				paint.setAlpha(255);
				GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
						0, 0, 0);
				paint.setColor(0xcc000000);
				GFONT_NOTO_SNSUI.setColor(0);
				GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);

				loadingEffect.render(canvas, Constants.SCREEN_WIDTH >> 1,
						Constants.SCREEN_HEIGHT >> 1, StarsGroup, paint, true);

				GFONT_NOTO_SNSUI.drawString(canvas, "Loading...", Constants.SCREEN_WIDTH >> 1, loadingY,
						272, paint);

				ShowMainMenuloadingCounter++;

				// The ad request is posted to the UI thread once; ShowMainMenuAd is then cleared
				// so later frames do not post it again.
				if (ShowMainMenuAd) {
					GameActivity.getHandler().post(new Runnable() {
						@Override
						public void run() {
							if(MancalaMidlet.apponAds.isAdsLoaded())
								MancalaMidlet.getInstance().apponAds.loadAd(1);
						}
					});

					ShowMainMenuAd = false;

				}
				// After 20 frames of overlay the menu is drawn and accepts touches again.
				if (ShowMainMenuloadingCounter >= 20) {
					ShowMainMenuloading = false;
					ShowMainMenuAd = false;
				}
				break;
				
			}
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			MainMenu.getInstance().paint(canvas, paint);
			
			break;
		case 4:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);

			// dailyRewardsContainer is built in loadContainers, so state 4 depends on loading
			// having passed step 9.
			dailyRewardsContainer.paintUI(canvas, paint);
			break;
		case 5:
			mancalaEngine.paintUi(canvas, paint);
			if(Constants.SHOW_BEST_OF_THREE_SCORE) {
				mancalaEngine.paintBestOfThreeScore(canvas, paint);
			}
			PauseMenu.getInstance().paint(canvas, paint);
			break;
		case 6:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			break;
		case 7:
			basics.paintUi(canvas, paint);
			NextbackMenu.getInstance().paint(canvas, paint);
			PauseMenu.getInstance().paint(canvas, paint);
			break;
		case 8:
			{
				GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
						0, 0, 0);
				paint.setColor(0xff8a6803);
				GFONT_NOTO_SNSUI.drawString(canvas, "Loading...", 4,
						Constants.SCREEN_HEIGHT - ((20 * Constants.SCREEN_HEIGHT) / 100), 1, paint);
			}
			break;
		case 9:
			// The board is drawn first, then dimmed with a translucent black fill, with the
			// in-game menu on top.
			mancalaEngine.paint(canvas, paint);
		{
			paint.setAlpha(255);
			
			paint.setColor(0x66000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
			paint.setAlpha(255);
			InGameMenu.getInstance().paint(canvas, paint);
		}
			break;
		case 14:
			mancalaEngine.paintUi(canvas, paint);
			mancalaEngine.showHelp(canvas, paint);
			PauseMenu.getInstance().paint(canvas, paint);
			break;
		case 10:
			mancalaEngine.paintUi(canvas, paint);
			PauseMenu.getInstance().paint(canvas, paint);
			// Online, the turn banner is hidden while the opponent's profile is open.
			if(Constants.IS_PLAYIN_ONLINE)
			{
				if(!mancalaEngine.isShowOppProfile())
					showTurn.paintUi(canvas,paint);
			}
			else 
				showTurn.paintUi(canvas,paint);
			break;
		case 11:
		case 15:	
		case 17:
		{
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			paint.setColor(0xff8a6803);
			GFONT_NOTO_SNSUI.drawString(canvas, "Loading...", 4,
					Constants.SCREEN_HEIGHT - ((20 * Constants.SCREEN_HEIGHT) / 100), 1, paint);
		}
			break;
		case 12:
		case 18:
			// During the basics tutorial the board under the result comes from Basics; otherwise
			// it comes from the engine.
			if (mancalaEngine.isplayingBasics) {
				basics.paintUi(canvas, paint);
			} else
				mancalaEngine.paintUi(canvas, paint);

			// Offline tutorials end on TutorialComplete; other games end on WinMenu.
			if (!Constants.IS_PLAYIN_ONLINE) {
				if (getInstance().mancalaEngine.isplayingBasics
						|| getInstance().mancalaEngine.isplayingRules || getInstance().mancalaEngine.isplayingSrategy)
					TutorialComplete.getInstance().paint(canvas, paint);
				else
					WinMenu.getInstance().paint(canvas, paint);
			} else {
				WinMenu.getInstance().paint(canvas, paint);
			}
			if (!Constants.IS_PLAYIN_ONLINE) {
				if (mancalaEngine.isplayingBasics || mancalaEngine.isplayingRules
						|| mancalaEngine.isplayingSrategy) {
					if(!ConflityBlast.getInstace().isAllBlastPainted())
						ConflityBlast.getInstace().paint(canvas, paint);
					// Draws bursts until winEffectCounter passes maxWinEffects. After a burst
					// finishes, the next one starts at a random point in the middle half of the
					// screen. Example: on an 800-wide screen x falls between 200 and 600.
					if(winEffectCounter <= maxWinEffects)
						winEffect.render(canvas, winEffetctX, winEffetctY, StarsGroup,
								paint, false);
					if(winEffect.isAnimOver()){
						winEffetctX = Util.getRandomNumber(Constants.SCREEN_WIDTH>>2, Constants.SCREEN_WIDTH - (Constants.SCREEN_WIDTH>>2));
						winEffetctY = Util.getRandomNumber(Constants.SCREEN_HEIGHT>>2, Constants.SCREEN_HEIGHT - (Constants.SCREEN_HEIGHT>>2));
						winEffect.reset();
						winEffectCounter++;
					}
				}
			}
			break;
		case 16:
			mancalaEngine.paintUi(canvas, paint);
			PauseMenu.getInstance().paint(canvas, paint);
			break;
		
		case 19:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			ClubSelectionMenu.getInstance().paint(canvas, paint);
			break;
		case 20:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),0, 0, 0);
			paint.setColor(Color.BLACK);
			// The last argument draws the black fill at alpha 150, dimming the background behind
			// the shop.
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,150);
			shopContainer.paintUI(canvas, paint);
			Control infoButton = com.garlevel.miniframework.Util.findControl(shopContainer, 3);
	        ScrollableContainer child = (ScrollableContainer)com.garlevel.miniframework.Util.findControl(shopContainer, 4);
	        ShopCustomControl control = (ShopCustomControl)child.getChild(0);
	    	// The "Free" band's height is the item height less half of it, rounded up: an item
	    	// height of 41 gives 41 - 20 = 21.
	    	int tempHeight = control.getPerH()-(control.getPerH()>>1);
	    	// The band sits just above the info control (id 3), aligned to the first store item's
	    	// x and as wide as that item.
	    	int offX = com.garlevel.miniframework.Util.getActualX(control) + control.getPerX();
	    	int offY = com.garlevel.miniframework.Util.getActualY(infoButton) - (tempHeight);
	    	// "Free" label band drawn above the info control
	    	GraphicsUtil.fillRoundRectWithType(2, 0xffebab01, offX, offY, control.getPerW(), tempHeight, canvas, paint, (tempHeight/GraphicsUtil.smallRoundRectDivider), (tempHeight/GraphicsUtil.smallRoundRectDivider));
            GFONT_NOTO_SNSUI.setColor(32);
            GFONT_NOTO_SNSUI.drawPage(canvas, "Free", offX, offY, control.getPerW(), tempHeight, 272, paint);
	    	
			
			break;
		case 21:
			FreeCoin.getInstance().paint(canvas, paint);
			break;
			
		case 22:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			paint.setColor(Color.BLACK);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,150);
			
			// Posted on each frame in state 22. editDialogShown is cleared before showDialogBox,
			// so the dialog opens once per raising of the flag.
			GameActivity.getHandler().post(new Runnable() {

				@Override
				public void run() {
					if(editDialogShown){
						editDialogShown = false;
						showDialogBox();
					}
				}
			});
			
			break;
		case 23:
		case 27:
		case 34:
			// Shared loading overlay for states 23, 27 and 34, drawn while handleUpdate runs their
			// loaders.
			paint.setAlpha(255);
			
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			paint.setColor(0xcc000000);
			GFONT_NOTO_SNSUI.setColor(0);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);

			loadingEffect.render(canvas, Constants.SCREEN_WIDTH >> 1,
					Constants.SCREEN_HEIGHT >> 1, StarsGroup, paint, true);

			GFONT_NOTO_SNSUI.drawString(canvas, "Loading...", Constants.SCREEN_WIDTH >> 1, loadingY,
					272, paint);
			
			break;
		case 24:
			ProfileMenu.getInstacne().paintProfile(canvas, paint);
			break;
		case 26: 
			BetMenu.getInstance().paint(canvas, paint);
			break;
		case 28:
			mancalaEngine.paintUi(canvas, paint);
			paint.setColor(0xcc000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
			PlayFirstMenu.getInstance().paint(canvas, paint);
			break;
			
		case 29:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			MainMenu.getInstance().paint(canvas, paint);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,150);
			HelpFirstMenu.getInstance().paint(canvas, paint);
			break;
		case 35:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			BoardSelectionMenu.getInstance().paint(canvas, paint);
			break;
		case 33:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			MainMenu.getInstance().paint(canvas, paint);
			
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,150);
			InfoMenu.getInstance().paint(canvas, paint);
			
			break;
		case 32:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			LeagueMenu.getInstance().paint(canvas, paint);
			break;
		case 31:
			GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
					0, 0, 0);
			AchievementMenu.getInstance().paint(canvas, paint);
			break;
			
		case 36:
			paint.setColor(0x99000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
			UserOldDatamenu.getInstance().paint(canvas, paint);
			break;
		}
		// Popups draw on top of whichever state was painted.
		if(GenericPopUp.getInstance().isCreated())
			GenericPopUp.getInstance().paint(canvas, paint);
	
	}

    public static void setIsAdsEnable(boolean isAdsEnable) {
        MancalaCanvas.isAdsEnable = isAdsEnable;
    }

    public static boolean isAdsEnable() {
        return isAdsEnable;
    }

    /**
     * For a new user who has not yet seen the tutorial help, opens it in state 29 and raises
     * isHelpPopupShown; onHelpBackPressed later stores that it was seen.
     */
    private void createHelpPopUp() {
        if (isNewManacalaUser) {

            if (GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown") != null) {
                tutorialPopUpHelpShown = (Boolean) (GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
            }
            if (!tutorialPopUpHelpShown) {
                isHelpPopupShown = true;
                setGamestate(29);
            } else {
                isHelpPopupShown = false;
            }

        }
    }

    // per-frame work for the current game state
    private void handleUpdate() {
        // Loaders run here once per frame in states 0, 23, 25, 27 and 34. Menu states call their
        // update methods, and play states drive the engine.
        switch (gamestate) {

            case 0: {
                loadTillMenu();
                break;
            }
            case 2: {
                // Nothing happens on the main menu while its loading overlay is up.
                if(!ShowMainMenuloading) {
                    // Arriving from the info popup (33): a pending daily reward is shown if the
                    // user is not new or has seen the tutorial help; otherwise state 2 is
                    // re-entered and the help popup may open. Re-entering from 2 is exempt from
                    // the overlay and records 2 as the previous state, so this branch does not run
                    // again.
                    if (getPrevious_state() == 33) {

                        boolean showHomeScreenPopup = true;

                        if (isNewManacalaUser) {

                            if(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown")!=null){
                                tutorialPopUpHelpShown = (Boolean)(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
                            }
                            showHomeScreenPopup = tutorialPopUpHelpShown;

                        }
                        if (rewardDay != -1 && showHomeScreenPopup) {
                            dailyRewards(rewardDay);
                        } else {
                            Constants.IS_MENU_SCREEN_FROM_BACK = false;
                           
                            setGamestate(2);

                            createHelpPopUp();

                        }

                    } else {
                        // From other states the day-1 reward is shown here to a new user who has
                        // already seen the tutorial help, provided neither MainMenu help screen is
                        // up.
                        if (rewardDay != -1 && rewardDay == 1) {
                            boolean showHomeScreenPopup = false;
                            
                            if (isNewManacalaUser) {

                                if(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown")!=null){
                                    tutorialPopUpHelpShown = (Boolean)(GlobalStorage.getInstance().getValue("tutorialPopUpHelpShown"));
                                }

                                showHomeScreenPopup = tutorialPopUpHelpShown;
                               
                            }
                            

                            if(!MainMenu.showOfflineHelp && !MainMenu.showOnlineHelp && showHomeScreenPopup) {
                                getInstance().dailyRewards(rewardDay);
                               
                            }

                        }
                    }
                }

                break;
            }

            case 5: {


                // hideNotify sets locked when the app is hidden, and the sound stays stopped until
                // showNotify clears it.
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                // Online, the engine is paused while the best-of-three score is shown.
                if (!Constants.SHOW_BEST_OF_THREE_SCORE || !Constants.IS_PLAYIN_ONLINE)
                    this.mancalaEngine.UpdateEngine();
                break;
            }
            case 7: {
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                break;
            }
            // Transient state: stops sound and moves straight to state 3.
            case 8: {
                SoundManager.getInstance().stopSound();
                this.setGamestate(3);
                break;
            }
            // The in-game menu pauses an offline engine, but an online game keeps updating behind
            // it.
            case 9: {
                if (Constants.IS_PLAYIN_ONLINE)
                    this.mancalaEngine.UpdateEngine();
                break;
            }
            case 10: {
                // Waits 30 frames on the turn banner, then moves to the next play state.
                waitSomeTime();
                if (sleepOver) {
                    showTurn.freeTurn = false;
                    showTurn.captured = false;
                    // The strategy tutorial goes to 16, the rules tutorial to 14, and a normal
                    // game to 5 after the turn arrow is placed.
                    if (MancalaEngine.isplayingSrategy) {
                        setGamestate(16);
                        sleepOver = false;
                    } else {
                        if (!mancalaEngine.isplayingRules) {
                            // When player 0 moves, the arrow x is SCREEN_WIDTH offline or on the
                            // host, and 0 on a non-host; when player 1 moves, the sides are
                            // swapped.
                            if (MancalaEngine.gs.CurrentPlayer == 0) {
                                turnShow = 0;
                                if(Constants.IS_PLAYIN_ONLINE){
                                    if(Constants.IS_NOT_HOST){
                                        mancalaEngine.setArrowX(0);
                                    }else {
                                        mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                    }
                                }else {
                                    mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                }

                            } else {
                                turnShow = 1;
                                if(Constants.IS_PLAYIN_ONLINE){
                                    if(Constants.IS_NOT_HOST){
                                        mancalaEngine.setArrowX((Constants.SCREEN_WIDTH));
                                    }else {
                                        mancalaEngine.setArrowX(0);
                                    }
                                }else {
                                    mancalaEngine.setArrowX(0);
                                }

                            }
                            // Online, the device vibrates when the turn passes to the local
                            // player: player 1 for a non-host, player 0 for the host.
                            if(Constants.IS_PLAYIN_ONLINE){
                                if(Constants.IS_NOT_HOST){
                                    if(MancalaEngine.gs.CurrentPlayer == 1){
                                        GameActivity.getInstance().vibrate();
                                    }
                                }else {
                                    if(MancalaEngine.gs.CurrentPlayer == 0){
                                        GameActivity.getInstance().vibrate();
                                    }
                                }
                            }
                            setGamestate(5);
                        } else {
                            setGamestate(14);
                        }
                        sleepOver = false;
                    }

                }
                if (!sleepOver) {
                    if (MancalaEngine.isplayingRules && MancalaEngine.isplayingSrategy) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                break;
            }
            // Transient state: loads the board and stone images, stops sound and moves to the
            // basics screen (7).
            case 11: {
                loadBasicsImages();
                SoundManager.getInstance().stopSound();
                this.setGamestate(7);
                break;
            }
            case 14: {

                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                this.mancalaEngine.UpdateEngine();
                break;
            }
            // Starts the rules tutorial: switches to 14, raises isplayingRules, then resets the
            // engine with that flag already set.
            case 15: {

                SoundManager.getInstance().stopSound();
                this.setGamestate(14);
                MancalaEngine.isplayingRules = true;
                this.mancalaEngine.resetEngine();
                break;
            }
            case 16: {
                if (MancalaCanvas.locked)
                    SoundManager.getInstance().stopSound();
                else
                    SoundManager.getInstance().playTitleTrack();
                this.mancalaEngine.UpdateEngine();
                break;
            }
            // Same as state 15, for the strategy tutorial, ending in state 16.
            case 17: {
                SoundManager.getInstance().stopSound();
                this.setGamestate(16);
                MancalaEngine.isplayingSrategy = true;
                this.mancalaEngine.resetEngine();
                break;
            }
            case 19: {
                ClubSelectionMenu.getInstance().update();
                break;
            }
            case 23: {
                ProfileMenu.getInstacne().loadProfileMenuContainer();
                break;
            }
            case 25: {
                BetMenu.getInstance().load();
                break;
            }
            case 27: {
                loadClubSelectionContainer();
                break;
            }
            case 34: {
                loadBoardSelectionContainer();
                break;
            }
            case 35: {
                BoardSelectionMenu.getInstance().update();
                break;
            }

        }
    }

    /**
     * Exposes the frame lock to callers outside this class.
     */
    public static Object getSyncObject() {
        return syncObject;
    }

    /**
     * Routes a press to the handler for the current state while holding the frame lock; an open
     * GenericPopUp takes the press instead.
     */
    @Override
    public void pointerPressed(int x, int y) {
        synchronized (syncObject) {

            if (GenericPopUp.getInstance().isCreated()) {
                GenericPopUp.getInstance().pointerPressed(x, y);
                return;
            }

            switch (gamestate) {
                case 2: {
                    if (!ShowMainMenuloading) {
                        MainMenu.getInstance().pointerPressed(x, y);
                    }
                    break;
                }
                case 4: {
                    dailyRewardsContainer.pointerPressed(x, y);
                    break;

                }
                // In play, PauseMenu sees the press before the engine.
                case 5: {
                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.handlePointerPressed(x, y);
                    break;
                }
                case 9: {
                    InGameMenu.getInstance().pointerPressed(x, y);
                    break;

                }
                case 12: {
                    // At the end of a tutorial the press goes to TutorialComplete, and the win
                    // menu gets nothing.
                    if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                        TutorialComplete.getInstance().pointerPressed(x, y);
                        return;
                    }
                    WinMenu.getInstance().pointerPressed(x, y);
                    break;

                }
                case 14: {

                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.pointerPressed(x, y);
                    break;
                }
                case 16: {
                    PauseMenu.getInstance().pointerPressed(x, y);
                    mancalaEngine.pointerPressed(x, y);
                    break;
                }
                // On the basics screen the next/back buttons, the Basics board and the pause menu
                // each see the press.
                case 7: {
                    NextbackMenu.getInstance().pointerPressed(x, y);
                    basics.handlePointerPressed(x, y);
                    PauseMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 21: {
                   FreeCoin.getInstance().pointerPressed(x, y);
                    break;

                }
                case 20: {

                    shopContainer.pointerPressed(x, y);
                    break;

                }
                case 33: {
                    InfoMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 35: {
                    BoardSelectionMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 28: {
                    PlayFirstMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 29: {
                    HelpFirstMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 19: {
                    ClubSelectionMenu.getInstance().pointerPressed(x, y);
                    break;
                }

                case 26: {

                    BetMenu.getInstance().pointerPressed(x, y);
                    break;
                }
                case 24: {
                    ProfileMenu.getInstacne().pointerPressed(x,y);
                    break;
                }
                case 31: {
                    AchievementMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 32: {
                    LeagueMenu.getInstance().pointerPressed(x,y);
                    break;
                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerPressed(x,y);
                    break;
                }

            }

        }

    }

    /**
     * Release routing mirrors pointerPressed, except that in play states the engine gets the
     * release before PauseMenu, and in state 7 Basics does not get it.
     */
    @Override
    public void pointerReleased(int x, int y) {
        synchronized (syncObject) {

            if (GenericPopUp.getInstance().isCreated()) {
                GenericPopUp.getInstance().pointerReleased(x, y);
                return;
            }

            switch (getGamestate()) {
                case 2: {
                    if (!ShowMainMenuloading) {
                        MainMenu.getInstance().pointerReleased(x, y);
                    }
                    break;
                }
                case 4: {
                    dailyRewardsContainer.pointerReleased(x, y);
                    break;

                }
                case 5: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);

                    break;
                }
                case 9: {
                    InGameMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 12: {
                    if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                        TutorialComplete.getInstance().pointerReleased(x, y);
                        return;
                    }
                    WinMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 14: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 16: {
                    mancalaEngine.pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 7: {
                    NextbackMenu.getInstance().pointerReleased(x, y);
                    PauseMenu.getInstance().pointerReleased(x, y);
                    break;

                }
                case 21: {
                    FreeCoin.getInstance().pointerReleased(x, y);
                    break;

                }
                case 20: {
                    shopContainer.pointerReleased(x, y);
                    break;
                }
                case 33: {
                    InfoMenu.getInstance().pointerReleased(x,y);
                    break;
                }

                case 35: {
                    BoardSelectionMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 28: {
                    PlayFirstMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 29:{
                    HelpFirstMenu.getInstance().pointerReleased(x, y);
                    break;
                }

                case 19: {

                    ClubSelectionMenu.getInstance().pointerReleased(x, y);
                    break;
                }

                case 26: {

                    BetMenu.getInstance().pointerReleased(x, y);
                    break;
                }
                case 24: {
                    ProfileMenu.getInstacne().pointerReleased(x,y);
                    break;
                }
                case 31: {
                    AchievementMenu.getInstance().pointerReleased(x,y);
                    break;
                }

                case 32: {
                    LeagueMenu.getInstance().pointerReleased(x,y);
                    break;
                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerReleased(x,y);
                    break;

                }

            }

        }

    }

    /**
     * Drag routing, run without taking the frame lock. Drags in state 6 go to the daily-rewards
     * container as in state 4, and drags in state 5 go to the engine.
     */
    @Override
    public void pointerDragged(int x, int y) {


        if (GenericPopUp.getInstance().isCreated()) {
            GenericPopUp.getInstance().pointerDragged(x, y);
            return;
        }
       

        switch (gamestate) {
            case 2: {
                if (!ShowMainMenuloading)
                    MainMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 4:
            case 6: {
                dailyRewardsContainer.pointerDragged(x, y);
                break;

            }
            case 5: {
                mancalaEngine.pointerDagged(x, y);
                break;

            }
            case 12: {
                if (MancalaEngine.isplayingBasics || MancalaEngine.isplayingRules || MancalaEngine.isplayingSrategy) {
                    TutorialComplete.getInstance().pointerDragged(x, y);
                    return;
                }
                WinMenu.getInstance().pointerDragged(x, y);
                break;

            }
            case 21: {
                FreeCoin.getInstance().pointerDragged(x, y);
                break;
            }

            case 20: {
                shopContainer.pointerDragged(x, y);
                break;
            }
            case 35: {
                BoardSelectionMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 28: {
                PlayFirstMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 29: {
                HelpFirstMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 19: {

                ClubSelectionMenu.getInstance().pointerDragged(x, y);
                break;
            }
            case 33:{
                InfoMenu.getInstance().pointerDragged(x,y);
                break;
            }
            case 26:
                BetMenu.getInstance().pointerDragged(x,y);
                break;
                case 24:{
                    ProfileMenu.getInstacne().pointerDragged(x,y);
                    break;
                }
                case 31:{
                    AchievementMenu.getInstance().pointerDragged(x,y);
                    break;
                }
                case 32:{
                    LeagueMenu.getInstance().pointerDragged(x,y);
                    break;

                }
                case 36:{
                    UserOldDatamenu.getInstance().pointerDragged(x,y);
                break;
                }
        }
    }

    /**
     * Saves FB_SHARE_COUNT as a 2-byte integer, the width loadTillMenu step 0 reads; errors are
     * ignored.
     */
    public void saveFbshareCount(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            com.garlevel.miniframework.Util.writeInt(bos, FB_SHARE_COUNT,2);
            Util.updateRecord(FB_SHARE_COUNT_RMS, bos.toByteArray());
        }catch (Exception e){

        }
    }

	// Loads the start-up resources in steps, one step per call.
	private void loadTillMenu() {
		// State 0 calls this once per frame. Steps 0, 1, 3, 4, 9, 10, 11, 25, 27 and 28 do work,
		// and other counter values pass as empty frames, so the menu is reached on the
		// twenty-ninth frame. The order matters: the font (step 3) must come before the containers
		// (step 9) and before Basics, ShowTurn and the engine (steps 10 and 11).
		switch (loadingCounter) {
		case 0:
			// A missing record starts the count at 0; a read failure is printed and leaves the
			// count unchanged.
			byte[] temp = Util.getRmsData(FB_SHARE_COUNT_RMS);

			if (temp != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(temp);
				try {
					FB_SHARE_COUNT = com.garlevel.miniframework.Util.readInt(bais,
							2);
					bais.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				FB_SHARE_COUNT = 0;
			}
			// Starts a user-initiated sign-in when the player is not signed in.
			if (!GameActivity.getInstance().isSignedIn()) {
				System.out.println("begin sign========= canvas");
				GameActivity.getInstance().beginUserInitiatedSignIn();
			}
			break;
		case 1:
			FlurryAnalyticsData.getInstance().loadRMS();
			RateUsMenu.getInstance().load();
			ChatDesigner.loadRms();
			Constants.VIDEO_ICON_IMAGE.loadImage();
			ProfileMenu.getInstacne().loadProfile();
			AvtarDesigner.loadAvtarRms();
			AvtarDesigner.loadAvtar(AvtarDesigner.getAvtarSelcted());
			StoneDesigner.loadStoneRms();
			StoneDesigner.loadStone(StoneDesigner.getStoneSelcted());	
			Constants.FACEBOOK_ICON.loadImage();
			ProfileMenu.loadFlag();
			AnimGroupHandler.loadUIAnimGrouphandler();
			AnimGroupHandler.loadUICollisions();
			Constants.SETTINGS_ICON_SETTINGS.loadImage();
			loadSettings();
			Constants.CHIP_COIN.loadImage();
			Constants.TROPHY.loadImage();
			Constants.DOWN_ARRO_IMG.loadImage();
			// A stored profile picture URL is downloaded in the background.
			if(ServerConstant.USER_PROFILE.getPicture_url()!=null){
				ImageDownloader.isFacebookPic=true;
				ImageDownloader.getInstance().generateNewTask().execute(ServerConstant.USER_PROFILE.getPicture_url());
			}
			if(GameActivity.getInstance().isSignedIn()){
				MancalaMidlet.getInstance().getGoogleProfileImage();
			}
			SoundManager.getInstance().initSounds(MancalaMidlet.getInstance().getBaseContext());
			Constants.INFO_IMAGE.loadImage();
			Constants.MENU_BG_IMAGE.loadImage();
			Constants.ACHIVEMENTS.loadImage();
			break;
		case 3:
			HallOfFame.getInstance().init();			

			// lres uses ARIAL_0.TTF; other directories use NotoSansUI-Bold.ttf.
			if (Resources.getResDirectory().equals("lres")) {
				FONT_NAME = "ARIAL_0.TTF";

			} else {
				FONT_NAME = "NotoSansUI-Bold.ttf";

			}
		
			
			Constants.FB_ICON_SETTINGS.loadImage();
			Constants.GOOGLE_ICON_SETTINGS.loadImage();
			Constants.FB_ICON_SETTINGS_MENU.loadImage();
			Constants.GOOGLE_ICON_SETTINGS_MENU.loadImage();
			Constants.CROSS_IMAGE.loadImage();
			Constants.SNOWQ_1 .loadImage();
			Constants.SNOWQ_2.loadImage();
			Constants.SNOWQ_3.loadImage();
			Constants.SNOWQ_4.loadImage();
			Constants.SNOWQ_5.loadImage();
			snowEffect=new SnowEffect();
			snowEffect.reset(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			GFONT_NOTO_SNSUI = new GFont(Constants.Font_Size_smallest, FONT_NAME, GameActivity.getInstance());
			// Maps four characters to inline icons: backquote to the chip coin, semicolon to
			// achievements, tilde to the video icon and hash to the trophy. Those four images are
			// loaded at step 1, before this step.
			GFONT_NOTO_SNSUI.setSpecialCharactorsInfo(new char[]{ '`', ';', '~','#'},
			    new Bitmap[]{
							GraphicsUtil.getResizedBitmap(Constants.CHIP_COIN.getImage(), Constants.CHIP_COIN.getImage().getWidth(), Constants.CHIP_COIN.getImage().getHeight())  ,
			    			Constants.ACHIVEMENTS.getImage() ,
			    			Constants.VIDEO_ICON_IMAGE.getImage(),
			    			Constants.TROPHY.getImage()
			    });
			

			break;
		case 4:
			ProfileMenu.getInstacne().setXPLevel();
			break;
		case 9:
			loadContainers();
			break;
		case 10:
			// Basics is built with the font created at step 3.
			basics = new Basics(GFONT_NOTO_SNSUI, "", "");
			break;
		case 11:

			// ShowTurn and the engine are also built with the step-3 font.
			showTurn = new ShowTurn( GFONT_NOTO_SNSUI, "", "");
			mancalaEngine = new MancalaEngine(4, GFONT_NOTO_SNSUI, "", "");
			break;
		case 25:
			
			// Requests the start ad when a connection is available.
			showStartAd();

			break;

		case 27:

			try {
				// Holds the thread running paint, and with it syncObject, for two seconds, so
				// presses and releases wait until it ends.
				Thread.sleep(2000);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			break;
		case 28:
			
			// The info popup is shown on the first launch that reaches this step; later launches
			// go straight to the main menu.
			Constants.IS_MENU_SCREEN_FROM_BACK = false;
			System.out.println("load startttttttttttttttt==========");
			 
			if (GlobalStorage.getInstance().getValue("InfoPopupShown") != null) {
				InfoPopupShown = (Boolean) GlobalStorage.getInstance().getValue("InfoPopupShown");
			}
			
			Analytics.getInstance();
			Analytics.GameStarted(Constants.SCREEN_WIDTH,Constants.SCREEN_HEIGHT);
				
				if (!InfoPopupShown) {
					InfoPopupShown = true;
					GlobalStorage.getInstance().addValue("InfoPopupShown",
							InfoPopupShown);
					// setGamestate zeroes loadingCounter, and the increment below leaves it at 1
					// in the new state.
					setGamestate(33);
				} else {
					setGamestate(2);
				}
			
			break;

		}

		loadingCounter++;
	}

	/**
	 * Posts the start ad request to the UI thread when there is an internet connection; the
	 * request is made if apponAds reports loaded.
	 */
	private void showStartAd(){
		final Runnable r = new Runnable() {
	          public void run() {
	        	  
	        	  if(MancalaMidlet.apponAds.isAdsLoaded())
	     			MancalaMidlet.apponAds.loadAd(0);
	        	  
	          }
	        };
	    GameActivity.getInstance();
		boolean isConnected = GameActivity.checkInternetConnection();
		if (isConnected) {
			GameActivity.getHandler().post(r);
		}
	}

	/**
	 * Sets up and loads the board and stone descriptors for the basics screen; an exception is
	 * swallowed.
	 */
	public void loadBasicsImages() {
		try {

			loadBoard();
			
		} catch (Exception e) {

		}
	}

	public void unloadbasics() {
		unloadingameResources();
	}

	/**
	 * Chooses stones and board for the coming game. Online and friend games read the board chosen
	 * for the online club; other games read the offline club's board. Ids 0 to 10 each set a
	 * background plus the dish, big-pit and empty-dish images, and board 9 uses ice variants.
	 * Example: board 9 loads MANCALA_BG_IMAGE_11 with the ice dish images. An id outside 0 to 10
	 * leaves those fields unchanged.
	 */
	private void loadBoard() {
		loadStone();
		int selctedBoard;
		if (Constants.IS_PLAYIN_ONLINE || Constants.IS_PLAYIN_WITH_FRIEND) {
			selctedBoard = ClubDesigner
					.getOnline_Club_Board_Seleted_Id(ClubDesigner.getOnlineClubSelected());
		} else {
			selctedBoard = ClubDesigner
					.getOffline_Club_Board_Seleted_Id(ClubDesigner
							.getOfflineClubSelected());
		}
		switch (selctedBoard) {
		case 0:

			Constants.MANCALA_BG_IMAGE_1.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_1);
			break;

		case 1:

			Constants.MANCALA_BG_IMAGE_8.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_8);
			break;
		case 2:

			Constants.MANCALA_BG_IMAGE_3.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_3);
			break;
		case 3:

			Constants.MANCALA_BG_IMAGE_9.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_9);
			break;
		case 4:

			Constants.MANCALA_BG_IMAGE_4.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_4);
			break;
		case 5:

			Constants.MANCALA_BG_IMAGE_6.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_6);
			break;
		case 6:

			Constants.MANCALA_BG_IMAGE_7.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_7);
			break;
		case 7:

			Constants.MANCALA_BG_IMAGE_2.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_2);
			break;
		case 8:

			Constants.MANCALA_BG_IMAGE_10.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_10);
			break;
		case 9:

			Constants.MANCALA_BG_IMAGE_11.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n-ice.png",
					(byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_ice.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("dish_ice.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_11);
			break;
		case 10:

			Constants.MANCALA_BG_IMAGE_12.loadImage();
			Constants.MANCALA_DISH = new ImageLoadInfo("mancala_dish-n6.png", (byte) 0);
			Constants.MANCALA_BIG = new ImageLoadInfo("mancala_big_1.png", (byte) 5);
			Constants.MANCALA_NO_DISH = new ImageLoadInfo("no_dish.png", (byte) 5);
			mancalaEngine.setBG_IMG(Constants.MANCALA_BG_IMAGE_12);
			break;
		}
	}

	/**
	 * The offline stone set equals the offline club's board id for boards 0 to 9; any other board
	 * id uses set 0. Example: board 10 gives stone set 0.
	 */
	public static int getOfflineStoneId() {
		switch (ClubDesigner
				.getOffline_Club_Board_Seleted_Id(ClubDesigner
						.getOfflineClubSelected())) {
		case 0:
			
			return 0;

		case 1:
			
			return 1;
		case 2:
			
			return 2;
		case 3:
			
			return 3;
		case 4:
			
			return 4;
		case 5:
			
			return 5;
		case 6:
			
			return 6;
		case 7:
			
			return 7;
		case 8:
			
			return 8;
		case 9:
			
			return 9;
		}
		return 0;
	}

	/**
	 * Points the eight stone image descriptors, plain and shadowed, at set stoneId (0 to 16).
	 * Another id assigns nothing, so the fields keep what they held, which is null after
	 * unloadingameResources. loadInGameResources loads them afterwards. In sets 1, 4, 5, 6 and 7
	 * the white and dark-blue stones share one image.
	 */
	public void loadStone() {
		// Offline games use the offline stone; online and friend games use the stone picked in the designer.
		int stoneId = !(Constants.IS_PLAYIN_ONLINE || Constants.IS_PLAYIN_WITH_FRIEND) ? getOfflineStoneId() : StoneDesigner.getStoneSelcted();
		
		switch (stoneId) {
		case 0:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("m1.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("m2.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("m3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("m4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("m1_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m2_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("m3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("m4_s.png", (byte) 0);
			break;
		case 1:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-4_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-4_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-4_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-4_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-4_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-4_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-4_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-4_3s.png", (byte) 0);
			break;
		case 2:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n2_a.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n2_b.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n2_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n2_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n2_a-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n2_b-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n2_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n2_d-s.png", (byte) 0);
			break;
		case 3:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("g1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("g2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("g3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("g4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("g1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("g2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("g3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("g4_s.png", (byte) 0);
			break;
		case 4:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-5_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-5_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-5_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-5_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-5_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-5_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-5_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-5_3s.png", (byte) 0);
			break;
		case 5:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-1_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-1_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-1_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-1_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-1_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-1_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-1_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-1_3s.png", (byte) 0);
			break;
		case 6:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-3_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-3_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-3_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-3_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-3_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-3_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-3_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-3_3s.png", (byte) 0);
			break;
		case 7:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("bsi-2_1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("bsi-2_2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("bsi-2_1.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("bsi-2_3.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-2_1s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-2_2s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("bsi-2_1s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("bsi-2_3s.png", (byte) 0);
			break;
        case 8:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("c1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("c2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("c3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("c4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("c1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("c2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("c3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("c4_s.png", (byte) 0);
			break;
        case 9:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("i1.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("i2.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("i3.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("i4.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("i1_s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("i2_s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("i3_s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("i4_s.png", (byte) 0);
			break;
        case 10:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n1_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n1_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n1_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n1_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n1_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n1_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n1_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n1_d-s.png", (byte) 0);
			break;
		case 11:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n3_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n3_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n3_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n3_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n3_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n3_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n3_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n3_d-s.png", (byte) 0);
			break;
		case 12:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n4_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n4_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n4_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n4_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n4_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n4_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n4_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n4_d-s.png", (byte) 0);
			break;
		case 13:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n5_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n5_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n5_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n5_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n5_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n5_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n5_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n5_d-s.png", (byte) 0);
			break;
		case 14:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n6_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n6_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n6_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n6_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n6_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n6_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n6_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n6_d-s.png", (byte) 0);
			break;
		case 15:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n7_a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n7_b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n7_c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n7_d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n7_a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW= new ImageLoadInfo("n7_b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n7_c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n7_d-s.png", (byte) 0);
			break;
		case 16:
			Constants.STONE_BLUE_DARK_IMAGE= new ImageLoadInfo("n8-a.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE= new ImageLoadInfo("n8-b.png", (byte) 0);
			Constants.STONE_RED_IMAGE = new ImageLoadInfo("n8-c.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE= new ImageLoadInfo("n8-d.png", (byte) 0);
			
			Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW= new ImageLoadInfo("n8-a-s.png", (byte) 0);
			Constants.STONE_WHITE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-b-s.png", (byte) 0);
			Constants.STONE_RED_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-c-s.png", (byte) 0);
			Constants.STONE_BLUE_IMAGE_WITH_SHADOW = new ImageLoadInfo("n8-d-s.png", (byte) 0);
			break;
		default:	
			break;
		}
	}

	/**
	 * Clears the board, stone and dish images loaded for a game and unloads the online or offline
	 * side menus. It then sets the descriptors to null so the next loadBoard creates fresh ones.
	 */
	public void unloadingameResources() {

		Constants.ARROW_FOR_TURN_SHOW.clear();
		Constants.MANCALA_BG_IMAGE_1.clear();
		Constants.MANCALA_BG_IMAGE_2.clear();
		Constants.MANCALA_BG_IMAGE_3.clear();
		Constants.MANCALA_BG_IMAGE_4.clear();
		Constants.MANCALA_BG_IMAGE_6.clear();
		Constants.MANCALA_BG_IMAGE_7.clear();
		Constants.MANCALA_BG_IMAGE_8.clear();
		Constants.MANCALA_BG_IMAGE_9.clear();
		Constants.MANCALA_BG_IMAGE_10.clear();
		Constants.MANCALA_BG_IMAGE_11.clear();
		Constants.MANCALA_BG_IMAGE_12.clear();
		// Online games unload chat, the opponent profile and the trophy images; offline games
		// unload the offline players menu.
		if (Constants.IS_PLAYIN_ONLINE) {
			ChatMenu.getInstance().unload();
			OppProfileMenu.getInstance().unload();
			ProfileMenu.getInstacne().unloadTrophyImages();
		} else {
			mancalaEngine.unloadOfflinePlayersMenu();
		}
		if(Constants.MANCALA_BIG!=null)
		Constants.MANCALA_BIG.clear();	
		if(Constants.MANCALA_DISH!=null)
		Constants.MANCALA_DISH.clear();
		if(Constants.MANCALA_NO_DISH!=null)
		Constants.MANCALA_NO_DISH.clear();
		if(Constants.SELECTED_RING_IMAGE!=null)
		Constants.SELECTED_RING_IMAGE.clear();	
		if(Constants.STONE_BLUE_DARK_IMAGE!=null)
		Constants.STONE_BLUE_DARK_IMAGE.clear();
		if(Constants.STONE_WHITE_IMAGE!=null)
		Constants.STONE_WHITE_IMAGE.clear();
		if(Constants.STONE_RED_IMAGE!=null)
		Constants.STONE_RED_IMAGE.clear();
		if(Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_IMAGE.clear();
		if(Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW.clear();
		if( Constants.STONE_WHITE_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_WHITE_IMAGE_WITH_SHADOW.clear();
		if(Constants.STONE_RED_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_RED_IMAGE_WITH_SHADOW.clear();
		if(Constants.STONE_BLUE_IMAGE_WITH_SHADOW!=null)
		Constants.STONE_BLUE_IMAGE_WITH_SHADOW.clear();
		if(Constants.MANCALA_NO_DISH!=null)
		Constants.MANCALA_NO_DISH.clear();
		Constants.MANCALA_BIG =null;
		Constants.MANCALA_DISH=null;
		Constants.MANCALA_NO_DISH=null;
		Constants.STONE_BLUE_DARK_IMAGE=null;
		Constants.STONE_WHITE_IMAGE=null;
		Constants.STONE_RED_IMAGE =null;
		Constants.STONE_BLUE_IMAGE=null;
		Constants.STONE_BLUE_DARK_IMAGE_WITH_SHADOW=null;
		Constants.STONE_WHITE_IMAGE_WITH_SHADOW=null;
		Constants.STONE_RED_IMAGE_WITH_SHADOW =null;
		Constants.STONE_BLUE_IMAGE_WITH_SHADOW =null;
		Constants.MANCALA_NO_DISH =null;
	}

	/**
	 * Runs when the app is hidden. Online, sound stops and locked is set; a game in state 5 or 9,
	 * or a bet screen with an opponent found, is left and reset to state 23, while a bet screen
	 * still searching deletes its room instead. Offline, open dialogs are closed and active play
	 * states move to the in-game menu.
	 */
	@Override
	public void hideNotify() {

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
				locked = true;
				// An open profile dialog in profile state 2 is dismissed.
				if(gamestate==24 && ProfileMenu.getInstacne().getState()==2 && ProfileMenu.getInstacne().getDialog() != null && ProfileMenu.getInstacne().getDialog().isShowing())
				{
					ProfileMenu.getInstacne().getDialog().dismiss();
				}

				// an online match is left when the app goes to the background
				if (getGamestate() == 5
						|| getGamestate() == 9
						|| (getGamestate() == 26 && Constants.oppName != null)) {

					if (ServerConstant.isConnectWithApp42) {
						AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(
								MancalaCanvas.getInstance().getRoomIdToJoin());
					} else {
						MultiplayerHandler.getInstance().disconnectClient(3);
					}

					MancalaCanvas.getInstance().setGamestate(23);
					MancalaCanvas.getInstance().unloadingameResources();

					BetMenu.getInstance().unload();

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
					// With no opponent yet, the search is abandoned, the room is deleted when
					// App42 is in use, and the search state is cleared.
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
				// An open settings dialog is saved before it is dismissed.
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

				// An open friend-code dialog is dropped, the engine stops listening, and the
				// profile screen (24) returns.
				if (alertDialog != null) {
					editDialogShown = false;
					alertDialog.dismiss();
					alertDialog = null;
					getInstance().getMancalaEngine().removeListener();
					setGamestate(24);

				}
				if (getGamestate() == 3) {
					if (!SoundManager.getInstance().isSoundOff()) {
						SoundManager.getInstance().stopSound();
						SoundManager.getInstance().stopTitleTrack();
					}
					Constants.IS_PLAYIN_ONLINE = false;

					return;
				}

				// The splash (0) and tap-to-continue (1) states are left as they are.
				if (getGamestate() != 0 && getGamestate() != 1) {
					// Offline play and tutorial states move to the in-game menu (9), where an
					// offline engine does not update.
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

			// Sound preferences are saved at the end of both the online and offline paths.
			SoundManager.getInstance().saveSoundRms();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs when the app is visible again. It clears locked, shows banners and restarts the title
	 * track on the menu-like states listed, and hides banners elsewhere. The title track also
	 * restarts on the selection, shop, free-coin and profile screens.
	 */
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

	/**
	 * Prepares the images for a game. loadBoard and loadStone assign the descriptors, and the
	 * loadImage calls below depend on them. Arriving from state 8 moves on to state 3.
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
		// These loads run after the online or offline side menu is loaded.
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

	/**
	 * One frame under the frame lock: the logic update, then drawing, then the reward-ad effect on
	 * top. An exception is printed and ends the frame, and the next paint tries again.
	 */
	@Override
	public void paint(Canvas canvas) {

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

	public boolean isJoined() {
		return joined;
	}

	/**
	 * Works in two phases, split by joined. Before joining, a room holding exactly one user gives
	 * the opponent's name, and a room with at most one user is joined; a failed lookup that
	 * carries a room id leaves that room and resets to state 23. After joining, the game object is
	 * read or created on the UI handler.
	 */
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
					// The room name and id are kept before joining; onGetLiveUserInfoDone later
					// compares the name with newGameName.
					Constants.roomName = arg0.getData().getName();
					roomIdToJoin = arg0.getData().getId();
					timeCheck = System.currentTimeMillis();
					AsyncApp42ServiceApi.getMyWarpClient().joinRoom(
							roomIdToJoin);
				}
			} else 
			{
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
			MancalaMidlet.getHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						String customData = arg0.getCustomData();
						System.out
								.println("APP42: onGetLiveRoomInfoDone customData: "
										+ customData);
						// Empty room data means no game object exists yet. A new one is built for
						// the local user and saved both as custom room data and as room
						// properties.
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

	/**
	 * Called after createRoom. On success the new room id is kept and live room info is requested,
	 * which leads onGetLiveRoomInfoDone to join the room. On failure online mode is switched off
	 * and the engine stops listening.
	 */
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

	/**
	 * On a successful join the local profile is published as custom user data: 14 fields joined by
	 * ":;:". onGetLiveUserInfoDone reads them back by position, so the order must match on both
	 * sides. The room owner becomes host; otherwise IS_NOT_HOST is set. The room is then
	 * subscribed.
	 */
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

			// joined switches onGetLiveRoomInfoDone to its game-object phase.
			joined = true;
			roomIdToJoin = event.getData().getId();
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

	/**
	 * On success a non-host asks for the opponent's user data, and both sides request live room
	 * info, now handled in the joined phase. On failure the subscribe is retried with no limit.
	 */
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

    /**
     * Parses the opponent's published data, split on ":;:". Results 0 and 8 are accepted; other
     * results are retried until the thirtieth failure abandons the search. Fields past the sixth
     * are optional by length. After parsing, the entry fee is taken, matches played goes up by one
     * and is saved, and the bet menu is told the search is complete.
     */
    @Override
    public void onGetLiveUserInfoDone(LiveUserInfoEvent event) {
        System.out.println("APP42: onGetLiveUserInfoDone===================  ");
        System.out.println("Custome data3: "+event.getCustomData());
        if (event.getResult() == 0 || event.getResult() == 8) {
            String[] params = null;
            String opponentUserName = null;
            // Random-room branch: an empty name means the data is not published yet, so it is
            // requested again.
            if (Constants.roomName != null && Constants.roomName.equals(newGameName)) {
                params = event.getCustomData().split(":;:");
                if (params[0].equals("")) {
                    AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(opponentName);
                } else {
                    if (params[0].equalsIgnoreCase("Name")) {
                        params[0] = "Anonymous";
                    }
                    opponentUserName = params[0];
                    if (opponentUserName.equals("")) {
                        opponentUserName = "Anonymous";
                    }

                    int flagId;
                    int matchWon;
                    int matchPlayed;
                    String opponentPicUrl;
                    byte[] hallOfFameByteRep = null;
                    int oppAvtar = 0;
                    int xp = 0;
                    int league = 0;
                    int coins = 0;

                   if(params.length > 1){
                       flagId = Integer.parseInt(params[1]);
                       matchWon = Integer.parseInt(params[2]);
                       matchPlayed = Integer.parseInt(params[3]);
                       opponentPicUrl = params[4];
                       Constants.Opp_BUIlD_VERSION = Double.parseDouble(params[5]);
                       int origunalWon = matchWon;

                       // Displayed won count: played - 3 when the won count is below played,
                       // otherwise played; the raw value is kept as origunalWon. Example: 12 won
                       // out of 20 played gives 17.
                       if (matchWon < matchPlayed) {
                           matchWon = matchPlayed - 3;
                       } else {
                           matchWon = matchPlayed;
                       }

                       // Fields 6 to 13 are read when present: rematch turn change, processing
                       // support, avatar, Base64 compressed hall-of-fame bytes, XP, leagues won,
                       // coins and level, with level defaulting to 1. Without field 9 the
                       // opponent's build version is set to OLD_USER_VERSION.
                       if (params.length > 6) {
                           Constants.opponent_Rematch_Turn_Change = Boolean.parseBoolean(params[6]);
                       }
                       if (params.length > 7) {
                           Constants.isOpponentProcessingSupported = Boolean.parseBoolean(params[7]);
                       }
                       //AvatarID
                       if (params.length > 8) {
                           int avatarID = Integer.parseInt(params[8]);
                           oppAvtar = avatarID;
                       }
                       if (params.length > 9) {
                           try {
                               Log.v("ONLINE", "Hall of Fame String received  : "+params[9]);
                               hallOfFameByteRep = CompressionUtils.decompress(Base64.decode(params[9]));
                           } catch (Exception e) {
                               e.printStackTrace();
                           }
                       } else {
                           Constants.Opp_BUIlD_VERSION = Constants.OLD_USER_VERSION;
                       }
                       if (params.length > 10) {
                           xp = Integer.parseInt(params[10]);
                       }
                       if (params.length > 11) {
                           league = Integer.parseInt(params[11]);
                       }
                       if(params.length > 12) {
                           coins = Integer.parseInt(params[12]);
                       }
                       int levelNumber = 1;
                       if(params.length >13){
                             levelNumber = Integer.parseInt(params[13]);
                       }

                       // setOppDetails receives both the raw and the displayed won counts; the
                       // opponent's avatar and profile load after it.
                       Constants.setOppDetails(opponentUserName, flagId, origunalWon, matchWon, opponentPicUrl, oppAvtar, hallOfFameByteRep, xp, levelNumber, league,coins);
                       ProfileMenu.getInstacne().loadTrophyImages();
                       Log.v("ONLINE", "AvtarLOading "+Constants.oppAvtarID);
                       AvtarDesigner.loadAvtar(Constants.oppAvtarID);
                       OppProfileMenu.getInstance().load();
                   }

                    takeEntryFee();

                    ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
                    ProfileMenu.getInstacne().saveProfile();

                    ChatMenu.getInstance().setPlayerNames();
                    BetMenu.getInstance().onSearchComplete();
                }
            } else {
                // Friend-room branch: the same parse without the empty-name retry or the
                // OLD_USER_VERSION fallback, with the entry fee taken inline by the same rule as
                // takeEntryFee.
                params = event.getCustomData().split(":;:");
                if (params[0].equalsIgnoreCase("Name")) {
                    params[0] = "Anonymous";
                }
                opponentUserName = params[0];
                if (opponentUserName.equals("")) {
                    opponentUserName = "Anonymous";
                }

                int flagId;
                int matchWon;
                int matchPlayed;
                String opponentPicUrl;
                byte[] hallOfFameByteRep = null;
                int xp = 0;
                int league = 0;
                int oppAvtar = 0;
                int coins = 0;


                if(params.length > 1){
                    flagId = Integer.parseInt(params[1]);
                    int origunalWon = Integer.parseInt(params[2]);
                    matchWon = origunalWon;
                    matchPlayed = Integer.parseInt(params[3]);
                    opponentPicUrl = params[4];
                    Constants.Opp_BUIlD_VERSION = Double.parseDouble(params[5]);
                    if (matchWon < matchPlayed) {
                        matchWon = matchPlayed - 3;
                    } else {
                        matchWon = matchPlayed;
                    }

                    if (params.length > 6) {
                        Constants.opponent_Rematch_Turn_Change = Boolean.parseBoolean(params[6]);
                    }
                    if (params.length > 7) {
                        Constants.isOpponentProcessingSupported = Boolean.parseBoolean(params[7]);
                    }
                    //Avatar
                    if (params.length > 8) {
                        int avatarID = Integer.parseInt(params[8]);
                        oppAvtar = avatarID;
                    }
                    if (params.length > 9) {
                        try {
                            Log.v("ONLINE", "Hall of Fame String received  : "+params[9]);
                            hallOfFameByteRep = CompressionUtils.decompress(Base64.decode(params[9]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (params.length > 10) {
                        xp = Integer.parseInt(params[10]);
                    }
                    if (params.length > 11) {
                        league = Integer.parseInt(params[11]);
                    }
                    if(params.length > 12) {
                        coins = Integer.parseInt(params[12]);
                    }
                    int levelNumber = 1;
                    if(params.length >13){
                        levelNumber = Integer.parseInt(params[13]);
                    }
                    Constants.setOppDetails(opponentUserName, flagId, origunalWon, matchWon, opponentPicUrl, oppAvtar, hallOfFameByteRep, xp, levelNumber, league,coins);
                    ProfileMenu.getInstacne().loadTrophyImages();
                    Log.v("ONLINE", "AvtarLOading "+Constants.oppAvtarID);
                    AvtarDesigner.loadAvtar(Constants.oppAvtarID);
                    OppProfileMenu.getInstance().load();
                }


                if (!Constants.IS_PLAYIN_WITH_FRIEND) {
                    if (Constants.IS_PLAYIN_LEAGUE) {
                        Coins.getInstance().subFormCount(LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()));
                    } else {
                        Coins.getInstance().subFormCount(ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()]);
                    }

                }

                ProfileMenu.setNumberOfMatchesPlayed(ProfileMenu.getNumberOfMatchesPlayed() + 1);
                ProfileMenu.getInstacne().saveProfile();
                ChatMenu.getInstance().setPlayerNames();
                BetMenu.getInstance().onSearchComplete();
            }

        } else {
            // Failed replies are retried. At the thirtieth the search is abandoned: the room is
            // deleted or the client disconnected, and the state resets to 23.
            gettingUserInfoCounter++;

            if (gettingUserInfoCounter < maxGettingUserInfoCounter) {
                AsyncApp42ServiceApi.getMyWarpClient().getLiveUserInfo(opponentName);

            } else {
                gettingUserInfoCounter = 0;
                SoundManager.getInstance().stopSound();
                SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
                setGamestate(23);
                if (ServerConstant.isConnectWithApp42) {
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
                } else {
                    MultiplayerHandler.getInstance().disconnectClient(5);
                }

                MancalaCanvas.getInstance().unloadingameResources();
                BetMenu.getInstance().unload();
                MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
                MancalaCanvas.getInstance().mancalaEngine.gameWin = false;
                MancalaCanvas.getInstance().mancalaEngine.uimove.gameEnd = false;
                Constants.IS_NOT_HOST = false;
                mancalaEngine.isplayingSrategy = false;
                mancalaEngine.isplayingRules = false;
                mancalaEngine.isplayingBasics = false;
                Constants.resetOpponentDetails();

                chipsVecror.removeAllElements();
                searchDone = false;
            }
        }
    }

    /**
     * Stores the number of online user names; errors are printed.
     */
    @Override
    public void onGetOnlineUsersDone(AllUsersEvent event) {
        try {
            if (event.getUserNames() != null) {
                onlineUser = event.getUserNames().length;
            }
            System.out.println("Online User: "+onlineUser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * When publishing user data fails, the same 14-field string is rebuilt and sent again, with no
     * retry limit.
     */
    @Override
    public void onSetCustomUserDataDone(LiveUserInfoEvent liveEvent) {
        if (liveEvent.getResult() != 0) {
            String customData = ProfileMenu.Username + ":;:" + ProfileMenu.FLAG_ID + ":;:" + ProfileMenu.numberOfMatchesPlayed + ":;:"
                    + ProfileMenu.numberOfMatchesWon + ":;:" + ProfileMenu.picUrl + ":;:" + GameActivity.version + ":;:"
                    + Constants.ONLINE_REMATCH_TURN_CHANGE + ":;:" + Constants.supportProcessing + ":;:" + AvtarDesigner.getAvtarSelcted() + ":;:" + HallOfFame.getInstance().getByteData() + ":;:" + ProfileMenu.getInstacne().getCurrentXp() + ":;:"
                    + ProfileMenu.getInstacne().getLeaguesWon() + ":;:" + Coins.getInstance().getWinCoinCount()+":;:"+ProfileMenu.getInstacne().getXpLevel();
            System.out.println("Custome Data2: "+customData);
            AsyncApp42ServiceApi.getMyWarpClient().setCustomUserData(GameActivity.userName, customData);
        }

    }

    /**
     * Matchmaking reply from getRoomInRange. With no rooms the local player hosts, with player 1
     * interactive and player 2 online, and a two-user room is created, named by the friend code or
     * newGameName. Otherwise a room with the wanted name is looked for; if one is found the local
     * player becomes non-host and requests its live info, and if none matches a room is created as
     * host.
     */
    @Override
    public void onGetMatchedRoomsDone(MatchedRoomsEvent event) {
        if (event.getResult() == 0) {
            boolean isJOining = true;
            RoomData[] roomData = event.getRoomsData();
            if (roomData == null || roomData.length == 0) {
                Constants.IS_NOT_HOST = false;
                mancalaEngine.setPlayer1("interactive");
                mancalaEngine.setPlayer2("online");
                userName = Constants.GameUserName;
                if (OnlineWithFriend) {
                    // Without a friend code no room is created.
                    if (Constants.UserInputRoomName != null) {
                        timeCheck = System.currentTimeMillis();
                        AsyncApp42ServiceApi.getMyWarpClient().createRoom(Constants.UserInputRoomName, GameActivity.userName, 2, null);
                    }
                } else {

                    timeCheck = System.currentTimeMillis();
                    AsyncApp42ServiceApi.getMyWarpClient().createRoom(newGameName, GameActivity.userName, 2, null);
                }

            } else {
                if (OnlineWithFriend) {
                    // The first room whose name matches the friend code is used.
                    for (int i = 0; i < roomData.length; i++) {
                        if (roomData[i].getName().equals(Constants.UserInputRoomName)) {
                            Constants.IS_NOT_HOST = true;
                            mancalaEngine.setPlayer1("online");
                            mancalaEngine.setPlayer2("interactive");
                            isJOining = false;
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(roomData[i].getId());
                            break;
                        }
                    }
                    if (isJOining) {
                        Constants.IS_NOT_HOST = false;
                        mancalaEngine.setPlayer1("interactive");
                        mancalaEngine.setPlayer2("online");
                        userName = Constants.GameUserName;
                        if (Constants.UserInputRoomName != null) {
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().createRoom(Constants.UserInputRoomName, GameActivity.userName, 2, null);
                        }
                    }
                } else {
                    for (int i = 0; i < roomData.length; i++) {
                        if (roomData[i].getName().equals(newGameName)) {
                            Constants.IS_NOT_HOST = true;
                            mancalaEngine.setPlayer1("online");
                            mancalaEngine.setPlayer2("interactive");
                            isJOining = false;
                            timeCheck = System.currentTimeMillis();
                            AsyncApp42ServiceApi.getMyWarpClient().getLiveRoomInfo(roomData[i].getId());
                            break;
                        }
                    }
                    if (isJOining) {
                        Constants.IS_NOT_HOST = false;
                        mancalaEngine.setPlayer1("interactive");
                        mancalaEngine.setPlayer2("online");
                        userName = Constants.GameUserName;
                        timeCheck = System.currentTimeMillis();
                        AsyncApp42ServiceApi.getMyWarpClient().createRoom(newGameName, GameActivity.userName, 2, null);
                    }
                }
            }
        }
    }

    /**
     * When signed in, submits the matches-won count to the leaderboard and opens it; errors are
     * ignored.
     */
    public void showLeaderBoard(){

        try{
            if(GameActivity.getInstance().isSignedIn()) {
                Games.Leaderboards.submitScore(GameActivity.getInstance().getApiClient(), AdsConstants.LEADER_BOARD_GAME_WON_ID, ProfileMenu.numberOfMatchesWon);
                showLeaderBoard = false;
                GameActivity.getInstance().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(GameActivity.getInstance().getApiClient(), AdsConstants.LEADER_BOARD_GAME_WON_ID), 0);
            }
        }catch(Exception e){

        }

    }

    /**
     * Starts online matchmaking. It registers this canvas and the engine as App42 listeners,
     * clears search, opponent, dialog and chip state, and asks for rooms holding exactly one user;
     * the reply arrives in onGetMatchedRoomsDone. IS_PLAYIN_ONLINE is set at the end.
     */
    public void start() {

        if (ServerConstant.isConnectWithApp42) {
            AsyncApp42ServiceApi.getMyWarpClient().addZoneRequestListener(this);
            AsyncApp42ServiceApi.getMyWarpClient().addRoomRequestListener(this);
            AsyncApp42ServiceApi.getMyWarpClient().addNotificationListener(mancalaEngine);
        }

        searchDone = false;
        Constants.resetOpponentDetails();
        joined = false;
        BetMenu.getInstance().setCounter(0);
        connectWithServer = false;
        userName = GameActivity.userName;
        searchDone = false;
        mancalaEngine.alertDialogForTimeOut = null;
        mancalaEngine.alertDialogForUserLeft = null;
        mancalaEngine.timeOut = false;

        Constants.chatRecieved = false;

        if (!chipsVecror.isEmpty()) {
            chipsVecror.removeAllElements();
        }

        bringBetBoxToCenter = false;

        timeCheck = System.currentTimeMillis();
        if (ServerConstant.isConnectWithApp42) {
            AsyncApp42ServiceApi.getMyWarpClient().getRoomInRange(1, 1);
        }
        Constants.IS_PLAYIN_ONLINE = true;

    }

    /**
     * Same resets as start, but the listeners are registered unconditionally and no rooms are
     * requested.
     */
    public void resetBetMenuParameter() {
        AsyncApp42ServiceApi.getMyWarpClient().addZoneRequestListener(this);
        AsyncApp42ServiceApi.getMyWarpClient().addRoomRequestListener(this);
        AsyncApp42ServiceApi.getMyWarpClient().addNotificationListener(mancalaEngine);
        searchDone = false;
        Constants.resetOpponentDetails();
        joined = false;
        BetMenu.getInstance().setCounter(0);
        connectWithServer = false;
        userName = GameActivity.userName;
        searchDone = false;
        mancalaEngine.alertDialogForTimeOut = null;
        mancalaEngine.alertDialogForUserLeft = null;
        mancalaEngine.timeOut = false;

        Constants.chatRecieved = false;

        if (!chipsVecror.isEmpty()) {
            chipsVecror.removeAllElements();
        }

        bringBetBoxToCenter = false;

        timeCheck = System.currentTimeMillis();
        Constants.IS_PLAYIN_ONLINE = true;
    }

    /**
     * With internet, schedules matchmaking 100 ms later on the UI handler; the connection listener
     * is removed and added again so it is registered once. Without internet, a dialog offers OK or
     * Back, and both run onlinematchupdismiss.
     */
    public void callOnlineMatchUP() {
        if (GameActivity.getInstance().checkInternetConnection()) {
            connectWithServer = true;
            if (ServerConstant.isConnectWithApp42) {
                AsyncApp42ServiceApi.getMyWarpClient().removeConnectionRequestListener(GameActivity.getInstance());
                AsyncApp42ServiceApi.getMyWarpClient().addConnectionRequestListener(GameActivity.getInstance());

            }

            try {

                GameActivity.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        if (ServerConstant.isConnectWithApp42) {
                            // already connected: start matchmaking, otherwise connect first
                            if (AsyncApp42ServiceApi.getMyWarpClient().getConnectionState() == 0) {
                                start();
                            } else {
                                AsyncApp42ServiceApi.getMyWarpClient().connectWithUserName(GameActivity.userName);
                            }
                        } else {
                            start();
                            // Without App42, the MultiplayerHandler path is used after the same
                            // resets.
                            MultiplayerHandler.getInstance().setMultiplayer_mode(true);
                            MultiplayerHandler.isGameDisconnected = false;
                            Constants.isPlayingOnline = true;
                            MultiplayerHandler.getInstance().reset();
                            MultiplayerHandler.getInstance().init();
                        }
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            GameActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
                    dialog.setTitle("Check your Internet Connection");

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                dialog.dismiss();
                                onlinematchupdismiss();
                                return true;
                            }
                            return false;
                        }
                    });
                    dialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            onlinematchupdismiss();
                        }

                    });
                    dialog.show();
                }
            });
        }

    }

    public int getPrevious_state() {
        return previous_state;
    }

    public void setPrevious_state(int previous_state) {
        this.previous_state = previous_state;
    }

    /**
     * Abandons a search: returns to state 23, removes the room or disconnects, unloads game
     * resources and the bet menu, and clears move, win, host, tutorial, opponent and chip state.
     */
    public void onlinematchupdismiss()
    {
        setGamestate(23);
        if (ServerConstant.isConnectWithApp42) {
            MancalaCanvas.getInstance().getMancalaEngine()
                    .removeListener();
            try{
                AsyncApp42ServiceApi.getMyWarpClient().deleteRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
            }catch(Exception e){

            }
        } else {
            MultiplayerHandler.getInstance().disconnectClient(6);
        }
        MancalaCanvas.getInstance().unloadingameResources();
        BetMenu.getInstance().unload();
        MancalaCanvas.getInstance().mancalaEngine.uimove.resetAll();
        MancalaCanvas.getInstance().mancalaEngine.gameWin = false;
        MancalaCanvas.getInstance().mancalaEngine.uimove.gameEnd = false;
        Constants.IS_NOT_HOST = false;
        mancalaEngine.isplayingSrategy = false;
        mancalaEngine.isplayingRules = false;
        mancalaEngine.isplayingBasics = false;
        Constants.resetOpponentDetails();
        chipsVecror.removeAllElements();

    }

    /**
     * Builds the not-enough-chips dialog without showing it. Shop and Back open the store (20),
     * and Home returns to the main menu.
     */
    public static AlertDialog createAndShowNotEnoughAlphaDialog() {
        return new AlertDialog.Builder(MancalaMidlet.getInstance())
                .setTitle("Not enough chips!")
                .setMessage("Earn chips from offline match or buy chips from shop.")
                .setCancelable(true)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            arg0.dismiss();
                            MancalaCanvas.getInstance().setGamestate(20);
                            return true;
                        }
                        return false;
                    }
                })
                .setNegativeButton("Shop", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int whichButton) {
                        MancalaCanvas.getInstance().setGamestate(20);
                    }
                }).setPositiveButton("Home", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // From the profile screen, Home unloads it. Otherwise game resources are
                        // freed, an online game is left, and the match, online and tutorial flags
                        // are cleared.
                        if (MancalaCanvas.getGamestate() == 24) {
                            MancalaCanvas.getInstance().getProfileMenu().unloadProfileMenu();
                            MancalaCanvas.getInstance().setGamestate(2);
                        } else {
                            MancalaCanvas.getInstance().unloadingameResources();
                            if (MancalaEngine.isplayingSrategy || MancalaEngine.isplayingRules || MancalaEngine.isplayingBasics) {
                                MancalaCanvas.getInstance().setGamestate(2);
                            }
                            if ((Constants.IS_PLAYIN_ONLINE)) {
                                if (ServerConstant.isConnectWithApp42) {
                                    AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().roomIdToJoin);
                                } else {
                                    MultiplayerHandler.getInstance().disconnectClient(7);
                                }
                                Constants.resetOpponentDetails();
                                BetMenu.getInstance().unload();
                            }
                            MancalaCanvas.getInstance().setGamestate(2);
                            MancalaEngine.uimove.resetAll();
                            MancalaEngine.gameWin = false;
                            UIMove.gameEnd = false;
                            MancalaCanvas.OnlineWithFriend = false;
                            MancalaCanvas.OnlineWithRadom = false;
                            Constants.IS_PLAYIN_ONLINE = false;
                            Constants.IS_NOT_HOST = false;
                            MancalaEngine.isplayingSrategy = false;
                            MancalaEngine.isplayingRules = false;
                            MancalaEngine.isplayingBasics = false;
                        }
                    }
                }).create();

    }

    /**
     * Asks for a friend code that both devices enter. A blank entry shows a toast and returns to
     * the profile screen (24). Otherwise "newVersion" is appended, the trimmed name becomes
     * UserInputRoomName for matchmaking, and the bet screen loads (25). Example: "abc" becomes
     * "abcnewVersion".
     */
    public void showDialogBox() {
        TextView textView = new TextView(GameActivity.getInstance());
        textView.setText("Both devices should enter the same text");

        new View(GameActivity.getInstance());

        LinearLayout linearLayout = new LinearLayout(GameActivity.getInstance());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final EditText promptsView = new EditText(GameActivity.getInstance());

        linearLayout.addView(textView);
        linearLayout.addView(promptsView);

        AlertDialog.Builder alert = new AlertDialog.Builder(
                GameActivity.getInstance());

        alert.setView(linearLayout);
        alert.setCancelable(true);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                String roomId_2 = promptsView.getText().toString();
                if ((roomId_2.trim() == null) || roomId_2.trim().length() == 0) {
                    ((InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                    Toast.makeText(MancalaMidlet.getInstance(), "Please Enter Code", Toast.LENGTH_LONG).show();
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    dialog.cancel();
                    setGamestate(24);

                } else {
                    String roomId = roomId_2 + "newVersion";

                    Constants.UserInputRoomName = roomId.trim();
                    MultiplayerHandler.getInstance().setFriendsRoomName(Constants.UserInputRoomName);
                    editDialogShown = false;
                    MultiplayerHandler.isPlayWithFirend = true;
                    ProfileMenu.getInstacne().unloadProfileMenu();
                    getInstance().setGamestate(25);
                    ((InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
                    promptsView.setText("");
                    dialog.dismiss();
                }
            }
        }).setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg1) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                    arg0.dismiss();
                    setGamestate(24);
                    return true;
                }
                return false;
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                setGamestate(24);
                MancalaCanvas.getInstance().getMancalaEngine().removeListener();
                dialog.cancel();
            }
        });

        // The dialog object is created on the first call and reused on later ones.
        if (alertDialog == null) {
            alertDialog = alert.create();
        }

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Builds the daily bonus screen from rewardMenu.menuex, laid out for 1280x800 and scaled to
     * the screen, with its animation group ported like StarsGroup. Control 4 is the title and
     * control 14 the info line. Pressing control 16 (event 4) plays a rewarded video for double
     * the bonus, or says none is available. An exception is printed and leaves the container
     * unset.
     */
    public void loadDailyRewardsContainer() {
        ResourceManager.getInstance().setFontResource(0, GFONT_NOTO_SNSUI);
        ResourceManager.getInstance().setFontResource(1, GFONT_NOTO_SNSUI);
        CornersPNGBox ccb = new CornersPNGBox(Constants.CORNER_1.getImage(),
                Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
                Constants.CORNER_4.getImage());
        ResourceManager.getInstance().setPNGBoxResource(0, ccb);
        try {
            dailyRewardsGroup = ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/ui_dailyBonus.clips", GameActivity.getInstance()));
            ImagePack imagePack = new ImagePack();
            imagePack.load(GTantra.getFileByteData("/ui_dailyBonus.modules", GameActivity.getInstance()), (int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
            dailyRewardsGroup.setImagePack(imagePack);
            dailyRewardsGroup.port((int) (ImagePack.perY - 100), (int) (ImagePack.perY - 100));
            dailyRewardsContainer = com.garlevel.miniframework.Util.loadContainer(GTantra.getFileByteData("/rewardMenu.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

            com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 1).setPaintShaddow(true);

            TextControl title = (TextControl) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 4);
            title.setPallate(5);
            title.setSelectionPallate(5);
            title.setText("Daily Bonus");

            TextControl dailyInfo = (TextControl) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 14);
            dailyInfo.setPallate(31);
            dailyInfo.setSelectionPallate(31);
            dailyInfo.setText("Congratulations!! Come Daily & Earn better reward");

            com.garlevel.miniframework.Util.reallignContainer(dailyRewardsContainer);
            dailyRewardsContainer.setEventManager(new EventManager() {

                @Override
                public void event(Event event) {
                    if (event.getEventId() == 4) {
                        int soutId = event.getSource().getId();
                        // Watching a video doubles the daily bonus
                        if (soutId == 16) {
                            if (RewardedVideoAd.getInstance().isRewardedVideoAdAvailable()) {
                                // The bonus amount is taken before the video starts, so
                                // rewardCoins pays twice this day's amount.
                                isForDialyBonus = true;
                                dialyBonusAmount = getReward(rewardDay);
                                RewardedVideoAd.getInstance().setListener(MancalaCanvas.getInstance());
                                RewardedVideoAd.getInstance().showRewardedAd();
                            } else {
                                GameActivity.getHandler().post(new Runnable() {

                                    @Override
                                    public void run() {
                                        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                                .create();
                                        alertDialog.setTitle("Not Available");
                                        alertDialog.setMessage("Sorry! No videos available this time. Please come back later.");

                                        alertDialog.setCancelable(true);
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                            @Override
                                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                                 KeyEvent arg1) {
                                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                                    alertDialog.dismiss();
                                                    return true;
                                                }
                                                return false;
                                            }
                                        });
                                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the daily bonus on the control for the given day. Days 1 to 5 use controls 5 to 9 and
     * other values use control 10; the control is highlighted and scrolled into view in list 12.
     * Example: day 3 selects control 7. A value of -1 goes straight to the main menu. The previous
     * state is then set to 4.
     */
    public void dailyRewards(int type) {
        if (type == -1) {
            Constants.IS_MENU_SCREEN_FROM_BACK = false;
            setGamestate(2);
        } else if (type == 1) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 5));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 2) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 6));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 3) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 7));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 4) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 8));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else if (type == 5) {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 9));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        } else {
            Rewards object = ((Rewards) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 10));
            object.setShowEffect(true);
            com.garlevel.miniframework.Util.selectControl(object);
            setGamestate(4);
            showConatiner((Container) com.garlevel.miniframework.Util.findControl(dailyRewardsContainer, 12), object);

        }
        setPrevious_state(4);
    }

    /**
     * Scrolls the list to the child's index, passing false to selectChild.
     */
    public void showConatiner(Container container, Control toBring) {
        ScrollableContainer sc = (ScrollableContainer) container;
        sc.selectChild(container.getChildrenIndex(toBring), false);
    }

    /**
     * Rewarded-video callback. For the daily bonus it adds twice the amount, clears the pending
     * day, and shows a dialog whose OK or Back returns to the main menu. Example: day 3 pays 80 ×
     * 2 = 160. Other videos go to giveReward.
     */
    @Override
    public void rewardCoins() {
        if (isForDialyBonus) {
            Coins.getInstance().addToCount((dialyBonusAmount * 2));
            isForDialyBonus = false;
            rewardDay = -1;
            System.out.println("Currency recived===================" + dialyBonusAmount);
            GameActivity.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    GameActivity.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                    .create();
                            alertDialog.setMessage("You got " + (dialyBonusAmount * 2) + " Chips");
                            alertDialog.setTitle("Congratulations!");
                            alertDialog.setCancelable(true);
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent arg1) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        alertDialog.dismiss();
                                        dialyBonusAmount = 0;
                                        rewardDay = -1;
                                        Constants.IS_MENU_SCREEN_FROM_BACK = false;
                                        setGamestate(2);
                                        return true;
                                    }
                                    return false;
                                }
                            });
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialyBonusAmount = 0;
                                    rewardDay = -1;
                                    Constants.IS_MENU_SCREEN_FROM_BACK = false;
                                    setGamestate(2);
                                    alertDialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    });
                }
            });
        } else {
            giveReward();
        }
    }

    /**
     * Pays a rewarded video on a ladder that restarts each period of 4 × 60 × 60 × 1000 =
     * 14,400,000 ms (four hours). The first call on this canvas decides whether a new period
     * began. In a new period the first video pays 50, the second 20 and later ones 10; outside a
     * new period each video pays 10. The amount is added and shown in a dialog.
     */
    private void giveReward() {
        if (!timeInit) {
            Object object = GlobalStorage.getInstance().getValue("lastrewardtime");
            if (object != null) {
                long lastTime = (long) object;
                long diff = System.currentTimeMillis() - lastTime;
                long rewardPeriod = 4 * 60 * 60 * 1000;

                if (diff > rewardPeriod) {
                    dayStartedAgain = true;
                    GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
                    GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                } else {
                    dayStartedAgain = false;
                }
                timeInit = true;
            } else {
                dayStartedAgain = true;
                timeInit = true;
                GlobalStorage.getInstance().addValue("lastrewardtime", System.currentTimeMillis());
            }
        }


        if (dayStartedAgain) {

            // A stored counter above 1 continues the ladder; otherwise the ladder restarts at 1.
            Object object = GlobalStorage.getInstance().getValue("rewardVideoCounter");
            int videoShownCount = 0;
            if (object != null) {
                videoShownCount = (int) object;
            }
            System.out.println("rewardVideoCounter========= " + videoShownCount);
            if (videoShownCount > 1) {
                rewardVideoCOunter = videoShownCount;
            } else {
                GlobalStorage.getInstance().addValue("rewardVideoCounter", 1);
                rewardVideoCOunter = 1;
            }
        }

        int rewd = 10;
        if (rewardVideoCOunter == 1 && dayStartedAgain) {
            rewd = 50;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
        } else if (rewardVideoCOunter == 2 && dayStartedAgain) {
            rewd = 20;
            rewardVideoCOunter++;
            GlobalStorage.getInstance().addValue("rewardVideoCounter", rewardVideoCOunter);
        } else {
            // Past the second video the counter still rises, but it is not stored.
            rewd = 10;
            rewardVideoCOunter++;
        }

        Coins.getInstance().addToCount(rewd);
        System.out.println("Currency recived===================" + rewd);
        final int receviedCurrency = rewd;
        GameActivity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                GameActivity.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        final AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance())
                                .create();
                        alertDialog.setMessage("You got " + receviedCurrency + " Chips");
                        alertDialog.setTitle("Congratulations!");
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface arg0, int keyCode,
                                                 KeyEvent arg1) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    alertDialog.dismiss();
                                    return true;
                                }
                                return false;
                            }
                        });
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                });
            }
        });

    }

    /**
     * Writes setttingsDisbaled to the "settings" record; errors are printed.
     */
    public static void saveSettings() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            com.garlevel.miniframework.Util.writeBooleanArray(output, setttingsDisbaled);
            Util.updateRecord(settings, output.toByteArray());
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the settings array and copies its analytics flag; with no record, the three flags
     * start false.
     */
    public static void loadSettings() {
        byte[] data = Util.getRmsData(settings);
        if (data != null) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            try {
                setttingsDisbaled = com.garlevel.miniframework.Util.readBooleanArray(input);
                analyticsDisabled = setttingsDisbaled[ANALYTICS_INDEX];
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setttingsDisbaled = new boolean[]{
                    false,//0 for vibrations,
                    false,
                    false,//for disabling analytics
            };
        }
    }

    public static boolean[] getSetttingsDisbaled() {
        return setttingsDisbaled;
    }

    public AlertDialog getSettingsDialogue() {
        return settingsDialog;
    }

    public static boolean isAnalyticsDisabled() {
        return analyticsDisabled;
    }

    /**
     * Stores the notification flag as a string in the "settings_alerts" preferences under
     * "disableAlerts". commit writes it synchronously, and errors are ignored.
     */
    public void saveDisableAlertData(String disbaledPages) {
        SharedPreferences prefs;
        try {
            prefs = context.getSharedPreferences("settings_alerts", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("disableAlerts", disbaledPages);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Flips the vibration flag in memory without saving.
     */
    public static void toggleVibrations() {
        setttingsDisbaled[VIBRATE_INDEX] = !setttingsDisbaled[VIBRATE_INDEX];
    }

	public Basics getBasics() {
		return basics;
	}

	/**
	 * Settings dialog with three checkboxes backed by setttingsDisbaled. A change is saved at
	 * once, and item 1 also mirrors "true" or "false" to the alerts preference. The key listener
	 * consumes every key and dismisses on Back; OK dismisses and resets the main menu. The dismiss
	 * listener clears settingsDialog, so hideNotify sees null once the dialog is closed.
	 */
	public void settingsDialog(){
		CharSequence[] items = {" Disable Vibrations ", " Disable Notifications ", " Disable Analytics "};

		AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.getInstance());
		builder.setTitle("Settings");
		builder.setCancelable(true);
		
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					System.out.println("back pressed");
					
					settingsDialog.dismiss();
				}
				return true;
	        }
		});
		
           builder.setMultiChoiceItems(items, setttingsDisbaled, 
        		   new DialogInterface.OnMultiChoiceClickListener() {
            
    			@Override
    			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		               if(isChecked)
		               {
		            	   setttingsDisbaled[which] = true;
		            	   MancalaCanvas.saveSettings();
		        		   {
		        			   if(which == 1)
		        			   MancalaCanvas.this.saveDisableAlertData("true");
		        		   }
		        		   
		               }
		               else
		               {
		            	   setttingsDisbaled[which] = false;
		            	   MancalaCanvas.saveSettings();
		            	   

		            	   	if(which == 1)
		            	   	MancalaCanvas.this.saveDisableAlertData("false");
		            	   
		               }
		               
		               String alertData = (String) GlobalStorage.getInstance().getValue("disableAlerts");
	            }
        	})
        	.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					settingsDialog.dismiss();
				}
			})
           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				settingsDialog.dismiss();
				settingsDialog = null;
				MainMenu.getInstance().reset();
			}
		});
        	
           	settingsDialog = builder.create();
            settingsDialog.setCancelable(true);
            settingsDialog.setCanceledOnTouchOutside(false);
            settingsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				
				@Override
				public void onDismiss(DialogInterface dialog) {
					settingsDialog = null;
					
				}
			});
            settingsDialog.show();
	}

	public String getUserName() {
		return userName;
	}

	@Override
	public void update() {
	}

	public void setBringBetBoxToCenter(boolean bringBetBoxToCenter) {
		this.bringBetBoxToCenter = bringBetBoxToCenter;
	}

	public boolean isSearchDone() {
		return searchDone;
	}

	public boolean isBringBetBoxToCenter() {
		return bringBetBoxToCenter;
	}

	private void resetRules(){
		
	}

	/**
	 * Pays this day's daily bonus, clears the pending day, returns to the main menu and may open
	 * the help popup.
	 */
	public void onRewardClaimPressed() {
		Coins.getInstance().addToCount(getReward(rewardDay));
		rewardDay = -1;
		Constants.IS_MENU_SCREEN_FROM_BACK = false;
		setGamestate(2);
		com.garlevel.miniframework.Util.reallignContainer(dailyRewardsContainer);
		createHelpPopUp();
	}

	// Coins granted for the given daily reward day; -1 means no pending reward
	private int getReward(int day){
		// Chips per day: -1 gives 0; days 1 to 5 give 20, 40, 80, 150 and 200; other values give
		// 50. Example: day 4 gives 150.
		if (day==-1) {
			return 0;	
		}else if (day==1) {
			return 20;
		}else if (day==2) {
			return 40;
		}else if (day==3) {
			return 80;
		}else if (day==4) {
			return 150;
		}else if(day==5){
			return 200;
		}
		return 50;
	}

	/**
	 * Closing the tutorial help stores that it was seen and returns to the main menu with offline
	 * help enabled. In the other case the game resumes: moves are reset with turn change 1, the
	 * match time starts, and state 5 follows.
	 */
	public void onHelpBackPressed() {
		if (isHelpPopupShown) {
			isHelpPopupShown = false;
			tutorialPopUpHelpShown = true;
			GlobalStorage.getInstance().addValue("tutorialPopUpHelpShown", tutorialPopUpHelpShown);
			MainMenu.showOfflineHelp = true;
			getInstance().setGamestate(2);
		}else {
			getInstance().getMancalaEngine();
			MancalaEngine.uimove.resetAllWithTurnChange(1);
			Achievements.getInstance().setMatchStartTime();
			getInstance().setGamestate(5);
		}
	}

	/**
	 * The result is logged; an ad load is requested whatever the result.
	 */
	public void setAdsAtWin(int result){
		
		System.out.println("WinAds: "+result);
		
		MancalaMidlet.getInstance();
		MancalaMidlet.apponAds.loadAd(1);
	}

	public void setAdsAtPause(){
		MancalaMidlet.getInstance();
		MancalaMidlet.apponAds.loadAd(1);
	}

	/**
	 * Returns a clone, so the caller gets its own frame position; StarsGroup must already be
	 * loaded.
	 */
	public static ENAnimation getStarEffect(){
		return StarsGroup.getAnimation(0).clone();
	}

	public static ENAnimation getloadingAnim() {
		return StarsGroup.getAnimation(1).clone();
	}

	@Override
	public void adAvailable() {
		

	}

	/**
	 * The splash screen id is 0.
	 */
	@Override
	public int getSplashScreenId() {
		
		return 0;
	}

	/**
	 * This callback and the room and zone callbacks after it have empty bodies.
	 */
	@Override
	public void onDeleteRoomDone(RoomEvent arg0) {
		
	}

	@Override
	public void onGetAllRoomsCountDone(AllRoomsEvent arg0) {

		
	}

	@Override
	public void onGetAllRoomsDone(AllRoomsEvent arg0) {
		
		
	}

	@Override
	public void onGetOnlineUsersCountDone(AllUsersEvent arg0) {
		
	}

	@Override
	public void onGetUserStatusDone(LiveUserInfoEvent arg0) {
		
	}

	@Override
	public void onJoinAndSubscribeRoomDone(RoomEvent arg0) {
		
	}

	@Override
	public void onLeaveAndUnsubscribeRoomDone(RoomEvent arg0) {
		
	}

	@Override
	public void onLeaveRoomDone(RoomEvent arg0) {
		
	}

	@Override
	public void onLockPropertiesDone(byte arg0) {
		
	}

	@Override
	public void onSetCustomRoomDataDone(LiveRoomInfoEvent arg0) {
		
	}

	@Override
	public void onUnSubscribeRoomDone(RoomEvent arg0) {
		
	}

	@Override
	public void onUnlockPropertiesDone(byte arg0) {
		
	}

	@Override
	public void onUpdatePropertyDone(LiveRoomInfoEvent arg0) {
		
	}
}
