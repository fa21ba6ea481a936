/*
 * Shows the result screen after a mancala match, using one of two layouts loaded from menu data
 * files: one for online matches and one for offline matches. load() builds both containers, and
 * reset() must run after it because it looks up controls in them by id. On each entry, reset()
 * credits coins and XP with blast effects, fills names, rewards and the won/drawn/lost pictures,
 * and records achievements and analytics. For online matches against strangers it also sends the
 * new XP and trophies to the server and rebuilds the global and friends leaderboards from the
 * asynchronous replies. paint() draws the active layout every frame and runs the rematch,
 * message-reset and crown timers; pointer input is ignored while reward blasts are still playing.
 * State is shared through static flags on Constants, ServerConstant and MancalaCanvas and through
 * this singleton.
 */
package com.garlevel.menu.winmenu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.android.volley.VolleyError;
import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.MenuImplementor;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.betmenu.BetMenu;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.menu.winmenu.onlineMenu.LeaderBoardItemControl;
import com.garlevel.menu.winmenu.onlineMenu.WinMessegeControl;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TabPane;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.multiplayer.AsyncApp42ServiceApi;
import com.garlevel.multiplyer.MultiplayerHandler;
import com.garlevel.util.GameActivity;
import com.garlevel.util.Resources;
import com.garlevel.util.SoundManager;
import com.facebook.AccessToken;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;
import com.server.ServerConstant;

import org.json.JSONArray;
import org.json.JSONObject;

public class WinMenu implements MenuImplementor {
	
	/**
	 * Delay in ms between the crown control's event (holdTimeToShowCrown) and the moment paint
	 * swaps the crown for the best-of-three button.
	 */
	long waitTimeToShowCrown = 3000;
	/**
	 * Set to the current time by the event manager when control 54 first raises event 5; paint
	 * measures waitTimeToShowCrown from it.
	 */
	long holdTimeToShowCrown = 0;
	/**
	 * Delay in ms after timeForGreyButton before paint shows the can't-play message, used only
	 * when the opponent has already left.
	 */
	long waitTimeToResponse = 2000;
	/**
	 * True only between the crown event and the swap in paint. isCrownEfffectOver becomes true at
	 * the same time but stays true until the next full reset.
	 */
	private boolean showCrownEffectOver;
	/**
	 * Lets the opponent's LETS_REMATCH message through only once per result screen; reset() clears
	 * it.
	 */
	private boolean askedLetsRematch = false;

	/**
	 * Timestamp of the most recent paint call.
	 */
	private long timeHolder;

	/**
	 * Layout used when IS_PLAYIN_ONLINE is false, which includes friend matches because reset()
	 * clears that flag for them.
	 */
	ScrollableContainer offlineWinloose;

	/**
	 * Layout for online matches against strangers; it also holds the leaderboard panels that the
	 * server callbacks fill.
	 */
	ScrollableContainer onlineWinloose;

	/**
	 * The single shared instance. Network callbacks and paint reach the menu through getInstance()
	 * instead of a captured reference.
	 */
	static WinMenu instance;

	public static final int IDENTIFIER_WIN_OFFLINE_BUTTON_CONTROL = 901;
	public static final int IDENTIFIER_WIN_PIC_CONTROL = 902;

	public static final int IDENTIFIER_WIN_XP_BAR_CONTROL = 903;
	public static final int IDENTIFIER_WIN_BACK_BUTTON_CONTROL = 904;
	public static final int IDENTIFIER_WIN_CLUB_CONTROL = 905;
	public static final int IDENTIFIER_WIN_ONLINE_BUTTON_CONTROL = 906;
	public static final int IDENTIFIER_WIN_ONLINE_MESSEGE_CONTROL = 907;
	public static final int IDENTIFIER_WIN_CROWN = 908;
	public static final int IDENTIFIER_TROPHY_CONTROL = 909;

	
	/**
	 * Control ids in onlineWinloose that getActualCoinX/Y resolve for reward effect targets (index
	 * 1 and the default use 40, index 2 uses 39).
	 */
	public static final int ID_COIN_BOX = 40;
	public static final int ID_FREE =39;
	
	/**
	 * Ids looked up in onlineWinloose. Some of them share values with the offline button ids below
	 * (35 and 36) because each set is only ever searched in its own container.
	 */
	public static final int ID_ONLINE_USER_MESSEGE_CONTROL = 53;
	public static final int ID_ONLINE_OPP_MESSEGE_CONTROL = 52;
	public static final int ID_PLAYER_PIC = 16;
	public static final int ID_OPP_PIC = 24;
	public static final int ID_ONLINE_BUTTON_NEXT_RANDOM = 36;
	public static final int ID_ONLINE_BUTTON_BEST_OF_THREE = 35;
	
	public static final int ID_OFFLINE_BUTTON_PLAY_ONLINE = 36;
	public static final int ID_OFFLINE_BUTTON_PLAY_AGAIN = 35;
	public final static int ID__BUTTON_REMATCH = 51;

	/**
	 * Set to true on every reset(), including the early returns.
	 */
	public static boolean WinMenuLoaded;

	/**
	 * Values compared with MancalaCanvas.getGameResult() and getGameFinalResult(); any value other
	 * than the first two is treated as a draw.
	 */
	public static final int PLAYER_1_WON = 0;
	public static final int PLAYER_2_WON = 1;
	public static final int GAME_DRAW = 2;

	/**
	 * Screen rectangle {x, y, width, height} of offline control 37, taken at the end of the
	 * offline part of reset(). paint places the help hand from it, and the pointer handlers only
	 * accept touches inside it while the online help is showing.
	 */
	int[] offlineBackRect = new int[4];
	
	/**
	 * Timers in ms: how long a temporary message stays before both bubbles return to LETS_REMATCH,
	 * and how long paint waits after a rematch press while the opponent is still present.
	 */
	public static final long maxtimeForResetMessage = 5000;
	public static final long maxtimeAfterRematchPress = 6000;
	/**
	 * Start time of the message-reset countdown, or 0 when the countdown is idle.
	 */
	public static long timeForResetMessage = 0;
	
	boolean rescaleCoin = false;
	
	/**
	 * Zero means idle. Any other value is a start time that paint compares against
	 * waitTimeToResponse or maxtimeAfterRematchPress, and paint sets it back to 0 once it fires.
	 */
	public static long timeForGreyButton = 0;
	boolean resetMessage = false;
	/**
	 * Passed to Analytics.onOnlineMatchCompleted in reset(); setResult() replaces it.
	 */
	String result = StringConstants.Normally;
	/**
	 * Becomes true when the crown event fires and is cleared only by a full reset(). While it is
	 * true, the message setters mark the start animations of the crown and the button as over.
	 */
	boolean isCrownEfffectOver = false;
	/**
	 * While either flag is true, reset() returns at once. onShopPressedBack() clears both, and
	 * onBackPressed() uses the shop flag to pick its target state.
	 */
	public static boolean IS_FROM_WIN_MENU_FREE;
	public static boolean IS_FROM_WIN_MENU_SHOP;
	
	/**
	 * Creates the instance on first use. Every caller, including the anonymous network callbacks,
	 * shares the same containers and flags.
	 */
	public static WinMenu getInstance() {
		if (instance == null) {
			instance = new WinMenu();
		}
		return instance;
	}

	/**
	 * Returns control 20 of whichever layout is active. reset() uses the centre of this control as
	 * the origin of the coin blast.
	 */
	public Control getCoinsCoinrol(){
		if (Constants.IS_PLAYIN_ONLINE) {
			
			return Util.findControl(onlineWinloose, 20);// COIN PROGRESS
		}
		else{
			return Util.findControl(offlineWinloose, 20);// COIN PROGRESS
		}
	}
	/**
	 * Returns control 16 (ID_PLAYER_PIC) of the active layout; XP and trophy blasts start from its
	 * centre.
	 */
	public Control getPlayerCoinrol(){
		if (Constants.IS_PLAYIN_ONLINE) {
			
			return Util.findControl(onlineWinloose, 16);
		}
		else{
			return Util.findControl(offlineWinloose, 16);
		}
	}
	
	/**
	 * Counts one game of a best-of-three series and records its achievements, but only while a
	 * series is running. A draw adds to the game count but to neither score. For example, a win
	 * followed by a loss leaves the count at 2 with the score at 1 to 1. reset() returns early
	 * until the count reaches 3 or the opponent leaves, so these per-game totals decide the series
	 * pictures later.
	 */
	public void bestOf3Result() {
		if (Constants.BEST_OF_THREE_STARTED) {
			Constants.BEST_OF_THREE_MATCH_COUNT++;

			int gameResult = MancalaCanvas.getGameResult();
			
			
			Achievements.addStonePotted(MancalaCanvas.getStonePotted());
			
			if (gameResult == PLAYER_1_WON) {
				Constants.BEST_OF_THREE_MATCH_USER_SCORE++;
				Achievements.addWin();
				Achievements.addWinInRow();
				
			} else if (gameResult == PLAYER_2_WON) {
				Achievements.onLost();
				Constants.BEST_OF_THREE_MATCH_OPP_SCORE++;
				
			}
			// Starts the hold period and raises the flag that lets the engine show the running
			// series score.
			MancalaEngine.bestOf3ScoreHoldTime = System.currentTimeMillis();

			Constants.SHOW_BEST_OF_THREE_SCORE = true;
		}
	}

	
	public void setResult(String result){
	this.result = result;	
	}
	
