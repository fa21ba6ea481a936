package com.garlevel.mancala;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.garlevel.adssdk.videoads.RewardedVideoAdListener;
import com.garlevel.animlib.ENAnimation;
import com.garlevel.animlib.ENAnimationGroup;
import com.garlevel.conflity.ConflityBlast;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.ShopCustomControl;
import com.garlevel.menu.achievementMenu.AchievementMenu;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.genericpopup.GenericPopUp;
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
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.Util;
import com.shephertz.app42.gaming.multiplayer.client.listener.RoomRequestListener;
import com.shephertz.app42.gaming.multiplayer.client.listener.ZoneRequestListener;

public class MancalaCanvas extends GameCanvas implements ZoneRequestListener, RoomRequestListener, RewardedVideoAdListener
{

	public static int gamestate;
	static boolean ShowMainMenuloading = false;
	static boolean ShowMainMenuAd = false;
	static int ShowMainMenuloadingCounter = 0;

	public static ENAnimation loadingEffect;
	public static ENAnimation winEffect;
	public static SnowEffect snowEffect;
	public static ENAnimationGroup StarsGroup = null;
	public static GFont GFONT_NOTO_SNSUI;
	Basics basics;
	MancalaEngine mancalaEngine;
	public static int loadingY = 0;
	public static ShowTurn showTurn;
	public ScrollableContainer dailyRewardsContainer;
	public ScrollableContainer shopContainer;

	int winEffetctX = Constants.SCREEN_WIDTH >> 1;
	int winEffetctY = Constants.SCREEN_HEIGHT >> 1;
	
	int winEffectCounter = 0;
	int maxWinEffects = 3;
	
	Bitmap Logo;
	public boolean editDialogShown = false;

	/**
	 * Returns 0 when the local player won, 1 when they lost and 2 on a draw. Offline the local
	 * player always holds score index 0.
	 */
	public static int getGameResult()
	{
		if(Constants.IS_PLAYIN_ONLINE)
		{
			// A non-host's own score is index 1 (as in getStonePotted), so the comparison is
			// reversed to keep 0 meaning "local player won".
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
	 * Uses the same 0 win, 1 loss, 2 draw codes, from the best-of-three round tallies. The initial
	 * -1 is always overwritten by one of the three branches.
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
	 * Same result codes as getGameResult. Only an online match switches to the best-of-three
	 * tallies once one has started; offline always uses the current game's scores.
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
	 * Picks the local player's side by the same index rule as getGameResult: 1 for an online
	 * non-host, otherwise 0.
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
	 * Puts the win animation back at screen centre and restarts the replay count used in states 12
	 * and 18.
	 */
	public void resetWinEffect(){
		winEffetctX = Constants.SCREEN_WIDTH >> 1;
		winEffetctY = Constants.SCREEN_HEIGHT >> 1;
		winEffectCounter = 0;
		winEffect.reset();
	}

	/**
	 * Paints by gamestate. States without a case paint only the pop-up. The pop-up is drawn after
	 * the switch so it sits above every state.
	 */
	private void handlePaint(Canvas canvas, Paint paint) {

		switch (gamestate) {
		case 0:
			paint.setColor(Color.WHITE);
			GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), canvas, paint);
			// Shift binds looser than minus, so this is (width - logoWidth) >> 1: 720 - 200 = 520,
			// giving x 260.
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
			// While loading, the menu itself is skipped by the break below. After 20 painted
			// frames the flag clears and the next frame draws the menu.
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

				if (ShowMainMenuAd) {
					// The ad call is posted to GameActivity's handler, not made from the paint
					// call. The flag is cleared right after posting, so only one request is queued
					// per loading screen.
					GameActivity.getHandler().post(new Runnable() {
						@Override
						public void run() {
							if(MancalaMidlet.apponAds.isAdsLoaded())
								MancalaMidlet.getInstance().apponAds.loadAd(1);
						}
					});

					ShowMainMenuAd = false;

				}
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
			mancalaEngine.paint(canvas, paint);
		{
			paint.setAlpha(255);
			
			// setColor also sets the alpha to 0x66 for the dim layer. The setAlpha(255) after the
			// fill makes the menu draw opaque again.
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
			if(Constants.IS_PLAYIN_ONLINE)
			{
				// Online, the turn banner is hidden while the opponent's profile is shown.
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
			if (mancalaEngine.isplayingBasics) {
				basics.paintUi(canvas, paint);
			} else
				mancalaEngine.paintUi(canvas, paint);

			// Offline tutorial modes end on TutorialComplete with confetti and star bursts; normal
			// games and every online game use WinMenu.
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
					// Replays run while the counter is 0 to maxWinEffects, so 4 bursts with the
					// default of 3.
					if(winEffectCounter <= maxWinEffects)
						winEffect.render(canvas, winEffetctX, winEffetctY, StarsGroup,
								paint, false);
					if(winEffect.isAnimOver()){
						// Each new burst lands in the middle half of the screen. For a width of
						// 800, x lies between 200 and 600.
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
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint,150);
			shopContainer.paintUI(canvas, paint);
			Control infoButton = com.garlevel.miniframework.Util.findControl(shopContainer, 3);
	        ScrollableContainer child = (ScrollableContainer)com.garlevel.miniframework.Util.findControl(shopContainer, 4);
	        ShopCustomControl control = (ShopCustomControl)child.getChild(0);
	    	// Half the card height, rounded up: perH 45 gives 45 - 22 = 23.
	    	int tempHeight = control.getPerH()-(control.getPerH()>>1);
	    	int offX = com.garlevel.miniframework.Util.getActualX(control) + control.getPerX();
	    	// The band's bottom edge lines up with the top of the info control (id 3). Its x and
	    	// width come from the first card in container id 4.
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
			
			// A runnable is posted every frame in this state. The flag is cleared inside the
			// runnable on the handler thread, so the dialog opens once per time editDialogShown is
			// set.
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
			// The main menu is dimmed with a 150-alpha layer before the help pop-up is drawn over
			// it.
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
		// Drawn last so an open pop-up covers whatever the current state painted.
		if(GenericPopUp.getInstance().isCreated())
			GenericPopUp.getInstance().paint(canvas, paint);
	
	}
}
