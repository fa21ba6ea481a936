/*
 * Runs the main menu screen as a lazily created singleton that holds five menu layouts: the main
 * screen plus pop-ups for play-with-friend, level select, settings and Google Play services.
 * load() reads each layout from a .menuex file and styles its title, frame and panel controls.
 * After that, paint and the pointer methods use internalMode to choose the pop-up drawn over the
 * main container and the container that gets touches. While showOfflineHelp is set, a highlight
 * and hand effect point at one button and touches outside that button are dropped. The pointer
 * methods and paint call the containers without null checks, so load() must have finished first.
 */
package com.garlevel.menu.mainMenu;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garlevel.adssdk.AppOnAdActivity;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.animlib.ENUtil;
import com.garlevel.animlib.ImagePack;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;

public class MainMenu implements MenuImplementor {

	/**
	 * Values for internalMode. Each pop-up mode draws its container over the main one and takes
	 * all touches. An unknown value paints only the main container, and every pointer call returns
	 * false.
	 */
	public static final int MODE_MAIN = 0;
	public static final int MODE_PLAY_WITH_FRIEND_POP_UP = 1;
	public static final int MODE_LEVEL_SELECT = 2;
	public static final int MODE_SETTINGS = 3;
	public static final int MODE_GOOGLE_PLAY_SERVICE = 4;

	public static final int IDENTIFIER_MAIN_MENUE_PROFILE = 1000;
	public static final int IDENTIFIER_MAIN_MENUE_CARDS = 1001;
	public static final int IDENTIFIER_MAIN_MENUE_SHOP_CONTROL = 1002;
	public static final int IDENTIFIER_MAIN_MENUE_HUD = 1003;
	public static final int IDENTIFIER_MAIN_MENUE_BUTTONS = 1004;
	public static final int IDENTIFIER_PWF_BUTTON = 1005;
	public static final int IDENTIFIER_LEVEL_SELECT_CONTROL = 1006;
	public static final int IDENTIFIER_SETTINGS_TOGGLE_CONTROL = 1007;
	public static final int IDENTIFIER_SETTINGS_HELPER_CONTROL = 1008;
	public static final int IDENTIFIER_SETTINGS_LOGIN_CONTROL = 1009;

	/**
	 * Control ids inside the main layout. load() looks up ID_OFFLINE_CONTROL and
	 * ID_PLAY_1_ON_1_CONTROL to record their on-screen rectangles.
	 */
	public static final int ID_OFFLINE_CONTROL = 3;
	public static final int ID_STRATERGIES_CONTROL = 5;
	public static final int ID_PLAY_1_ON_1_CONTROL = 7;
	public static final int ID_LEAGUES_CONTROL = 8;
	public static final int ID_PLAY_WITH_FRIEND_CONTROL = 9;
	public static final int ID_COINS_CONTROL = 12;
	public static final int ID_FREE_COINS_CONTROL = 11;
	public static final int ID_SHOP_CONTROL = 14;
	public static final int ID_PROFILE_CONTROL = 15;
	public static final int ID_HOW_TO_PLAY_CONTROL = 4;
	public static final int ID_EXIT_CONTROL = 17;
	public static final int ID_SETTINGS_CONTROL = 19;
	public static final int ID_MORE_GAMES_CONTROL = 20;
	public static final int ID_GOOGLE_SIGNIN_CONTROL = 18;

	
	/**
	 * Play with friend pop up
	 */
	public static final int ID_PWF_ON_SINGLE_DEVICE = 7 - 3;
	/**
	 * Ids inside pwfPopupContainer (4, 5 and 6). They overlap ids used in the main layout, so an
	 * id only has meaning together with the container it is looked up in.
	 */
	public static final int ID_PWF_ONLINE = 7 - 2;
	public static final int ID_PWF_CLOSE = 7 - 1;

	public static final int[] ACTVE_EFFECT_SEQ_ID = new int[] {
		0, 5, 1, 4, 3, 2
	};
	public static int Active_Counter = 0;

	/*
	 * level select pop up
	 */

	public static final int ID_LEVEL_SELECT_EASY = 0 + 4;
	/**
	 * Ids 4 to 7 inside levelSelectContainer. load() looks up ID_LEVEL_SELECT_EASY (4) to record
	 * the rectangle the help hand points at in level-select mode.
	 */
	public static final int ID_LEVEL_SELECT_MEDIUM = 1 + 4;
	public static final int ID_LEVEL_SELECT_HARD = 2 + 4;
	public static final int ID_LEVEL_SELECT_CLOSE = 3 + 4;
	
