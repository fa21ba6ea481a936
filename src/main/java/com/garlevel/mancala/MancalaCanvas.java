package com.garlevel.mancala;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.KeyEvent;
import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.ShopCustomControl;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.information.InfoMenu;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.ingamemenu.PauseMenu;
import com.garlevel.menu.leagueMenu.LeagueMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.nextback.NextbackMenu;
import com.garlevel.menu.playfirstmenu.HelpFirstMenu;
import com.garlevel.menu.playfirstmenu.PlayFirstMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.editProfile.UserOldDatamenu;
import com.garlevel.menu.tutorialcomplete.TutorialComplete;
import com.garlevel.menu.winmenu.WinMenu;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class MancalaCanvas extends GameCanvas  implements ZoneRequestListener,RoomRequestListener,RewardedVideoAdListener {

	MancalaEngine mancalaEngine; 
	protected int boardToUnlock;
	
	public static ShowTurn showTurn;

	public static SnowEffect snowEffect;
	public static GFont GFONT_NOTO_SNSUI;
	public static boolean loadingShop = false;

	Basics basics;
	public static int gamestate;

	private int previous_state;
	public boolean isExitAlertShowing;

	private int selectmode;

	AlertDialog settingsDialog;

	public static boolean locked = false;

	public static ENAnimation winEffect;
	public static ENAnimation loadingEffect;

	public static boolean sleepOver = false;
	public static int sleepCount = 0;
	public static long timeCheck = 0;
	private static final List<String> PERMISSIONS = Arrays
			.asList("publish_stream");
	private String newGameName = "MancalaUpdatedRoom";

	int loadingCounter = 0;
	int boardloadingCounter = 0;
	public static boolean showLeaderBoard = false;
	public static int FB_SHARE_COUNT = 0;
	public static int MAX_FB_SHARE_COUNT = 3;
	public static String FB_SHARE_COUNT_RMS = "shareCount";

	public static int rewardDay = -1;

	private ENAnimationGroup dailyRewardsGroup = null;
	public ScrollableContainer dailyRewardsContainer;
	public static ENAnimationGroup StarsGroup = null;
	AlertDialog dialog = null;
	public static boolean OnlineWithFriend = false;
	public static boolean OnlineWithRadom = false;
	public static boolean connectWithServer = false;
	public static int turnShow = 0;
	public static boolean InfoPopupShown = false;

	public static int MAX_EFFECTS = 5;
	public static boolean isNewManacalaUser = false;

	public static boolean showingHouseAdd = false;
	static boolean ShowMainMenuloading = false;
	static boolean ShowMainMenuAd = false;
	static int ShowMainMenuloadingCounter = 0;
	public static int TROPHYIES_AFTER_WIN = 0;

	public static int loadingY = 0;

	AlertDialog notEnough;
	public static boolean isHelpPopupShown = false;
	public static boolean tutorialPopUpHelpShown = false;

	private static boolean isAdsEnable = false;

	public static String FONT_NAME = "ARIAL_0.TTF";
	public static String opponentName = null;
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

	private static Object syncObject = new Object();

	public int getLoadingCounter() {
		return loadingCounter;
	}

	public static MancalaCanvas instance;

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

		// The corner images must be loaded above before these resized copies are made from them.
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
		// A failure in the star animation setup is only printed. StarsGroup, winEffect and
		// loadingEffect may then stay unset while the menus below still load.
		try {
			StarsGroup = ENUtil.loadAnimationGroup(ENUtil.getFileByteData(
					"/stars.clips", GameActivity.getInstance()));
			ImagePack imagePack = new ImagePack();
			imagePack.load(
					GTantra.getFileByteData("/stars.modules",
							GameActivity.getInstance()),
					(int) (ImagePack.perY - 100),
					(int) (ImagePack.perY - 100));
			StarsGroup.setImagePack(imagePack);
			StarsGroup.port((int) (ImagePack.perY - 100),
					(int) (ImagePack.perY - 100));

			winEffect = getStarEffect();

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
		loadDailyRewardsContainer();

		InGameMenu.getInstance().load();
		WinMenu.getInstance().load();

		PauseMenu.getInstance().load();

		InGameMenu.getInstance().load();

		TutorialComplete.getInstance().load();

		// The shop box is built from CORNER_1 to CORNER_4, so this call must come after those
		// images are loaded above.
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

	Vector chipsVecror = new Vector();
	boolean searchDone = false;
	boolean bringBetBoxToCenter = false;
	/**
	 * Field initializers run after super(context) but before the constructor body assigns
	 * Constants.SCREEN_WIDTH and SCREEN_HEIGHT. These centres therefore use whatever those
	 * constants held at that moment. With a stored width of 1280, winEffetctX is 1280 >> 1 = 640.
	 */
	int winEffetctX = Constants.SCREEN_WIDTH >> 1;
	int winEffetctY = Constants.SCREEN_HEIGHT >> 1;
	int winEffectCounter = 0;
	int maxWinEffects = 3;
	Paint p = new Paint();
	boolean joined = false;
	int gettingUserInfoCounter = 0;
	int maxGettingUserInfoCounter = 30;
	boolean firstSearch = false;
	Hashtable<String, String> roomProperty = new Hashtable<>();
	AlertDialog alertDialog = null;
	boolean dayStartedAgain = false;
	boolean timeInit = false;
	int rewardVideoCOunter = 0;
	boolean shownWinAd = false;
	boolean shownAdPause = false;
	public ScrollableContainer shopContainer;

	private void loadShopContainer() {
		if (Resources.getResDirectory().equals("hres")) {
			// Font slots 0 and 1 and PNG box slot 0 are registered before the shop layout is
			// parsed. Both resolution branches set the same font.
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
			// Control 1 gets a width weight of 100 only for the lres and mres resource sets.
			if (Resources.getResDirectory().equals("lres")
					|| Resources.getResDirectory().equals("mres")) {
				com.garlevel.miniframework.Util.findControl(shopContainer, 1)
						.setWidthWeight(100);
			}
			com.garlevel.miniframework.Util.findControl(shopContainer, 1)
					.setPaintShaddow(true);
			// Control 6 must be a TextControl in shop.menuex. Any other type throws
			// ClassCastException, which is caught below after part of the shop is built.
			TextControl control = (TextControl) com.garlevel.miniframework.Util
					.findControl(shopContainer, 6);
			control.setPallate(19);
			control.setSelectionPallate(19);
			control.setText("Store");
			control.setVisible(true);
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

	private void addShopControls() {
		Constants.BEST_DEAL.loadImage();
		Constants.CORNER_b1.loadImage();
		Constants.CORNER_b2.loadImage();
		Constants.CORNER_b3.loadImage();
		Constants.CORNER_b4.loadImage();
		Constants.STORE_COIN1.loadImage();
		Constants.STORE_COIN2.loadImage();

		// Control 4 must be a ScrollableContainer. Each entry gets the same x, the container width
		// less a scaled 5, and y, a scaled 40.
		ScrollableContainer container = (ScrollableContainer) com.garlevel.miniframework.Util
				.findControl(shopContainer, 4);

		int y = com.garlevel.miniframework.Util.getScaleValue(40,
				Constants.Y_SCALE);
		int x = container.getWidth()
				- com.garlevel.miniframework.Util.getScaleValue(5,
						Constants.X_SCALE);

		// Six shop entries, indices 0 to 5, added in order.
		for (int i = 0; i < 6; i++) {
			container.addChildren(new ShopCustomControl(i, x, y));
		}

		// The caller realigns the shop again after resetShopContainer.
		com.garlevel.miniframework.Util.reallignContainer(shopContainer);
	}

	public void unloadBoardSelection() {
		// Clears the club selection images loaded by loadClubSelectionContainer, then the shared
		// ResourceManager.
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
		// boardloadingCounter selects one step per call, spreading image loading across calls.
		// Case 8 loads two icons. Case 9 loads the menu only after its icons, tick and lock
		// images. Case 10 switches to state 35, and later calls only increment the counter.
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

			BoardSelectionMenu.getInstance().load();
			BoardSelectionMenu.getInstance().setInternalMode(0);
			break;
		case 10:
			setGamestate(35);
			break;
		}
		boardloadingCounter++;
	}

	// Loads one step per call; the last step switches to the club selection state
	private void loadClubSelectionContainer() {
		// Only steps 0, 9 and 10 do work. Calls 1 through 8 just advance loadingCounter, so the
		// loading state lasts eleven calls in all.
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

			// Relies on CLUB_CARD_NY having been loaded in step 0. One card's width and height are
			// stored as the shared club card size.
			Constants.CLUB_CARD_WIDTH = Constants.CLUB_CARD_NY.getWidth();
			Constants.CLUB_CARD_HEIGHT = Constants.CLUB_CARD_NY.getHeight();
			ClubSelectionMenu.getInstance().load();
			break;
		case 10:
			setGamestate(19);
			break;
		}
		loadingCounter++;
	}

	public static MancalaCanvas getInstance() {
		// Lazily creates the canvas on the midlet context. The constructor also sets instance, so
		// the canvas constructed last is the one returned.
		if (instance == null) {
			instance = new MancalaCanvas(MancalaMidlet.getInstance());
		}
		return instance;
	}

	public ProfileMenu getProfileMenu() {
		return ProfileMenu.getInstacne();
	}

	public static void waitSomeTime() {
		// Counts calls. Every 30th call sets sleepOver and restarts the count, and nothing here
		// clears sleepOver.
		sleepCount++;
		if (sleepCount == 30) {
			sleepOver = true;
			sleepCount = 0;
		}
	}

	public static boolean isNewManacalaUser() {
		return isNewManacalaUser;
	}

	public MancalaCanvas(Context context) {
		super(context);
		try {
			// Assigned first so getInstance() returns this canvas even if a later step throws. Any
			// exception in this body is swallowed and leaves the remaining setup undone.
			instance = this;
			Constants.SCREEN_WIDTH = getWidth();
			Constants.SCREEN_HEIGHT = getHeight();

			Util.isPortraitMode = true;

			// The new-user flag is decided once and then persisted. With no stored flag, the user
			// counts as new only when "screenResolution" is also absent, so a device that already
			// logged its screen size is treated as an existing user.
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
			// This must stay after the new-user check. Writing "screenResolution" first would make
			// every first launch look like an existing user. The screen size is logged to
			// analytics only while this key is absent.
			if(GlobalStorage.getInstance().getValue("screenResolution") == null)
			{
				Analytics.getInstance().logScreenSize(Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT);
				GlobalStorage.getInstance().addValue("screenResolution",
						true);
			}

			// Existing users always get ads. New users get them only once "tutorialPopUpHelpShown"
			// has been stored as true.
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

			Constants.port();
			Logo = Resources.createImage("/appon_logo.png");
		} catch (java.lang.Exception e) {

		}
	}

	public static int getGamestate() {
		return MancalaCanvas.gamestate;
	}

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
	 * Builds a new dialog on each call and replaces myQuittingDialogBox. It is not cancelable, so
	 * the key listener handles Back itself. Back dismisses and clears the flags without calling
	 * MainMenu reset.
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
						// Yes ends the app through the midlet without dismissing the dialog first.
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
					// Any dismissal, including No and Back, nulls the field.
					// getMyQuittingDialogBox then returns null once the dialog closes.
					@Override
					public void onDismiss(DialogInterface dialog) {
						myQuittingDialogBox = null;

					}
				});
		return myQuittingDialogBox;
	}

	static boolean isForDialyBonus = false;
	static int dialyBonusAmount = 0;

	

	public static final int VIBRATE_INDEX = 0;
	public static final int ALERTS_INDEX = 1;
	public static final int ANALYTICS_INDEX = 2;

	/**
	 * Indexed by VIBRATE_INDEX, ALERTS_INDEX and ANALYTICS_INDEX. All three start as false,
	 * meaning not disabled.
	 */
	public static boolean[] setttingsDisbaled = new boolean[] { false, false,
	false };

	public static String settings = "settings";

	public static boolean analyticsDisabled = false;

	Bitmap Logo;

	
}