	/**
	 * Rebuilds the result screen for the match that just ended. Coins are credited first, then the
	 * online or offline layout is filled in. For online matches against strangers, the profile and
	 * leaderboard requests are sent from here, and their callbacks rebuild the leaderboard panels
	 * later.
	 */
	@Override
	public void reset() {

		WinMenuLoaded = true;
		// Coming back from the shop or free-coins screen calls reset() again; this return keeps
		// the coins, achievements and analytics from being applied a second time.
		if (IS_FROM_WIN_MENU_SHOP || IS_FROM_WIN_MENU_FREE) {
			
			return;
		}
		
		// A best-of-three series shows no result screen between games. For example, with a count
		// of 2 the method returns; at 3, or once the opponent has left, it continues.
		if (Constants.BEST_OF_THREE_STARTED // BEST OF THREE MATCH
				&& !Constants.IS_OPP_LEFT
				&& Constants.BEST_OF_THREE_MATCH_COUNT < 3) {

			return;
		}
		// From here on, online friend matches take the offline path: paint, the pointer handlers
		// and the branch below all follow this flag.
		if (Constants.IS_PLAYIN_WITH_FRIEND && Constants.IS_PLAYIN_ONLINE) {
			Constants.IS_PLAYIN_ONLINE = false;
		}
		// Clears the rematch, message and crown state left over from the previous result screen.
		Constants.GRAY_OUT_BUTTON = false;
		
		isCrownEfffectOver = false;
		showCrownEffectOver = false;
		timeForGreyButton =0;
		resetMessage = false;
		timeForResetMessage = 0;
		askedLetsRematch = false;
	
		// Coins are credited only for a positive game reward. League matches show the league's
		// reward in the blast, the other branches show getGameReward(), and every branch adds
		// getExactGameWinChips() to the win count.
		if (MancalaCanvas.getGameReward() > 0) {
			
			
			if (Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_LEAGUE) {
				if (!Constants.IS_PLAYIN_WITH_FRIEND) {
					Control cntrl = getCoinsCoinrol();
					// The blast starts at the centre of the coin control; for example, x 100 with
					// width 60 gives 100 + (60 >> 1) = 130.
					int ax = Util.getActualX(cntrl)
							+ (cntrl.getWidth() >> 1);
					int ay = Util.getActualY(cntrl)
							+ (cntrl.getHeight() >> 1);
					
					// Coin blasts pass 1 and 1 as the third and fifth arguments; XP blasts below
					// pass 0 and 2, and trophy blasts pass 2 and 3.
					AddRewardWithEffect.getInstance().addBlastEffect(ax, ay,
							1,
							LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()),
							1);
	
					Coins.getInstance().addToWinCount(MancalaCanvas.getExactGameWinChips());
				}
			} else if(Constants.IS_PLAYIN_ONLINE){
				if (!Constants.IS_PLAYIN_WITH_FRIEND) {
					Control cntrl = getCoinsCoinrol();
					
						int ax = Util.getActualX(cntrl)
								+ (cntrl.getWidth() >> 1);
						int ay = Util.getActualY(cntrl)
								+ (cntrl.getHeight() >> 1);
					
						AddRewardWithEffect.getInstance().addBlastEffect(ax, ay,
								1,
								MancalaCanvas.getGameReward(),
								1);
	
					Coins.getInstance().addToWinCount(MancalaCanvas.getExactGameWinChips());
				}
			}else{
				// Offline matches have no friend check, so local two-player and computer games
				// both get the coin blast and the win count.
				Control cntrl = getCoinsCoinrol();
				
					int ax = Util.getActualX(cntrl)
							+ (cntrl.getWidth() >> 1);
					int ay = Util.getActualY(cntrl)
							+ (cntrl.getHeight() >> 1);
						
					AddRewardWithEffect.getInstance().addBlastEffect(ax, ay,
							1,
							MancalaCanvas.getGameReward(),
							1);

				Coins.getInstance().addToWinCount(MancalaCanvas.getExactGameWinChips());
			}
		}
		// Start from the stored level and trophy count. They change only when a trophy reward
		// branch below runs, and are then sent to the server unchanged or updated.
		int tempXpLevel = ProfileMenu.getInstacne().getXpLevel();
		int trophy = ProfileMenu.getInstacne().getCURRENT_TROPHIES(ClubDesigner.getOnlineClubSelected());
		// Online layout. The trophy and XP labels (56, 59, 61) are first set to "+0" and " XP", so
		// draws and zero rewards show zero unless a branch below overwrites them.
		if (Constants.IS_PLAYIN_ONLINE) {
			
			((DummyControl) Util.findControl(onlineWinloose,
					55)).setBgImage(Constants.TROPHY.getImage());
			((TextControl) Util.findControl(onlineWinloose, 56)).setPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 56)).setSelectionPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 56)).setText("+" + 0);
			((TextControl) Util.findControl(onlineWinloose, 59)).setPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 59)).setSelectionPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 59)).setText(" XP");
			((TextControl) Util.findControl(onlineWinloose, 61)).setPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 61)).setSelectionPallate(0);
			((TextControl) Util.findControl(onlineWinloose, 61)).setText("+" + 0);
			Analytics.onOnlineMatchCompleted(Coins.getInstance().getCount(),result);
			
			// League matches take their XP from LeagueDeseigner for the selected league; club
			// matches use ClubDesigner.CLUB_REWARD_XP for the selected online club.
			if (Constants.IS_PLAYIN_LEAGUE) {

				Control control = getPlayerCoinrol();
				int ax = Util.getActualX(control) + (control.getWidth() >> 1);
				int ay = Util.getActualY(control)
						+ (control.getHeight() >> 1);
						
							
				// XP and trophies are granted only for a random online match against a stranger,
				// with a nonzero reward and a result that is not a draw.
				if (Constants.IS_PLAYIN_ONLINE && MancalaCanvas.OnlineWithRadom && MancalaCanvas.getGameReward() !=0
						&& !Constants.IS_PLAYIN_WITH_FRIEND && MancalaCanvas.getGameFinalResult() != GAME_DRAW) {
				
					((DummyControl) Util.findControl(onlineWinloose,
							55)).setBgImage(Constants.TROPHY.getImage());
					((TextControl) Util.findControl(onlineWinloose, 56)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 56)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 56)).setText("+" + (Math.abs(MancalaCanvas.getGameTrophy())));
					((TextControl) Util.findControl(onlineWinloose, 59)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 59)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 59)).setText(" XP");
					((TextControl) Util.findControl(onlineWinloose, 61)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 61)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 61)).setText("+" + (LeagueDeseigner.getXp(LeagueDeseigner.getSelectedLeagueName())));
				
					// Math.abs turns the trophy change into a positive amount. A game trophy of -8
					// is shown as "+8", blasted as 8 and added as 8 to the running trophy total
					// below.
					AddRewardWithEffect.getInstance().addBlastEffect( // INJECTING
							ax, ay,
							0,
							LeagueDeseigner.getXp(LeagueDeseigner.getSelectedLeagueName()),
							2);

					AddRewardWithEffect.getInstance().addBlastEffect( // INJECTING
							ax, ay,
							2,
							Math.abs(MancalaCanvas.getGameTrophy()),
							3);
					// addXPDummy returns the level reached after adding the league XP to the
					// current XP and level; that result is what goes to the server as XP_LEVEL.
					tempXpLevel = ProfileMenu
							.getInstacne()
							.addXPDummy(
									ProfileMenu.getInstacne().getCurrentXp(),
									ProfileMenu.getInstacne().getXpLevel(),
									LeagueDeseigner.getXp(LeagueDeseigner.getSelectedLeagueName()));
					trophy = trophy + (Math.abs(MancalaCanvas.getGameTrophy()));
					// CLUB_INDEX chooses the LeaderBoard_ID entry used for the profile's
					// leaderboard id further down.
					ServerConstant.CLUB_INDEX = LeagueDeseigner.getLeagueSelected();
				}
			} else{
				// Same flow as the league branch, but the XP comes from the selected online club's
				// CLUB_REWARD_XP entry and CLUB_INDEX becomes that club.
				int clubNumber = ClubDesigner.getOnlineClubSelected();
				

				Control control = getPlayerCoinrol();
				int ax = Util.getActualX(control) + (control.getWidth() >> 1);
				int ay = Util.getActualY(control)
						+ (control.getHeight() >> 1);
						
				
			
				
				
				if (Constants.IS_PLAYIN_ONLINE && MancalaCanvas.OnlineWithRadom &&
						MancalaCanvas.getGameReward() !=0
						&& !Constants.IS_PLAYIN_WITH_FRIEND && MancalaCanvas.getGameFinalResult() != GAME_DRAW) {
					
					((DummyControl) Util.findControl(onlineWinloose,
							55)).setBgImage(Constants.TROPHY.getImage());
					((TextControl) Util.findControl(onlineWinloose, 56)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 56)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 56)).setText("+" + (Math.abs(MancalaCanvas.getGameTrophy())));
					((TextControl) Util.findControl(onlineWinloose, 59)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 59)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 59)).setText(" XP");
					((TextControl) Util.findControl(onlineWinloose, 61)).setPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 61)).setSelectionPallate(0);
					((TextControl) Util.findControl(onlineWinloose, 61)).setText("+" + (ClubDesigner.CLUB_REWARD_XP[clubNumber]));
					AddRewardWithEffect.getInstance().addBlastEffect( // INJECTING
							ax, ay,
							0,
							ClubDesigner.CLUB_REWARD_XP[clubNumber],
							2);


					AddRewardWithEffect.getInstance().addBlastEffect( // INJECTING
							ax, ay,
							2,
							Math.abs(MancalaCanvas.getGameTrophy()),
							3);
					tempXpLevel = ProfileMenu
							.getInstacne()
							.addXPDummy(
									ProfileMenu.getInstacne().getCurrentXp(),
									ProfileMenu.getInstacne().getXpLevel(),
									ClubDesigner.CLUB_REWARD_XP[clubNumber]);
					trophy = trophy + (Math.abs(MancalaCanvas.getGameTrophy()));
					ServerConstant.CLUB_INDEX = ClubDesigner.getOnlineClubSelected();
				}
			}
			
			
			// The XP level, the trophy total and the leaderboard score are pushed only for online
			// matches against strangers.
			if (Constants.IS_PLAYIN_ONLINE && !Constants.IS_PLAYIN_WITH_FRIEND) {
				
				// The level is saved into the shared profile and stored before the request is
				// sent; user_runs becomes the trophy total sent as the leaderboard score.
				ServerConstant.XP_LEVEL = tempXpLevel;
				
				ServerConstant.USER_PROFILE.setXp_level(tempXpLevel);
				ServerConstant.USER_PROFILE.saveRms();
				ServerConstant.updateXP_FromWIN = true;
				ServerConstant.user_runs = trophy;

				// Both the success and the error callback only log the reply; nothing here depends
				// on the profile update succeeding.
				RestHelper.getInst().updateProfile(
						new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject response,
									VolleyError error) {
								System.out
										.println("VOLLEY UpdateProfile winmenu "
												+ response);
							}
						},
						new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject response,
									VolleyError error) {
								System.out
										.println("VOLLEY UpdateProfile winmenu "
												+ error);

							}
						});
				

				// The leaderboard id and score must be on USER_PROFILE before
				// updateAndGetLeaderboard is called; the id comes from the CLUB_INDEX set above.
				ServerConstant.USER_PROFILE
						.setLeaderboard_id(ServerConstant.LeaderBoard_ID[ServerConstant.CLUB_INDEX]);
				ServerConstant.USER_PROFILE.setScore(ServerConstant.user_runs);

				// The success callback rebuilds GloblesArrayList in display order: the "higher"
				// entries first, then the player if they were not among them, then the "lower"
				// entries.
				RestHelper.getInst().updateAndGetLeaderboard(
						new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject response,
									VolleyError error) {
								System.out
										.println("VOLLEY updateLeaderboad "
												+ response);
								try {

									// The global list is marked as not fetched while it is emptied
									// and refilled.
									ServerConstant.IS_FRIEND_DATA_FETCHED = false;
									ServerConstant.IS_GLOBAL_DATA_FETCHED = false;
									ServerConstant.GloblesArrayList
											.removeAll(ServerConstant.GloblesArrayList);
									// Only a "Result" of "OK" (any case) is parsed. Any other
									// result leaves the list empty, but the panel is still
									// refreshed and marked as fetched below.
									if (response.getString("Result")
											.equalsIgnoreCase("OK")) {

										JSONObject mine = response.getJSONObject("mine");

										int rank = mine.getInt("rank");
										int myuserId = mine.getInt("userId");
										// Missing optional fields fall back to defaults: 0
										// trophies, the name "Me", no picture, flag 0 and level 1.
										int Trophies =0;
										if(mine.has("value")){
											Trophies = mine.getInt("value");
										}
										String name = "Me";
										if(mine.has("name")){
											name = mine.getString("name");
										}
										String picture_url = null;
										if(mine.has("picture_url")){
											picture_url = mine.getString("picture_url");
										}
										int flagId = 0;
										if(mine.has("flag_id")){
											flagId = mine.getInt("flag_id");
										}
										
										int myXpLevel = 1;
										if(mine.has("xp_level")){
											myXpLevel = mine.getInt("xp_level");
										}
										
										
										JSONArray higherArr = response.getJSONArray("higher");
										for (int i = 0; i < higherArr.length(); i++) {
											
											JSONObject myCollection = higherArr.getJSONObject(i);
											
											 int value = myCollection.getInt("value");
											 int otherRank = myCollection.getInt("rank");
											 // A rank of 0 is shown as 1; other ranks are kept as
											 // they are.
											 if(otherRank==0){
												 otherRank++;
											 }
											 int userId = myCollection.getInt("userId");
											 int otherFlagId = 0;
											 if(myCollection.has("flag_id")){
												 otherFlagId = myCollection.getInt("flag_id");
											 }
											 // An entry with no name shows its rank instead, for
											 // example "name_4" for rank 4.
											 String otherName = "name_"+otherRank;
											 String otherPictureUrl = null;
											 if(myCollection.has("picture_url")){
												 otherPictureUrl = myCollection.getString("picture_url");
											 }
											 if(myCollection.has("name")){
												 otherName = myCollection.getString("name");
											 }
											 int xpLevel = 1;
											 if(myCollection.has("xp_level")){
												 xpLevel = myCollection.getInt("xp_level");
											 }
											 // The entry whose userId matches the player's own
											 // uses the "mine" fields and is marked as self, so it
											 // can be highlighted.
											 if (myuserId == userId) {
	
												 LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
												 leaderboardItem.setName(name);
												 leaderboardItem.setPhotoUrl(picture_url);
												 leaderboardItem.setRank(rank);
												 leaderboardItem.setSelf(true);
												 leaderboardItem.setTrophies(Trophies);
												 leaderboardItem.setFlagId(flagId);
												 leaderboardItem.setXpLevel(myXpLevel);
												 ServerConstant.GloblesArrayList
												 .add(leaderboardItem);
	
											 } else {
												 LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
												 leaderboardItem.setName(otherName);
												 leaderboardItem.setPhotoUrl(otherPictureUrl);
												 leaderboardItem.setRank(otherRank);
												 leaderboardItem.setSelf(false);
												 leaderboardItem.setFlagId(otherFlagId);
												 leaderboardItem.setTrophies(value);
												 leaderboardItem.setXpLevel(xpLevel);
												 ServerConstant.GloblesArrayList
												 .add(leaderboardItem);
											 }
										}
										// If the player was not among the higher entries, their
										// own row is added here, between the higher and lower
										// groups.
										boolean iselfInserted = false;
										for (int i = 0; i < ServerConstant.GloblesArrayList
												.size(); i++) {

												if (((LeaderBoardItemControl) ServerConstant.GloblesArrayList
														.get(i)).isSelf()) {
													iselfInserted = true;
													break;
												}
											

										}
										if (!iselfInserted) {
											
											
												
												 LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
												 leaderboardItem.setName(name);
												 leaderboardItem.setPhotoUrl(picture_url);
												 leaderboardItem.setRank(rank);
												 leaderboardItem.setSelf(true);
												 leaderboardItem.setTrophies(Trophies);
												 leaderboardItem.setFlagId(flagId);
												 leaderboardItem.setXpLevel(myXpLevel);
												 ServerConstant.GloblesArrayList
												 .add(leaderboardItem);
												
											
										}

										JSONArray lowerArr = response
												.getJSONArray("lower");
										for (int i = 0; i < lowerArr.length(); i++) {
											JSONObject myCollection = lowerArr
													.getJSONObject(i);
											
											 int value = myCollection.getInt("value");
											 int otherRank = myCollection.getInt("rank");
											 if(otherRank==0){
												 otherRank++;
											 }
												 int userId = myCollection.getInt("userId");
												 int otherFlagId = 0;
												 if(myCollection.has("flag_id")){
													 otherFlagId = myCollection.getInt("flag_id");
												 }
												 String otherName = "name_"+otherRank;
												 String otherPictureUrl = null;
												 if(myCollection.has("picture_url")){
													 otherPictureUrl =myCollection.getString("picture_url");
												 }
												 if(myCollection.has("name")){
													 otherName = myCollection.getString("name");
												 }
												 int xpLevel = 1;
												 if(myCollection.has("xp_level")){
													 xpLevel = myCollection.getInt("xp_level");
												 }
												 
											if (myuserId == userId) {

												LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
												leaderboardItem.setName(name);
												leaderboardItem.setPhotoUrl(picture_url);
												leaderboardItem.setRank(rank);
												leaderboardItem.setSelf(true);
												leaderboardItem.setTrophies(Trophies);
												leaderboardItem.setFlagId(flagId);
												leaderboardItem.setXpLevel(myXpLevel);
												ServerConstant.GloblesArrayList
										.add(leaderboardItem);

											} else {
												LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
												leaderboardItem.setName(otherName);
												leaderboardItem.setPhotoUrl(otherPictureUrl);
												leaderboardItem.setRank(otherRank);
												leaderboardItem.setSelf(false);
												leaderboardItem.setFlagId(otherFlagId);
												leaderboardItem.setTrophies(value);
												leaderboardItem.setXpLevel(xpLevel);
												ServerConstant.GloblesArrayList
												.add(leaderboardItem);
											}
										}

									}
									// The panel is refreshed through the singleton because the
									// callback runs after reset() has returned.
									WinMenu.getInstance().addLeaderBoardItems_Global();
									ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
								} catch (Exception ex) {
									// Any parsing failure (a missing required key or a null
									// response) still marks the global data as fetched, so that
									// state never stays false after a reply.
									ServerConstant.IS_GLOBAL_DATA_FETCHED = true;
									System.out
											.println("VOLLEY: exception in getLeadarBoard_User_nearby: "
													+ ex.getMessage());
									ex.printStackTrace();
								}

							}

						}, new NordeLioResponce() {

							@Override
							public void handleResponce(JSONObject response,
									VolleyError error) {
								System.out.println("VOLLEY updateLeaderboad "
										+ error);
							}
						});
				
				// Debug output of the values just sent to the server.
				System.out.println("WINMENU ---------------------------");
				System.out.println("WINMENU xpLevel: "+tempXpLevel);
				System.out.println("WINMENU ServerConstant.XP_LEVEL: "+ServerConstant.XP_LEVEL);
				System.out.println("WINMENU ServerConstant.updateXP_FromWIN: "+ServerConstant.updateXP_FromWIN);
				System.out.println("WINMENU ServerConstant.user_runs: "+ServerConstant.user_runs);
				
				System.out.println("WINMENU trophy: "+trophy);
			}
			// This runs for every online result, including matches that skipped the update block,
			// so the profile's leaderboard id and score always follow the current CLUB_INDEX and
			// user_runs.
			ServerConstant.USER_PROFILE
			.setLeaderboard_id(ServerConstant.LeaderBoard_ID[ServerConstant.CLUB_INDEX]);
			ServerConstant.USER_PROFILE.setScore(ServerConstant.user_runs);
			// The friends leaderboard is requested only with a valid Facebook access token that
			// has not expired.
			if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
				RestHelper.getInst().getSocialLeaderboard(new NordeLioResponce() {
					@Override
					public void handleResponce(JSONObject response, VolleyError error) {
						System.out.println("VOLLEY: getSocial " + response);
						try {

							ServerConstant.IS_FRIEND_DATA_FETCHED = false;
							ServerConstant.FriendArrayList
							.removeAll(ServerConstant.FriendArrayList);
							ServerConstant.FriendArrayList.clear();

							// Only a "Result" of "Ok" (any case) builds the friend list; any other
							// result leaves it empty and marked as fetched.
							if(response.getString("Result").equalsIgnoreCase("Ok")){

								JSONObject mine = response.getJSONObject("mine");

								
								int value = mine.getInt("value");
								int rank; 
								int userId ;
								int xpLevelMe =1;
								rank = mine.getInt("rank");
								userId = mine.getInt("userId");
								if(mine.has("xp_level")){
									xpLevelMe = mine.getInt("xp_level");
								}
								// The player's own row falls back to the name "Friend_" and other
								// rows to "Friend"; only the player's row gets a flag id.
								String name = "Friend_";
								if(mine.has("name")){
									name = mine.getString("name");
								}
								int mineflagId = 0;
								if(mine.has("flag_id")){
									mineflagId = mine.getInt("flag_id");
								}
								JSONArray friendsArray = response.getJSONArray("friends");


								for (int i = 0; i < friendsArray.length(); i++) {

									JSONObject myCollection = friendsArray.getJSONObject(i);

									// each friend starts from the defaults, not from the previous entry
									String picturerUrl = null;
									int xpLevel = 1;
									String friendName = "Friend";

									int friendUserId = myCollection.getInt("userId");
									int friendValue = myCollection.getInt("value");
									int friendRank = myCollection.getInt("rank");
									if(myCollection.has("xp_level")){
										xpLevel = myCollection.getInt("xp_level");
									}
									if(myCollection.has("name")){
										friendName =myCollection.getString("name");
									}
									if(myCollection.has("picture_url")){
										picturerUrl =myCollection.getString("picture_url");
									}
									

									// The row matching the player's own userId uses the rank,
									// value, level, name and flag from "mine", but the picture
									// from the friend entry.
									if (friendUserId == userId) {

										
										
										LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
										leaderboardItem.setName(name);
										leaderboardItem.setPhotoUrl(picturerUrl);
										leaderboardItem.setRank(rank);
										leaderboardItem.setSelf(true);
										leaderboardItem.setTrophies(value);
										leaderboardItem.setXpLevel(xpLevelMe);
										leaderboardItem.setFlagId(mineflagId);
										ServerConstant.FriendArrayList.add(leaderboardItem);
									} else {
										
										
										LeaderBoardItemControl leaderboardItem = new LeaderBoardItemControl();
										leaderboardItem.setName(friendName);
										leaderboardItem.setPhotoUrl(picturerUrl);
										leaderboardItem.setRank(friendRank);
										leaderboardItem.setSelf(false);
										leaderboardItem.setTrophies(friendValue);
										leaderboardItem.setXpLevel(xpLevel);
										ServerConstant.FriendArrayList.add(leaderboardItem);
									}
								}
								// The friend data is marked as fetched before the panel is rebuilt
								// from the new list.
								ServerConstant.IS_FRIEND_DATA_FETCHED = true;
								WinMenu.getInstance().addLeaderBoardItems_Friend();
								System.out.println("VOLLEY:  friendList size: " + ServerConstant.FriendArrayList.size());
							}else{
								
								// On a non-OK result, a "Code" of 207 with a still-valid token
								// triggers setAccessToken, whose callbacks do nothing. Exceptions
								// from that call are swallowed.
								ServerConstant.FriendArrayList.removeAll(ServerConstant.FriendArrayList);
								ServerConstant.IS_FRIEND_DATA_FETCHED = true;
								int code = response.getInt("Code");
								
								try {
									
									if (code == 207 && AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
										RestHelper.getInst().setAccessToken(new NordeLioResponce() {
											@Override
											public void handleResponce(JSONObject response, VolleyError error) {
												
												
											}}, new NordeLioResponce() {
												@Override
												public void handleResponce(JSONObject response, VolleyError error) {
													
												}
												}	
										);
									}
								} catch (Exception e) {
								}
								

							}
						}
						catch (Exception e) {
							// A reply that cannot be parsed ends in the same state as a failure:
							// an empty friend list marked as fetched.
							ServerConstant.FriendArrayList.removeAll(ServerConstant.FriendArrayList);
							ServerConstant.IS_FRIEND_DATA_FETCHED = true;
							e.printStackTrace();
						}
					}
				}, new NordeLioResponce() {
					@Override
					public void handleResponce(JSONObject response, VolleyError error) {
						// A network failure empties the friend list and marks it as fetched, so
						// placeholders do not wait on it.
						System.out.println("VOLLEY: getSocial " + error);
						ServerConstant.FriendArrayList.removeAll(ServerConstant.FriendArrayList);
						ServerConstant.IS_FRIEND_DATA_FETCHED = true;
					}
				});
				
			}
			
			// values
			WinPicControl playerPic = ((WinPicControl) Util.findControl(
					onlineWinloose, ID_PLAYER_PIC));

			WinPicControl oppPic = ((WinPicControl) Util.findControl(
					onlineWinloose, ID_OPP_PIC));
			
			// The online layout labels are styled here. Palette numbers are indices into the
			// game's font palettes.
			TextControl label = ((TextControl) Util.findControl(onlineWinloose,
					19));
			label.setPallate(33);
			label.setSelectionPallate(33);
			
			

			TextControl coins = ((TextControl) Util.findControl(onlineWinloose,
					22));
			coins.setPallate(19);
			coins.setSelectionPallate(19);
			if(Constants.IS_PLAYIN_ONLINE && Constants.IS_PLAYIN_WITH_FRIEND){
				coins.setText("0");
			} else if (Constants.IS_PLAYIN_LEAGUE) {
				coins.setText("" + LeagueDeseigner.getReward(LeagueDeseigner.getSelectedLeagueName()));
			} else {
				coins.setText("" + MancalaCanvas.getGameReward());
			}
			
			
			((DummyControl) Util.findControl(onlineWinloose,
					21)).setBgImage(Constants.STORE_COIN1.getImage());
			
			// Picture effects are cleared before the won, drawn and lost flags are set again for
			// this result.
			playerPic.resetEfftect();
			oppPic.resetEfftect();

			
			TextControl user = (TextControl) Util.findControl(onlineWinloose,
					17);
			user.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			user.setPallate(18);
			user.setSelectionPallate(18);
			user.setVisible(true);
			user.setText("You");
			
			TextControl opp = (TextControl) Util.findControl(onlineWinloose,
					25);
			
			opp.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			opp.setPallate(18);
			opp.setSelectionPallate(18);
			opp.setVisible(true);
			// A null opponent name is shown as ANNONYMOUS; otherwise the name is shortened by
			// ProfileMenu.getSubString.
			if(Constants.oppName!=null){
				opp.setText(ProfileMenu.getSubString(Constants.oppName));
			}else{
				opp.setText(StringConstants.ANNONYMOUS);
			}
			
			
			// Both message bubbles go back to LETS_REMATCH at the start of every result screen.
			resetMessegesControl();
			
			// A single match records its achievements here. A finished series already recorded
			// them game by game in bestOf3Result(), so only the series score is used below.
			if (!Constants.BEST_OF_THREE_STARTED) {
				
				int gameResult = MancalaCanvas.getGameResult();
				
				Achievements.addStonePotted(MancalaCanvas.getStonePotted());
				
				if (gameResult == PLAYER_1_WON) {
					Achievements.IS_FIRST_WON_WITH_ONLINE_PLAYER = true;
					Achievements.OnFirstWinWithOnlinePlayer();
					Achievements.addWin();
					Achievements.addWinInRow();
					
					playerPic.setWon(true);
					oppPic.setWon(false);
					oppPic.setDrawn(false);
					playerPic.setDrawn(false);
					
					if(Constants.IS_PLAYIN_WITH_FRIEND){
						
						Analytics.onWinWithFriend();
					}else{
						Analytics.onWinWithOnline(ClubDesigner.getOnlineClubSelected(), Coins.getInstance().getCount());
					}
				} else if (gameResult == PLAYER_2_WON) {
					Achievements.onLost();
					playerPic.setWon(false);
					oppPic.setWon(true);
					oppPic.setDrawn(false);
					playerPic.setDrawn(false);
					
				} else {
					playerPic.setWon(false);
					oppPic.setWon(false);
					oppPic.setDrawn(true);
					playerPic.setDrawn(true);
				}
			} else {
				
				// The series winner gets the won picture, for example a 2 to 1 user score. Equal
				// scores, such as 1 to 1 after a drawn game, mark both pictures as drawn.
				if (Constants.BEST_OF_THREE_MATCH_USER_SCORE > Constants.BEST_OF_THREE_MATCH_OPP_SCORE) {
					playerPic.setWon(true);
					oppPic.setWon(false);
					oppPic.setDrawn(false);
					playerPic.setDrawn(false);
					
					Analytics.onWinWithBestOfThree();
				} else if (Constants.BEST_OF_THREE_MATCH_OPP_SCORE > Constants.BEST_OF_THREE_MATCH_USER_SCORE) {
					playerPic.setWon(false);
					oppPic.setWon(true);
					oppPic.setDrawn(false);
					playerPic.setDrawn(false);
					
				} else {
					playerPic.setWon(false);
					oppPic.setWon(false);
					oppPic.setDrawn(true);
					playerPic.setDrawn(true);
				}
				// The series is over, so later results are treated as single matches.
				Constants.BEST_OF_THREE_STARTED = false;
			}
			// The best-of-three button starts hidden and the crown control 54 shown. Each swap in
			// this file also sets setSkipParentWrapSizeCalc to true on the hidden control and
			// false on the shown one.
			Control c = Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE);
			c.setVisible(false);
			c.setSkipParentWrapSizeCalc(true);
			c = Util.findControl(onlineWinloose, 54);
			c.setVisible(true);
			c.setSkipParentWrapSizeCalc(false);
			
			
			
			// setValues() runs last and empties both panels again, leaving only the loading or
			// sign-in placeholders. The rows come back when a network callback calls
			// addLeaderBoardItems_* again.
			addLeaderBoardItems_Friend();
			addLeaderBoardItems_Global();
			setValues();
			Util.reallignContainer(onlineWinloose);
		} else {
			
			// Offline layout, also used by friend matches after the flag change near the top of
			// this method.
			Analytics.onOffLineMatchCompleted(Coins.getInstance().getCount());
			

			// The XP panel (48) is hidden for friend matches and draws. Only other matches get the
			// offline club XP blast and labels; in this method that XP is only displayed.
			if (Constants.IS_PLAYIN_ONLINE || Constants.IS_PLAYIN_WITH_FRIEND || MancalaCanvas.getGameFinalResult() == GAME_DRAW) {
				Container con = ((Container) Util.findControl(
						offlineWinloose, 48));
				con.setVisible(false);
			} else {
				Control control = getPlayerCoinrol();
				int ax = Util.getActualX(control) + (control.getWidth() >> 1);
				int ay = Util.getActualY(control)
						+ (control.getHeight() >> 1);
				
				
				AddRewardWithEffect.getInstance().addBlastEffect(ax, ay, 0,
						ClubDesigner.OFFLINE_CLUB_REWARD_XP[ClubDesigner.getOfflineClubSelected()],
						2);
				Container con = ((Container) Util.findControl(
						offlineWinloose, 48));
				con.setVisible(true);
				
				((TextControl) Util.findControl(offlineWinloose, 46)).setPallate(0);
				((TextControl) Util.findControl(offlineWinloose, 46)).setSelectionPallate(0);
				((TextControl) Util.findControl(offlineWinloose, 46)).setText(" XP");
				((TextControl) Util.findControl(offlineWinloose, 47)).setPallate(0);
				((TextControl) Util.findControl(offlineWinloose, 47)).setSelectionPallate(0);
				((TextControl) Util.findControl(offlineWinloose, 47)).setText("+" + ClubDesigner.OFFLINE_CLUB_REWARD_XP[ClubDesigner.getOfflineClubSelected()]);
			}
			
			// Text shown in the offline result telling the player that XP comes from online
			// matches.
			MultilineTextControl txtCtrl = (((MultilineTextControl) Util
					.findControl(offlineWinloose, 44)));
			txtCtrl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			txtCtrl.setPallate(36);
			txtCtrl.setSelectionPallate(36);
			txtCtrl.setText("Complete with online players to earn XP and awesome rewards");
			TextControl label = ((TextControl) Util.findControl(offlineWinloose,
					19));
			label.setPallate(33);
			label.setSelectionPallate(33);
			WinPicControl playerPic = ((WinPicControl) Util.findControl(
					offlineWinloose, ID_PLAYER_PIC));

			WinPicControl oppPic = ((WinPicControl) Util.findControl(
					offlineWinloose, ID_OPP_PIC));

			((DummyControl) Util.findControl(offlineWinloose,
					21)).setBgImage(Constants.STORE_COIN1.getImage());
			
			// Against the computer the labels read "You" and "CPU"; any other player 2 gives
			// "Player 1" and "Player 2". The coin label is the same in both cases.
			if (MancalaEngine.getPlayer2().equals("computer")){
				TextControl coins = ((TextControl) Util.findControl(
						offlineWinloose, 22));
				coins.setPallate(19);
				coins.setSelectionPallate(19);
				coins.setText("" + MancalaCanvas.getGameReward());
				
				TextControl user = (TextControl) Util.findControl(
						offlineWinloose, 17);
				user.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
				user.setPallate(18);
				user.setSelectionPallate(18);
				user.setVisible(true);
				user.setText("You");
				
				TextControl opp = (TextControl) Util.findControl(
						offlineWinloose, 25);
				
				opp.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
				opp.setPallate(18);
				opp.setSelectionPallate(18);
				opp.setVisible(true);
				opp.setText("CPU");
				
				
			}else{
				
				TextControl coins = ((TextControl) Util.findControl(
						offlineWinloose, 22));
				coins.setPallate(19);
				coins.setSelectionPallate(19);
				coins.setText("" + MancalaCanvas.getGameReward());
				
				TextControl user = (TextControl) Util.findControl(
						offlineWinloose, 17);
				user.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
				user.setPallate(18);
				user.setSelectionPallate(18);
				user.setVisible(true);
				user.setText("Player 1");
				
				TextControl opp = (TextControl) Util.findControl(
						offlineWinloose, 25);
				
				opp.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
				opp.setPallate(18);
				opp.setSelectionPallate(18);
				opp.setVisible(true);
				opp.setText("Player 2");
			}

			playerPic.resetEfftect();
			oppPic.resetEfftect();

			// Achievements and pictures follow the same win, lose and draw rules as the online
			// single-match path.
			int gameResult = MancalaCanvas.getGameResult();
			
			Achievements.addStonePotted(MancalaCanvas.getStonePotted());

			if (gameResult == PLAYER_1_WON) {
				Achievements.addWin();
				Achievements.addWinInRow();
				
				playerPic.setWon(true);
				oppPic.setWon(false);
				oppPic.setDrawn(false);
				playerPic.setDrawn(false);
				
				if (Constants.IS_PLAYIN_WITH_FRIEND) {
					Analytics.onWinWithOfflineFriend();
				} else {
					Analytics.onWinWithOffline(ClubDesigner.getOfflineClubSelected(), Coins.getInstance().getCount());
				}
			} else if (gameResult == PLAYER_2_WON) {
				Achievements.onLost();
				playerPic.setWon(false);
				oppPic.setWon(true);
				oppPic.setDrawn(false);
				playerPic.setDrawn(false);
				
			} else {
				playerPic.setWon(false);
				oppPic.setWon(false);
				oppPic.setDrawn(true);
				playerPic.setDrawn(true);
			}
			
			// The layout is realigned and prepared before the back control's position is read, so
			// offlineBackRect matches what is drawn.
			Util.reallignContainer(offlineWinloose);
			Util.prepareDisplay(offlineWinloose);

			// Control 37 is the back control whose rectangle limits input and anchors the help
			// hand in paint.
			Control backctrl = Util.findControl(
					offlineWinloose, 37);
			offlineBackRect[0] = Util.getActualX(backctrl);
			offlineBackRect[1] = Util.getActualY(backctrl);
			offlineBackRect[2] = backctrl.getWidth();
			offlineBackRect[3] = backctrl.getHeight();
		}
	}
	
	/**
	 * Replaces the rows of the global panel (48) with GloblesArrayList and realigns the scroll
	 * parent 43. On "lres" and "mres" resources no rows are added, because resetForLdpi hides
	 * panel 43 there.
	 */
	public void addLeaderBoardItems_Global() {
		ScrollableContainer con = ((ScrollableContainer) Util.findControl(onlineWinloose, 48));
		con.removeAll();
		if (!Resources.getResDirectory().equals("lres") && !Resources.getResDirectory().equals("mres")) {
			for (int i = 0; i < ServerConstant.GloblesArrayList.size(); i++) {
				con.addChildren((LeaderBoardItemControl) ServerConstant.GloblesArrayList.get(i));
			}
		}
		ScrollableContainer parentContainer = ((ScrollableContainer) Util.findControl(onlineWinloose, 43));
		Util.reallignContainer(parentContainer);
	}
	
	/**
	 * Same as the global refresh, but for the friends panel (46) and FriendArrayList.
	 */
	public void addLeaderBoardItems_Friend() {
		ScrollableContainer con = ((ScrollableContainer) Util.findControl(onlineWinloose, 46));
		con.removeAll();
		if (!Resources.getResDirectory().equals("lres") && !Resources.getResDirectory().equals("mres")) {
			for (int i = 0; i < ServerConstant.FriendArrayList.size(); i++) {
				con.addChildren((LeaderBoardItemControl) ServerConstant.FriendArrayList.get(i));
			}
		}
		ScrollableContainer parentContainer = ((ScrollableContainer) Util.findControl(onlineWinloose, 43));
		Util.reallignContainer(parentContainer);
	}
	
	
	
	/**
	 * USER_LEFT marks the opponent as gone and greys out the button. The first LETS_REMATCH is
	 * shown and every repeat is ignored until reset() clears askedLetsRematch. Any other message
	 * always replaces the opponent bubble.
	 */
	public void setMessegeToOppControl(String messege){
		
		if(messege.equals(StringConstants.USER_LEFT)){
			Constants.IS_OPP_LEFT = true;
			Constants.GRAY_OUT_BUTTON = true; 
		}
		
		if(!askedLetsRematch && messege.equals(StringConstants.LETS_REMATCH)){
			askedLetsRematch = true;
		}else if(askedLetsRematch && messege.equals(StringConstants.LETS_REMATCH)){
			return;
		}
		
		((WinMessegeControl) Util.findControl(
				onlineWinloose, ID_ONLINE_OPP_MESSEGE_CONTROL))
				
				.setMessege(messege);
		
		// After the relayout, once the crown event has fired, the start animations of the crown
		// and the best-of-three controls are marked as over.
		Util.reallignContainer(onlineWinloose);
		if(isCrownEfffectOver){
		Util.findControl(onlineWinloose, 54).getStartAnimation().setIsAnimationOver(true);
		Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE).getStartAnimation().setIsAnimationOver(true);
		}
	}
	
	/**
	 * Replaces the player's own bubble text, with the same relayout and animation handling as the
	 * opponent bubble.
	 */
	public void setMessegeToUserControl(String messege){
		
		
		((WinMessegeControl) Util.findControl(
				onlineWinloose, ID_ONLINE_USER_MESSEGE_CONTROL))
				
				.setMessege(messege);
		Util.reallignContainer(onlineWinloose);
		if(isCrownEfffectOver){
			Util.findControl(onlineWinloose, 54).getStartAnimation().setIsAnimationOver(true);
			Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE).getStartAnimation().setIsAnimationOver(true);
		}
	}
	
	/**
	 * Returns both bubbles to LETS_REMATCH. It is used at the start of an online result and when
	 * paint's message-reset countdown ends.
	 */
	private void resetMessegesControl() {
		((WinMessegeControl) Util.findControl(onlineWinloose,
				ID_ONLINE_OPP_MESSEGE_CONTROL)).resetMessege(StringConstants.LETS_REMATCH);
		((WinMessegeControl) Util.findControl(onlineWinloose,
				ID_ONLINE_USER_MESSEGE_CONTROL)).resetMessege(StringConstants.LETS_REMATCH);
		Util.reallignContainer(onlineWinloose);
		if(isCrownEfffectOver){
			Util.findControl(onlineWinloose, 54).getStartAnimation().setIsAnimationOver(true);
			Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE).getStartAnimation().setIsAnimationOver(true);
		}
		
	}

	/**
	 * Both layouts share one try block, so an exception while loading the offline layout also
	 * skips the online one; it is only printed.
	 */
	@Override
	public void load() {
		try {
			loadOfflineWinLoose();
			loadOnlineWinLooseMenu();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	

	/**
	 * Loads the online layout, designed at 1280x800 and scaled to the screen size. It then styles
	 * the title and the two leaderboard tabs and installs the crown event handler.
	 */
	private void loadOnlineWinLooseMenu() throws Exception {
		byte[] data = GTantra.getFileByteData("/onlineWinLooseMenu.menuex",
				GameActivity.getInstance());
		onlineWinloose = (ScrollableContainer) Util.loadContainer(data,
				1280,
				800, Constants.SCREEN_WIDTH,
				Constants.SCREEN_HEIGHT, true);

		Control c = (((TextControl) Util.findControl(onlineWinloose, 49)));// TITLE
		((TextControl) c)
				.setText(StringConstants.LEADERBOARDS);
		((TextControl) c).setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		((TextControl) c).setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		((TextControl) c).setPallate(5);
		((TextControl) c).setSelectionPallate(5);

		
		// Large corner images frame the list panels 46 and 48; the small ones frame the tab
		// buttons.
		CornersPNGBox corner = new CornersPNGBox(
				Constants.CORNER_1.getImage(),
				Constants.CORNER_2.getImage(),
				Constants.CORNER_3.getImage(), -1,
				Constants.CORNER_4.getImage());
		CornersPNGBox corner1 = new CornersPNGBox(
				Constants.CORNER_1_Small,
				Constants.CORNER_2_Small,
				Constants.CORNER_3_Small, -1,
				Constants.CORNER_4_Small);
		// Tab 45 is the friends tab and tab 47 the global tab; both buttons get the same font,
		// palettes, frame and colours.
		TabPane tp = (TabPane) Util.findControl(onlineWinloose, 45);
		tp.getTabButton().setText(StringConstants.FIRENDS);
		tp.getTabButton().setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		tp.getTabButton().setPallet(2);
		tp.getTabButton().setSelectionPallet(2);
		tp.getTabButton().setHighlightPallet(2);
		tp.getTabButton().setPngBox(corner1);
		tp.getTabButton().setExtraHeight(
				Util.getScaleValue(4, Constants.Y_SCALE));
		tp.getTabButton().setBgColor(0xff000000);
		tp.getTabButton().setBorderColor(0xffffffff);

		tp = (TabPane) Util.findControl(onlineWinloose, 47);
		tp.getTabButton().setText(StringConstants.GLOBAL);
		tp.getTabButton().setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		tp.getTabButton().setPallet(2);
		tp.getTabButton().setSelectionPallet(2);
		tp.getTabButton().setHighlightPallet(2);
		tp.getTabButton().setPngBox(corner1);
		tp.getTabButton().setExtraHeight(
				Util.getScaleValue(4, Constants.Y_SCALE));
		tp.getTabButton().setBgColor(0xff000000);
		tp.getTabButton().setBorderColor(0xffffffff);

		Util.findControl(onlineWinloose, 46).setCornerPngBg(corner);
		Util.findControl(onlineWinloose, 48).setCornerPngBg(corner);

		Control bc = Util.findControl(onlineWinloose, 43);
		bc.setPaintShaddow(true);
		// tp still refers to tab 47 here, so only the global tab pane gets this background colour.
		tp.setBgColor(0xff373644);
		bc.setBgColor(0xff373644);
		
		// The initial layout hides the best-of-three button and shows the crown control 54;
		// reset() restores this state on each entry.
		c = Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE);
		c.setVisible(false);
		c.setSkipParentWrapSizeCalc(true);
		Control myPic = Util.findControl(onlineWinloose, 54);
		myPic.setVisible(true);
		myPic.setSkipParentWrapSizeCalc(false);
		
		
		 



		// The first event with id 5 from control 54 starts the crown timer. Both flags block
		// repeats. For example, an event at t lets paint swap in the button on the first frame
		// after t + 3000 ms.
		onlineWinloose.setEventManager(new EventManager() {

			@Override
			public void event(Event e) {
				if (e.getEventId() == 5) {
					if (e.getSource().getId() == 54 && !isCrownEfffectOver && !showCrownEffectOver) {
						isCrownEfffectOver = true;
						showCrownEffectOver = true;
						
						holdTimeToShowCrown = System.currentTimeMillis();
						
					}
				}

			}
		});
		
		// The layout is realigned before resetForLdpi, which realigns again only if it changes
		// something.
		Util.reallignContainer(onlineWinloose);
		resetForLdpi();
	}
	
	/**
	 * On "lres" and "mres" resources the leaderboard panel 43 is collapsed, hidden and made
	 * unselectable, and container 18 loses its extra horizontal padding.
	 */
	private void resetForLdpi() {
		if (Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")) {
			((ScrollableContainer) Util.findControl(onlineWinloose, 18)).getRelativeLocation()
					.setAdditionalPaddingX(0);
			
			ScrollableContainer con = ((ScrollableContainer) Util.findControl(onlineWinloose, 43));
			con.setSizeSettingX(0);
			con.setVisible(false);
			con.setSelectable(false);
			
			Util.reallignContainer(onlineWinloose);
		}
	}
	
	/**
	 * Empties both leaderboard panels and adds placeholders. The global panel gets a loading entry
	 * only while GloblesArrayList is empty, reading "Check Network" without a connection. The
	 * friends panel always gets a sign-in entry: successful only with a stored Facebook id and a
	 * valid token.
	 */
	public void setValues() {

		ScrollableContainer con = ((ScrollableContainer) Util.findControl(onlineWinloose, 46));
		con.removeAll();
		con.setBorderThickness(0);
		
		ScrollableContainer globalCon = ((ScrollableContainer) Util.findControl(onlineWinloose, 48));
		globalCon.removeAll();
		globalCon.setBorderThickness(0);
		if (ServerConstant.GloblesArrayList.size() <= 0) {
			System.out.println("VOLLEY: setIsLoadingEntry true");

			SignAndLoading loading = new SignAndLoading();
			if (GameActivity.checkInternetConnection()) {
				loading.setMsg("Loading...");
			} else {
				loading.setMsg("Check Network");
			}
			loading.setIsLoadingEntry(true);
			loading.init(globalCon.getWidth(), globalCon.getHeight());
			globalCon.addChildren(loading);

		}

		if (ServerConstant.USER_PROFILE.getFbid() == null || ServerConstant.USER_PROFILE.getFbid().length() <= 0) {
			SignAndLoading loading = new SignAndLoading();
			loading.init(con.getWidth(), con.getHeight());
			loading.setIsSignEntry(true);
			loading.setLoginSuccess(false);

			con.addChildren(loading);
		} else if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
			SignAndLoading loading = new SignAndLoading();
			loading.init(con.getWidth(), con.getHeight());
			loading.setIsSignEntry(true);
			loading.setLoginSuccess(true);
			loading.setIsLoadingEntry(false);

			con.addChildren(loading);
		} else {
			SignAndLoading loading = new SignAndLoading();
			loading.init(con.getWidth(), con.getHeight());
			loading.setIsSignEntry(true);
			loading.setLoginSuccess(false);

			con.addChildren(loading);
		}

		ScrollableContainer parentContainer = ((ScrollableContainer) Util.findControl(onlineWinloose, 43));
		Util.reallignContainer(parentContainer);
	}

	/**
	 * Loads the offline layout at the same 1280x800 design size; reset() fills it in.
	 */
	private void loadOfflineWinLoose() throws Exception {
		byte[] data = GTantra.getFileByteData("/offlineWinloose.menuex",
				GameActivity.getInstance());
		offlineWinloose = (ScrollableContainer) Util.loadContainer(data,
				1280,
				800, Constants.SCREEN_WIDTH,
				Constants.SCREEN_HEIGHT, true);
	}

	@Override
	public void update() {

	}

	/**
	 * Draws the background and a black fill over it, then the active layout, and drives the timers
	 * that depend on the frame clock.
	 */
	@Override
	public void paint(Canvas canvas, Paint paint) {
		timeHolder = System.currentTimeMillis();
		GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
				(Constants.SCREEN_WIDTH >> 1),
				(Constants.SCREEN_HEIGHT >> 1), 80, paint);
		paint.setColor(0xff000000);
		GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH,
				Constants.SCREEN_HEIGHT, canvas, paint, 150);
		if (Constants.IS_PLAYIN_ONLINE) {
			
			onlineWinloose.paintUI(canvas, paint);
			// Opponent already gone: once waitTimeToResponse has passed since the rematch press,
			// for example at 12000 after a press at 10000, the can't-play message is shown, the
			// button greys out and the 5000 ms message reset starts.
			if(timeForGreyButton!=0 && Constants.IS_OPP_LEFT){
				
				if(System.currentTimeMillis()-timeForGreyButton >=waitTimeToResponse){

					timeForGreyButton = 0;
					getInstance().setMessegeToOppControl(StringConstants.Cant_Play_Right_Now);
					Constants.GRAY_OUT_BUTTON = true;
					timeForResetMessage = System.currentTimeMillis();
					resetMessage = true;
				}
			}else if(timeForGreyButton!=0 && !Constants.IS_OPP_LEFT){
			
				
				// Opponent still present but silent for maxtimeAfterRematchPress: the room or
				// connection is closed first, then the same can't-play message and countdown
				// follow.
				if(System.currentTimeMillis()-timeForGreyButton >= maxtimeAfterRematchPress){
					
					// isConnectWithApp42 chooses the transport: App42 rooms are left by room id,
					// otherwise MultiplayerHandler disconnects with code 24.
					if(ServerConstant.isConnectWithApp42){
						AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
					}else{
						com.garlevel.multiplyer.MultiplayerHandler
						.getInstance()
						.disconnectClient(24);
					}
					timeForGreyButton = 0;
					getInstance().setMessegeToOppControl(StringConstants.Cant_Play_Right_Now);
					Constants.GRAY_OUT_BUTTON = true;
					timeForResetMessage = System.currentTimeMillis();
					resetMessage = true;
				}
			}
			// After maxtimeForResetMessage the temporary message is replaced by LETS_REMATCH again
			// and the countdown stops.
			if(resetMessage && timeForResetMessage !=0 && System.currentTimeMillis()-timeForResetMessage >= maxtimeForResetMessage){	
				
				resetMessegesControl();
				timeForResetMessage = 0;
				resetMessage  = false;
			}
		} else {
			offlineWinloose.paintUI(canvas, paint);
			// While the online help is showing, the hand is drawn beside the back control's
			// top-right corner, using the rectangle saved in reset().
			if (MainMenu.showOnlineHelp) {
				MainMenu.handEffect.paint(
						canvas,
						offlineBackRect[0] + offlineBackRect[2],
						offlineBackRect[1] - offlineBackRect[3], true, 225, 0,
						0, 0, paint);
			}
		}
		

		// Once waitTimeToShowCrown has passed since the crown event, the crown is hidden and the
		// best-of-three button is shown and prepared. This happens on a single frame, because the
		// flag is cleared right after.
		if(showCrownEffectOver && System.currentTimeMillis()-holdTimeToShowCrown >waitTimeToShowCrown){
			Control myPic = Util.findControl(onlineWinloose, ID_ONLINE_BUTTON_BEST_OF_THREE);
			myPic.setVisible(true);
			myPic.setSkipParentWrapSizeCalc(false);
			Control crown = Util.findControl(onlineWinloose, 54);
			crown.setVisible(false);
			crown.setSkipParentWrapSizeCalc(true);
			Util.prepareDisplay((ScrollableContainer) myPic);
			showCrownEffectOver = false;
		}	
		
		// A queued popup is spawned only when the blasts are done, the crown swap has finished
		// (always true offline) and no popup is already created.
		if (isAnimOver() &&  !GenericPopUp.getInstance().isEmpty()&& !GenericPopUp.getInstance().isCreated()) {
			
			GenericPopUp.getInstance().spawnQuedEffect();
		} 
		
		}
		

	/**
	 * All three pointer handlers ignore input while reward blasts are playing. While the online
	 * help is showing they accept only touches inside the back control's rectangle.
	 */
	@Override
	public boolean pointerPressed(int x, int y) {

		if (!AddRewardWithEffect.getInstance().blastEffects.isEmpty()) {
			return false;
		}

		if (MainMenu.showOnlineHelp) {
			if (!Util.isInRect(offlineBackRect[0], offlineBackRect[1],
					offlineBackRect[2], offlineBackRect[3], x, y)) {
				return false;
			}
		}
		if (Constants.IS_PLAYIN_ONLINE) {
		
			return onlineWinloose.pointerPressed(x, y);
		} else {
			return offlineWinloose.pointerPressed(x, y);
		}
	}

	/**
	 * Same gates as pointerPressed, then the release goes to the active layout.
	 */
	@Override
	public boolean pointerReleased(int x, int y) {

		if (!AddRewardWithEffect.getInstance().blastEffects.isEmpty()) {
			return false;
		}

		if (MainMenu.showOnlineHelp) {
			if (!Util.isInRect(offlineBackRect[0], offlineBackRect[1],
					offlineBackRect[2], offlineBackRect[3], x, y)) {
				return false;
			}
		}
		
		if (Constants.IS_PLAYIN_ONLINE) {
			
			return onlineWinloose.pointerReleased(x, y);
		} else {
			return offlineWinloose.pointerReleased(x, y);
		}
	}

	@Override
	public boolean pointerDragged(int x, int y) {

		if (!AddRewardWithEffect.getInstance().blastEffects.isEmpty()) {
			return false;
		}

		if (MainMenu.showOnlineHelp) {
			if (!Util.isInRect(offlineBackRect[0], offlineBackRect[1],
					offlineBackRect[2], offlineBackRect[3], x, y)) {
				return false;
			}
		}
		
		// Dragging is off on "lres" and "mres" resources, where the scrollable leaderboard is
		// hidden.
		if(Resources.getResDirectory().equals("lres") || Resources.getResDirectory().equals("mres")){
			return false;
		}
		
		if (Constants.IS_PLAYIN_ONLINE) {
			
			return onlineWinloose.pointerDragged(x, y);
		} else {
			return offlineWinloose.pointerDragged(x, y);
		}
	}

	/**
	 * Does nothing while blasts are playing. Otherwise it picks the next game state from the
	 * current one. State 20 returns to its previous state 35, 19 or 2, or goes through
	 * onShopPressedBack when entered from the shop. Any other state ends the match and goes to
	 * state 2.
	 */
	public void onBackPressed() {
		
		
		
		
		if (!AddRewardWithEffect.getInstance().blastEffects.isEmpty()) {
			return;
		}
		if (MancalaCanvas.getGamestate() == 31) {
			
			// State 31 goes to state 24.
			MancalaCanvas.getInstance().setGamestate(
					24);
			
		} else if (MancalaCanvas.getGamestate() == 32) {
			// State 32 resets the main menu before going to state 2.
			MainMenu.getInstance().reset();
			MancalaCanvas.getInstance().setGamestate(
					2);
			
		} else if (MancalaCanvas.getGamestate() == 20) {
			if (MancalaCanvas.getInstance().getPrevious_state() == 35) {
				MancalaCanvas
						.getInstance()
						.setGamestate(35);
			} else if (MancalaCanvas.getInstance().getPrevious_state() == 19) {
				MancalaCanvas.getInstance().setGamestate(
						19);
			} else if (MancalaCanvas.getInstance().getPrevious_state() == 2) {
				MainMenu.getInstance().reset();
				MancalaCanvas.getInstance().setGamestate(
						2);
			}else if(WinMenu.IS_FROM_WIN_MENU_SHOP){
				getInstance().onShopPressedBack();
			} else {
				MancalaCanvas.getInstance().setGamestate(
						MancalaCanvas.getInstance()
								.getPrevious_state());
			}
		} else {
			
			
			// Leaving the result screen: the in-game resources are unloaded and, for online
			// matches, the room or connection is closed before the engine is reset.
			MancalaCanvas.getInstance().unloadingameResources();
			// Tutorial modes go to state 2 here; the state is set to 2 again below in every case.
			if(MancalaEngine.isplayingSrategy || MancalaEngine.isplayingRules || MancalaEngine.isplayingBasics){
				MancalaCanvas
				.getInstance()
				.setGamestate(2);
			}
			
			if (Constants.IS_PLAYIN_ONLINE) {
				
				if(ServerConstant.isConnectWithApp42){
					AsyncApp42ServiceApi.getMyWarpClient().leaveRoom(MancalaCanvas.getInstance().getRoomIdToJoin());
				}else{
					com.garlevel.multiplyer.MultiplayerHandler
					.getInstance()
					.disconnectClient(25);
				}
				// The opponent details and the bet menu are cleared, so the next online match
				// starts without them.
				Constants.resetOpponentDetails();
				BetMenu.getInstance().unload();
			}

			MancalaCanvas.getInstance().setGamestate(
					2);
			// The move state and the end-of-game flags are cleared so that the next game does not
			// start in a finished state.
			MancalaEngine.uimove.resetAll();
			MancalaEngine.gameWin = false;
			UIMove.gameEnd = false;
			Constants.IS_NOT_HOST = false;
			
			MancalaEngine.isplayingSrategy = false;
			MancalaEngine.isplayingRules = false;
			MancalaEngine.isplayingBasics = false;
			
		
		}

	}

	/**
	 * Returns the centre x of the target control for a reward effect: index 0 uses control 41, 1
	 * uses ID_COIN_BOX, 2 uses ID_FREE, and any other index uses ID_COIN_BOX. For example, x 500
	 * and width 81 give 500 + 40 = 540. The controls are always looked up in onlineWinloose.
	 */
	public int getActualCoinX(int indx) {
		int tempX, tempWidth;

		if (indx == 1)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_COIN_BOX);

			tempX = Util.getActualX(onlineClubControl);
			tempWidth = onlineClubControl.getWidth();

		} else if (indx == 0)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					41);

			tempX = Util.getActualX(onlineClubControl);
			tempWidth = onlineClubControl.getWidth();
		} else if(indx == 2)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_FREE);

			tempX = Util.getActualX(onlineClubControl);
			tempWidth = onlineClubControl.getWidth();
		} else 
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_COIN_BOX);

			tempX = Util.getActualX(onlineClubControl);
			tempWidth = onlineClubControl.getWidth();
		}

		return tempX + (tempWidth >> 1);
	}

	/**
	 * Centre y, with the same index mapping as getActualCoinX, so the two calls together give one
	 * point.
	 */
	public int getActualCoinY(int indx) {
		int tempY, tempheight;

		if (indx == 1)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_COIN_BOX);

			tempY = Util.getActualY(onlineClubControl);
			tempheight = onlineClubControl.getHeight();

		} else if (indx == 0)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					41);

			tempY = Util.getActualY(onlineClubControl);
			tempheight = onlineClubControl.getHeight();
		}else if(indx == 2)
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_FREE);

			tempY = Util.getActualY(onlineClubControl);
			tempheight = onlineClubControl.getHeight();
		} 
		else
		{
			Control onlineClubControl = Util.findControl(onlineWinloose,
					ID_COIN_BOX);

			tempY = Util.getActualY(onlineClubControl);
			tempheight = onlineClubControl.getHeight();
		}

		return tempY + (tempheight >> 1);
	}
	
	/**
	 * Stores the flag only; nothing in this class reads it.
	 */
	public void setRescaleCoin(boolean rescaleCoin) {
		this.rescaleCoin = rescaleCoin;
	}

	/**
	 * Moves to state 12 and clears both flags, so the next reset() runs in full.
	 */
	public void onShopPressedBack() {
		System.out.println("SCREEN CHANGE:: 1111 "+ MultiplayerHandler.isConnectOld+" : "+Constants.GRAY_OUT_BUTTON);
		MancalaCanvas.getInstance().setGamestate(12);
		IS_FROM_WIN_MENU_SHOP = false;
		IS_FROM_WIN_MENU_FREE = false;
	}
	/**
	 * Sets the shop flag before the state change to 20, so reset() returns early when the menu is
	 * shown again.
	 */
	public void onShopPressed() {
		IS_FROM_WIN_MENU_SHOP = true;
		SoundManager.getInstance().stopSound();
	    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
		MancalaCanvas.getInstance().setGamestate(20);
	}
	/**
	 * Same as onShopPressed, but for the free-coins screen (state 21).
	 */
	public void onFreePressed() {
		IS_FROM_WIN_MENU_FREE = true;
		SoundManager.getInstance().stopSound();
	    SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
		MancalaCanvas.getInstance().setGamestate(21);
	}
	
	public ScrollableContainer getOnlineWinloose() {
		return onlineWinloose;
		
	}
	

	/**
	 * True once no reward blasts remain and the crown sequence is finished; paint uses it before
	 * spawning queued popups.
	 */
	public boolean isAnimOver(){
		return (AddRewardWithEffect.getInstance().blastEffects.isEmpty() && isCrownEfffectOver());
	}
	/**
	 * Online, true only after the crown event has fired and paint has completed the swap. Offline,
	 * always true, since no crown sequence runs there.
	 */
	public boolean isCrownEfffectOver() {
		if (Constants.IS_PLAYIN_ONLINE) {
			return isCrownEfffectOver  && !showCrownEffectOver;
		} else {
			return true;
		}
	}
}
