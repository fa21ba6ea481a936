package com.garlevel.mancala;

import android.graphics.Bitmap;
import com.garlevel.adssdk.Analytics;
import com.garlevel.adssdk.FlurryAnalyticsData;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.ImageDownloader;
import com.garlevel.menu.RateUsMenu;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.chatmenu.ChatDesigner;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.profile.HallOfFame;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.profile.avtar.AvtarDesigner;
import com.garlevel.menu.profile.stone.StoneDesigner;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.garlevel.util.Util;
import com.server.ServerConstant;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

import java.io.ByteArrayInputStream;

public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener,
		RewardedVideoAdListener {
	

	int loadingCounter = 0;

	
	public static ShowTurn showTurn;
	public static SnowEffect snowEffect;

	

	public static GFont GFONT_NOTO_SNSUI;
	public  static int FB_SHARE_COUNT=0;
	public static String FB_SHARE_COUNT_RMS="shareCount";
	
	
	public static boolean InfoPopupShown=false;
	public static String FONT_NAME = "ARIAL_0.TTF";

	Basics basics;
	MancalaEngine mancalaEngine;

	// Loads the start-up resources in steps, one step per call.
	private void loadTillMenu() {
		// Counter values with no case (2, 5 to 8, 12 to 24, 26) do nothing and only pass a call,
		// so the case numbers set the pacing; renumbering a case changes when it runs.
		switch (loadingCounter) {
		case 0:
			byte[] temp = Util.getRmsData(FB_SHARE_COUNT_RMS);

			if (temp != null) {
				ByteArrayInputStream bais = new ByteArrayInputStream(temp);
				try {
					// Reads the stored share count from 2 bytes. If reading throws, the count
					// keeps its earlier value. With no stored record it is 0.
					FB_SHARE_COUNT = com.garlevel.miniframework.Util.readInt(bais,
							2);
					bais.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				FB_SHARE_COUNT = 0;
			}
			// Sign-in starts only when the user is not already signed in. Step 1 fetches the
			// Google profile image only if signed in at that point.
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
			// The Facebook picture download starts only when the profile holds a picture URL.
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
		// Steps 10 and 11 build their views with the font created here, so this step must come
		// before them.
		case 3:
			HallOfFame.getInstance().init();			

			// The "lres" resource folder uses the Arial font file; every other folder uses the
			// Noto Sans bold file.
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
			// The four characters pair by index with the four bitmaps, so both arrays must keep
			// the same length and order. These images are loaded in step 1, which must run first.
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
			basics = new Basics(GFONT_NOTO_SNSUI, "", "");
			break;
		case 11:

			showTurn = new ShowTurn( GFONT_NOTO_SNSUI, "", "");
			// Board loading calls into this engine, so it must exist before loadBasicsImages is
			// called.
			mancalaEngine = new MancalaEngine(4, GFONT_NOTO_SNSUI, "", "");
			break;
		case 25:
			
			showStartAd();

			break;

		case 27:

			// Blocks the calling thread for 2 seconds. An interrupt only prints the trace, and the
			// step still counts as done.
			try {
				Thread.sleep(2000);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			break;
		case 28:
			
			Constants.IS_MENU_SCREEN_FROM_BACK = false;
			System.out.println("load startttttttttttttttt==========");
			 
			// The stored value is cast to Boolean, so the same key must only ever hold a Boolean.
			if (GlobalStorage.getInstance().getValue("InfoPopupShown") != null) {
				InfoPopupShown = (Boolean) GlobalStorage.getInstance().getValue("InfoPopupShown");
			}
			
			Analytics.getInstance();
			Analytics.GameStarted(Constants.SCREEN_WIDTH,Constants.SCREEN_HEIGHT);
				
				// The flag is saved before the state change. Once it is stored as true, later
				// launches skip state 33 and go to state 2.
				if (!InfoPopupShown) {
					InfoPopupShown = true;
					GlobalStorage.getInstance().addValue("InfoPopupShown",
							InfoPopupShown);
					setGamestate(33);
				} else {
					setGamestate(2);
				}
			
			break;

		}

		// Advanced after every call, empty steps included, so each case runs once; after 28 every
		// later call does nothing.
		loadingCounter++;
	}
	
	/**
	 * The ad request is posted only when a connection is found. On the handler it loads ad 0 only
	 * if isAdsLoaded reports true.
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
	 * Any exception from board loading is dropped here, so the caller carries on whether or not
	 * the images loaded.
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
		// Only ids 0 to 10 load anything; any other id leaves the dish images and background as
		// they were. Id 9 alone uses the ice dish set.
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
	 * Offline board ids 0 to 9 come back unchanged; any other id, 10 included, gives 0.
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

}