	/**
	 * Ids inside google_play_services. They share the values 4 and 5 with the level-select ids,
	 * but belong to a different container.
	 */
	public static final int ID_GOOGLE_PLAY_SERVICE_SIGN_OUT  = 0 + 4; 
	public static final int ID_GOOGLE_PLAY_SERVICE_LEADERBOARD  = 1 + 4;


	
	/**
	 * Settings pop up
	 */
	public static final int ID_SETTINGS_LOGIN_FACEBOOK = 7 + 7;
	public static final int ID_SETTINGS_LOGIN_GOOGLE = 7 + 8;
	
	/**
	 * Toggle ids 21, 24 and 27 are spaced by 3. loadSettingsContainer styles the label controls
	 * 20, 23 and 26, each one below its toggle id.
	 */
	public static final int ID_SETTINGS_MUSIC_ON_OFF = 7 + 14;
	public static final int ID_SETTINGS_SOUND_ON_OFF = 7 + 17;
	public static final int ID_SETTINGS_VIBRATION_ON_OFF = 7 + 20;
	
	//helper
	public static final int ID_SETTINGS_HELPER_ICON = 7 + 11;
	/**
	 * Unlike its neighbours, this id is a plain 6 and not an offset from 7.
	 */
	public static final int ID_SETTINGS_HELPER_CLOSE = 6;
	public static final int ID_SETTINGS_HELPER_LINE = 7 + 10;
	

	static MainMenu instance;

	/**
	 * Starts at 0, which is MODE_MAIN. reset() sets it back to MODE_MAIN after the containers are
	 * realigned.
	 */
	int internalMode;

	/**
	 * Does not check the value. Any int outside the MODE_ constants leaves the screen showing only
	 * the main container and ignoring input.
	 */
	public void setInternalMode(int internalMode) {
		this.internalMode = internalMode;
	}

	public int getInternalMode() {

		return internalMode;
	}

	/**
	 * @return the instance
	 */
	public static MainMenu getInstance() {
		// Created on first use. Instance fields such as rectThickness are therefore computed from
		// Constants at that moment.
		if (instance == null) {
			instance = new MainMenu();
		}
		return instance;
	}

	private ScrollableContainer mainContainer;
	private ScrollableContainer pwfPopupContainer;
	private ScrollableContainer levelSelectContainer;
	
	private ScrollableContainer settingsContainer;
	
	public ScrollableContainer google_play_services;
	
	/**
	 * Static flag read by paint and by all three pointer methods. When true, it draws the help
	 * highlight and limits input to the highlighted rectangle.
	 */
	public static boolean showOfflineHelp = false;
	public static boolean showOnlineHelp = false;
	/**
	 * Loaded only while null, so it survives repeated load() calls.
	 */
	ENAnimationGroup mainMenuUiGroup = null;
	
	

	/**
	 * Guards against null, unlike reset(). It is safe to call before load() has built
	 * mainContainer.
	 */
	public void reallignContaimer(){
		if (mainContainer != null) {
			Util.reallignContainer(mainContainer);
		}
	}
	public void prepareDisplay() {
		Util.prepareDisplay(mainContainer);
	}

	@Override
	public void reset() {
		// Passes all five containers without null checks, so it depends on load() having filled
		// each of them. load() calls it only after every container is loaded.
		internalMode = MODE_MAIN;
		Util.reallignContainer(mainContainer);
		Util.reallignContainer(pwfPopupContainer);
		Util.reallignContainer(levelSelectContainer);
		Util.reallignContainer(settingsContainer);
		Util.reallignContainer(google_play_services);
		
		
	}

	/**
	 * Static. Every load() replaces it with a new clone of effect 2 from the shared arrow effect
	 * group.
	 */
	public static Effect handEffect = null; 

	public ENAnimationGroup getMainMenuUiGroup() {
		return mainMenuUiGroup;
	}
	
	@Override
	public void load() {
		try {
			ConflityBlast.getInstace().initBlast();

			handEffect = Constants.arrowEffectGroup.getEffect(2).clone();
			// Has its own catch, so a failure loading the animation clips or modules is printed
			// and the layouts below still load.
			try {
			if(mainMenuUiGroup == null){
				mainMenuUiGroup=ENUtil.loadAnimationGroup(ENUtil.getFileByteData("/main_menu.clips",  GameActivity.getInstance()));
				ImagePack ip=new ImagePack();
				byte[] fileData=GTantra.getFileByteData( "/main_menu.modules" , GameActivity.getInstance() );
				// The same ImagePack.perY-derived value goes to the pack load and to port on the
				// next lines. Keep the three arguments in step.
				ip.load(fileData, (int)(ImagePack.perY-100), (int)(ImagePack.perY-100));
				mainMenuUiGroup.setImagePack(ip);
				mainMenuUiGroup.port((int)(ImagePack.perY-100),(int)(ImagePack.perY-100));
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			// Layouts are authored at 1280x800 and passed with the real screen size, so control
			// positions are scaled to the device.
			mainContainer = Util.loadContainer(
					GTantra.getFileByteData("/newmainMenue.menuex",
							MancalaMidlet.getInstance()), 1280, 800,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			ResourceManager.getInstance().setFontResource(0,
					MancalaCanvas.GFONT_NOTO_SNSUI);

			// These loads must come before reset(), which realigns all five containers. The
			// level-select load must also come before the easyRect lookup below.
			loadPlayWithFriendContainer();
			loadLevelSelectContainer();
			loadSettingsContainer();
			loadGooglePlayServicescontainer();
			reset();

			// Rectangles are captured after reset() has realigned the containers, so they hold
			// final absolute positions. Each array is stored as x, y, width, height.
			Control tmpCon = Util.findControl(mainContainer, ID_OFFLINE_CONTROL);
			offlineRect[0] = Util.getActualX(tmpCon);
			offlineRect[1] = Util.getActualY(tmpCon);
			offlineRect[2] = tmpCon.getWidth();
			offlineRect[3] = tmpCon.getHeight();

			// Captured the same way as offlineRect, for the 1-on-1 button.
			tmpCon = Util.findControl(mainContainer, ID_PLAY_1_ON_1_CONTROL);
			onlineRect[0] = Util.getActualX(tmpCon);
			onlineRect[1] = Util.getActualY(tmpCon);
			onlineRect[2] = tmpCon.getWidth();
			onlineRect[3] = tmpCon.getHeight();

			tmpCon = Util.findControl(levelSelectContainer,
					ID_LEVEL_SELECT_EASY);
			easyRect[0] = Util.getActualX(tmpCon);
			easyRect[1] = Util.getActualY(tmpCon);
			easyRect[2] = tmpCon.getWidth();
			easyRect[3] = tmpCon.getHeight();

		} catch (Exception e) {
			// Any exception stops load at that point. Containers and rectangles not yet reached
			// keep their previous values.
			e.printStackTrace();
		}

	}

	/**
	 * Every pop-up loader follows one pattern. Control 2 is the title text, control 3 gets the
	 * rounded-corner frame, and control 1 gets a shadow and a dark background. Settings also
	 * labels the login and toggle rows.
	 */
	private void loadSettingsContainer() throws Exception {
		settingsContainer = Util.loadContainer(
				GTantra.getFileByteData("/gameSettings.menuex",
						MancalaMidlet.getInstance()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

		// The cast assumes control 2 in the layout file is a MultilineTextControl. A layout change
		// to another type throws ClassCastException, which load() catches.
		MultilineTextControl mTextControl = (MultilineTextControl) Util
				.findControl(settingsContainer, 2);
		mTextControl.setText(StringConstants.SETTINGS);
		mTextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setPallate(5);
		mTextControl.setSelectionPallate(5);

		// Each loader builds its own box and writes it to PNG-box resource slot 0. The loader that
		// runs last leaves its box in that slot.
		CornersPNGBox box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		Util.findControl(settingsContainer, 3).setCornerPngBg(box);

		Control control = Util.findControl(settingsContainer, 1);
		control.setPaintShaddow(true);
		// The 0xff top byte makes this background colour fully opaque.
		control.setBgColor(0xff373644);

		TextControl txtcontrol = (TextControl) Util.findControl(
				settingsContainer, 16);
		txtcontrol.setText(StringConstants.LOGIN);
		txtcontrol.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		// The login label uses palette 1, while the music, sound and vibration labels below use
		// palette 2.
		txtcontrol.setPallate(1);
		txtcontrol.setSelectionPallate(1);
		
		
		txtcontrol = (TextControl) Util.findControl(
				settingsContainer, 20);
		txtcontrol.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setPallate(2);
		txtcontrol.setSelectionPallate(2);
		txtcontrol.setText(StringConstants.MUSIC);
		
		txtcontrol = (TextControl) Util.findControl(
				settingsContainer, 23);
		txtcontrol.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setPallate(2);
		txtcontrol.setSelectionPallate(2);
		txtcontrol.setText(StringConstants.SOUND);
		
		txtcontrol = (TextControl) Util.findControl(
				settingsContainer, 26);
		txtcontrol.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		txtcontrol.setPallate(2);
		txtcontrol.setSelectionPallate(2);
		txtcontrol.setText(StringConstants.VIBRATION);
		

		
		
	}

	/**
	 * Same title, frame and panel styling as the settings pop-up, with the how-you-wish-to-play
	 * title text.
	 */
	private void loadPlayWithFriendContainer() throws Exception {
		pwfPopupContainer = Util.loadContainer(
				GTantra.getFileByteData("/PlayWIthFreindsMenu.menuex",
						MancalaMidlet.getInstance()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

		MultilineTextControl mTextControl = (MultilineTextControl) Util
				.findControl(pwfPopupContainer, 2);
		mTextControl.setText(StringConstants.HOW_YOU_WISH_TO_PLAY);
		mTextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setPallate(5);
		mTextControl.setSelectionPallate(5);

		CornersPNGBox box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		Util.findControl(pwfPopupContainer, 3).setCornerPngBg(box);

		Control control = Util.findControl(pwfPopupContainer, 1);
		control.setPaintShaddow(true);
		control.setBgColor(0xff373644);

	}

	/**
	 * Same styling pattern, with the select-difficulty title. Control 4 in this layout is the easy
	 * button that load() measures for the help hand.
	 */
	private void loadLevelSelectContainer() throws Exception {
		levelSelectContainer = Util.loadContainer(
				GTantra.getFileByteData("/LevelSelect.menuex",
						MancalaMidlet.getInstance()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);

		MultilineTextControl mTextControl = (MultilineTextControl) Util
				.findControl(levelSelectContainer, 2);
		mTextControl.setText(StringConstants.SELECT_DIFFICULTY);
		mTextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setPallate(5);
		mTextControl.setSelectionPallate(5);

		CornersPNGBox box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		Util.findControl(levelSelectContainer, 3).setCornerPngBg(box);

		Control control = Util.findControl(levelSelectContainer, 1);
		control.setPaintShaddow(true);
		control.setBgColor(0xff373644);

	}
	
	/**
	 * Unlike the other loaders, this one catches its own exceptions. A failure is only printed,
	 * load() goes on, and google_play_services may still be null.
	 */
	private void  loadGooglePlayServicescontainer(){
		// Runs outside the try, so an exception here still reaches load()'s outer catch.
		Constants.LEADERBOARD_IMAGE.loadImage();
		try{
		google_play_services = Util.loadContainer(
				GTantra.getFileByteData("/google_play_services.menuex",
						MancalaMidlet.getInstance()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
		
		MultilineTextControl mTextControl = (MultilineTextControl) Util
				.findControl(google_play_services, 2);
		mTextControl.setText(StringConstants.GooglePlayService);
		mTextControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		mTextControl.setPallate(5);
		mTextControl.setSelectionPallate(5);

		CornersPNGBox box = new CornersPNGBox(Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(),
				-1, Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, box);

		Util.findControl(google_play_services, 3).setCornerPngBg(box);

		Control control = Util.findControl(google_play_services, 1);
		control.setPaintShaddow(true);
		control.setBgColor(0xff373644);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts only when the API client exists and is connected. Otherwise nothing happens and the
	 * pop-up stays open.
	 */
	public void OnGooglePlayServiceSignOutPressed(){
		if(GameActivity.getInstance().getApiClient()!= null && GameActivity.getInstance().getApiClient().isConnected()){
				GameActivity.getInstance().signOut();
				Constants.IS_MENU_SCREEN_FROM_BACK = false;
				MainMenu.getInstance().setInternalMode(
						MainMenu.MODE_MAIN);
			}
	}
	/**
	 * Sets the canvas leaderboard flag first, whatever the outcome. If signed in, it shows the
	 * board and returns to the main mode. If not, it starts sign-in and stays in the Google Play
	 * pop-up.
	 */
	public void OnGooglePlayServiceLeaderBoardPressed(){
		MancalaCanvas.showLeaderBoard = true;
		
				if(GameActivity.getInstance().isSignedIn()){
					MancalaCanvas.getInstance().showLeaderBoard();
				Constants.IS_MENU_SCREEN_FROM_BACK = false;
				MainMenu.getInstance().setInternalMode(
						MainMenu.MODE_MAIN);
			}else
			{
				System.out.println("begin sign========= mainmenu");
				GameActivity.getInstance().beginUserInitiatedSignIn();
				
			}
	}


	@Override
	public void paint(Canvas canvas, Paint paint) {
		// The main container is always drawn first, over a black fill. Each pop-up mode repeats
		// the fill before drawing its own container on top.
		paint.setColor(Color.BLACK);
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, canvas, paint, 150);
		mainContainer.paintUI(canvas, paint);

		switch (internalMode) {
		case MODE_PLAY_WITH_FRIEND_POP_UP:
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, canvas, paint, 150);
			pwfPopupContainer.paintUI(canvas, paint);


			break;
		case MODE_LEVEL_SELECT:
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, canvas, paint, 150);
			levelSelectContainer.paintUI(canvas, paint);
			break;
		case MODE_SETTINGS:
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, canvas, paint, 150);
			settingsContainer.paintUI(canvas, paint);
			break;
		case MODE_GOOGLE_PLAY_SERVICE:
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, canvas, paint, 150);
			google_play_services.paintUI(canvas, paint);
			break;
		default:
			break;
		}

		// Drawn after the containers so the help sits above everything.
		if (showOfflineHelp) {

			if (internalMode != MODE_LEVEL_SELECT) {
				// Outside level select, everything except offlineRect is covered, the button gets
				// a border, and the hand is placed at its bottom-right corner. For example,
				// offlineRect {100,200,300,80} puts the hand at (400,280).
				GraphicsUtil.drawReverseRectangles(canvas, offlineRect[0],
						offlineRect[1], offlineRect[2], offlineRect[3], 170, Color.BLACK, 0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, paint);

				GraphicsUtil.drawBorder(canvas, offlineRect[0], offlineRect[1],
						offlineRect[2], offlineRect[3], 255, 0xFFBA6B22,
						rectThickness, paint);

				// Restores full alpha on the shared paint after the overlay and border calls,
				// before the hand effect is painted.
				paint.setAlpha(255);
				handEffect.paint(canvas, offlineRect[0] + offlineRect[2],
						offlineRect[1] + offlineRect[3], true, 315, 0, 0, 0,
						paint);
			} else if (internalMode == MODE_LEVEL_SELECT) {

				// In level select, only the hand is drawn, at the easy button's bottom-right
				// corner, with no cover or border.
				handEffect.paint(canvas, easyRect[0] + easyRect[2], easyRect[1]
						+ easyRect[3], true, 315, 0, 0, 0, paint);
			}

		}

		// Runs each frame in main mode. When the exit dialog and house ad are both flagged and the
		// ad dialog has closed, it queues rateUsAndExit once. It then clears showingHouseAdd so
		// later frames do not queue it again.
		if (internalMode == MODE_MAIN) {
			if (MancalaCanvas.getInstance().showingExitDialog
					&& MancalaCanvas.showingHouseAdd
					&& (!AppOnAdActivity.apponAds.getHouseAdDialog()
							.isShowing())) {
				// Posted through the activity handler, so rateUsAndExit runs there and not inside
				// paint.
				GameActivity.getHandler().post(new Runnable() {
					@Override
					public void run() {
						MancalaCanvas.getInstance().rateUsAndExit();
					}
				});
				MancalaCanvas.showingHouseAdd = false;
			} else if (MancalaCanvas.getInstance().showingExitDialog
					&& MancalaCanvas.showingHouseAdd
					&& MancalaCanvas.getInstance().getMyQuittingDialogBox() != null
					&& MancalaCanvas.getInstance().getMyQuittingDialogBox()
							.isShowing()) {
				MancalaCanvas.getInstance().getMyQuittingDialogBox().dismiss();

			}
		}
	}

	/**
	 * The border thickness is 1 scaled by Y_SCALE. It is computed once, when the singleton is
	 * constructed.
	 */
	private int rectThickness = Util.getScaleValue(1, Constants.Y_SCALE);
	int offlineRect[] = new int[4];
	int onlineRect[] = new int[4];
	int easyRect[] = new int[4];

	/**
	 * Does nothing. All state changes come from load(), the pointer methods and callers of
	 * setInternalMode.
	 */
	@Override
	public void update() {

	}

	@Override
	public boolean pointerPressed(int x, int y) {
		// While help is shown, a touch outside the highlighted rectangle returns false before any
		// container sees it. With offlineRect {100,200,300,80}, a touch at (50,50) is rejected and
		// (150,230) passes through.
		if (showOfflineHelp) {
			if (internalMode != MODE_LEVEL_SELECT) {
				if (!Util.isInRect(offlineRect[0], offlineRect[1],
						offlineRect[2], offlineRect[3], x, y)) {
					return false;
				}

			} else if (internalMode == MODE_LEVEL_SELECT) {
				if (!Util.isInRect(easyRect[0], easyRect[1], easyRect[2],
						easyRect[3], x, y)) {
					return false;
				}
			}
		}

		// Only the container for the current mode gets the event. Its result becomes this method's
		// result.
		switch (internalMode) {
		case MODE_MAIN:

			return mainContainer.pointerPressed(x, y);
		case MODE_PLAY_WITH_FRIEND_POP_UP:
			return pwfPopupContainer.pointerPressed(x, y);
		case MODE_LEVEL_SELECT:
			return levelSelectContainer.pointerPressed(x, y);
		case MODE_SETTINGS:
			return settingsContainer.pointerPressed(x, y);
		case MODE_GOOGLE_PLAY_SERVICE:
			return google_play_services.pointerPressed(x, y);

		}
		return false;
	}

	@Override
	public boolean pointerReleased(int x, int y) {
		// Same filter as pointerPressed, so a release outside the highlighted rectangle is also
		// dropped during help.
		if (showOfflineHelp) {
			if (internalMode != MODE_LEVEL_SELECT) {
				if (!Util.isInRect(offlineRect[0], offlineRect[1],
						offlineRect[2], offlineRect[3], x, y)) {
					return false;
				}

			} else if (internalMode == MODE_LEVEL_SELECT) {
				if (!Util.isInRect(easyRect[0], easyRect[1], easyRect[2],
						easyRect[3], x, y)) {
					return false;
				}
			}
		}

		// Sends the release to the same container that received the press, as long as internalMode
		// has not changed in between.
		switch (internalMode) {
		case MODE_MAIN:

			return mainContainer.pointerReleased(x, y);
		case MODE_PLAY_WITH_FRIEND_POP_UP:
			return pwfPopupContainer.pointerReleased(x, y);
		case MODE_LEVEL_SELECT:
			return levelSelectContainer.pointerReleased(x, y);
		case MODE_SETTINGS:
			return settingsContainer.pointerReleased(x, y);
		case MODE_GOOGLE_PLAY_SERVICE:
			return google_play_services.pointerReleased(x, y);
		}
		return false;
	}

	@Override
	public boolean pointerDragged(int x, int y) {
		// Same help filter again, so drags are confined to the highlighted rectangle as well.
		if (showOfflineHelp) {
			if (internalMode != MODE_LEVEL_SELECT) {
				if (!Util.isInRect(offlineRect[0], offlineRect[1],
						offlineRect[2], offlineRect[3], x, y)) {
					return false;
				}

			} else if (internalMode == MODE_LEVEL_SELECT) {
				if (!Util.isInRect(easyRect[0], easyRect[1], easyRect[2],
						easyRect[3], x, y)) {
					return false;
				}
			}
		}

		// Sends the drag to the current mode's container. An unknown mode falls through to return
		// false.
		switch (internalMode) {
		case MODE_MAIN:

			return mainContainer.pointerDragged(x, y);
		case MODE_PLAY_WITH_FRIEND_POP_UP:
			return pwfPopupContainer.pointerDragged(x, y);
		case MODE_LEVEL_SELECT:
			return levelSelectContainer.pointerDragged(x, y);
		case MODE_SETTINGS:
			return settingsContainer.pointerDragged(x, y);
		case MODE_GOOGLE_PLAY_SERVICE:
			return google_play_services.pointerDragged(x, y);
		}
		return false;
	}

}
