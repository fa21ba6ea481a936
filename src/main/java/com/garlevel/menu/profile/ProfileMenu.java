/*
 * Keeps the player's profile in one shared object: name, flag, picture link, match counts, XP and
 * level, trophy counts and leagues won. These are persisted as two byte records that must be
 * written and read in the same field order. The screen's images and layouts load one step per
 * frame through a loading counter. After that, the screen is painted and touches are routed
 * according to a sub-state that picks the main layout, a coin-shortage alert or another profile
 * screen. A play action checks coins and connectivity, then moves the game to its next state, and
 * a native text dialog edits the name.
 */
package com.garlevel.menu.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.garlevel.adssdk.Analytics;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.ShowMessageDialogs;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.achievementMenu.Achievements;
import com.garlevel.menu.animgrouphandler.AnimGroupHandler;
import com.garlevel.menu.clubselection.AlertBoxButtonHelper;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.genericpopup.GenericPopUp;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.avtar.AvtarSelection;
import com.garlevel.menu.profile.editProfile.EditProfile;
import com.garlevel.menu.profile.stone.StoneSelection;
import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;
import com.garlevel.util.Serilize;
import com.garlevel.util.SoundManager;
import com.nordelio.NordeLioResponce;
import com.nordelio.RestHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.server.ServerConstant;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Profile fields are split between statics (name, flag, match counts, user code) and instance
 * fields reached through getInstacne(); both halves are written by saveProfile.
 */
public class ProfileMenu {

	/**
	 * Sub-state values held in state. Each of paintProfile, pointerPressed, pointerDragged and
	 * pointerReleased switches on them to choose what to draw or which screen gets input.
	 */
	public static final int NORMAL_MENU = 0;
	public static final int EDIT_PROFILE = 1;
	public static final int AVTAR_SELECTION = 2;
	public static final int NOT_ENOUGH = 3;
	public static final int STONE_SELECTION = 4;

	/**
	 * Control identifiers inside the loaded layouts. Of these, the achievements, play and back
	 * buttons are looked up by loadMainContainer to place the badge, the play rectangle and the
	 * coin box.
	 */
	public static final int ID_PROFILE_DETAIL_CONTROL = 4;
	public static final int ID_PROFILE_TROPHIES_TEXT = 31;
	public static final int IDENTIFIER_PROFILE_CONTROL = 3301;
	public static final int IDENTIFIER_PROFILE_LINE_CONTROL = 3302;
	public static final int IDENTIFIER_PROFILE_CROWN_CONTROL = 3303;
	public static final int IDENTIFIER_PROFILE_BUTTON_CONTROL = 3304;

	public static final int ID_PROFILE_BUTTON_ACHIVEMENTS = 26;
	public static final int ID_PROFILE_BUTTON_BUY_STONES = 27;
	public static final int ID_PROFILE_BUTTON_PLAY = 28;
	public static final int ID_PROFILE_BUTTON_BACK = 33;
	public static final int ID_PROFILE_BUTTON_BOARD = 34;

	/**
	 * "Name" is the unset placeholder. getUsername reports it as "Guest", compared without regard
	 * to case, and saveProfile persists whatever this holds.
	 */
	public static String Username = "Name";
	/**
	 * Country flag index, stored in two bytes. -1 and 0 to 19 select specific images in getFlag,
	 * getFlagWifthID and loadFlag.
	 */
	public static int FLAG_ID;
	public static String picUrl;
	public static int PrevousState = -1;
	/**
	 * When true, turns off the online-help hand drawn over the play button and the touch gate that
	 * only lets touches on that button through.
	 */
	public static boolean HIDE_PLAY_BUTTON;
	/**
	 * Mirrors the GlobalStorage key of the same name, so setXPLevel grants its match-based XP at
	 * most once.
	 */
	public static boolean IS_GIFTED_XP;
	/**
	 * Filled only by the OK button of showDialogBox1; it is not part of either saved record.
	 */
	public static String USER_CODE = "";

	ShowMessageDialogs dialog;
	/**
	 * One counter per trophy slot. loadProfilePart2 replaces the whole array with the stored one,
	 * and getCURRENT_TROPHIES hands out this live array, so callers that change it change the
	 * profile.
	 */
	public int[] CURRENT_TROPHIES = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * XP earned inside the current level. addXP and setXPLevel keep it below
	 * getXpDivder(CURRENT_XP_LEVEL) by carrying the excess into level-ups.
	 */
	private int CURRENT_XP = 0;
	private int CURRENT_XP_LEVEL = 1;
	public int leaguesWon = 0;
	/**
	 * Two-stop gradient used as the background of the coin box that paintProfile draws.
	 */
	private static final int[] GRADIENT_FOR_COINSBOX = { 0xff333333, 0xff333333 };
	private static final int[] GRADIENT_FOR_SIMULATE = { 0xFFF00000, 0xffa00909 };
	/**
	 * Record keys for the two persisted parts: the first holds identity and match counts, the
	 * second holds trophies, XP, level and leagues won.
	 */
	String profileSave = "profile";
	String profileSavePart2 = "profilepart2";
	/**
	 * Current sub-state, one of the values declared above. NORMAL_MENU (0) is the starting value.
	 */
	int state = 0;
	String str = null;
	public static int numberOfMatchesPlayed;
	public static int numberOfMatchesWon;
	/**
	 * Lazily created single instance; the constructor is private, so getInstacne is the only way
	 * to obtain one.
	 */
	static ProfileMenu instacne;
	/**
	 * These stay null until loading step 8 builds them. paintProfile and the pointer handlers use
	 * them without a check, so those must only run after that step.
	 */
	ScrollableContainer mainContainer, notEnoughContainer;

	/**
	 * Both arrays are laid out as x, y, width, height in screen pixels and are filled by
	 * loadMainContainer.
	 */
	int[] SimulateRect = new int[4];
	int[] palyRect = new int[4];
	/**
	 * Geometry of the coin box drawn at the top right of the screen, derived in loadMainContainer
	 * from the dialog background and back-button controls.
	 */
	int coinBoxX, coinBoxY, coinBoxW, coinBoxH;
	/**
	 * One scaled horizontal unit; half of it nudges the achievement count text off the badge
	 * centre.
	 */
	int xPadding = Util.getScaleValue(1, Constants.X_SCALE);

	/**
	 * Centre of the red achievement badge (the achievements button's top-left corner) and its
	 * radius of 6 scaled vertical units.
	 */
	int achievementIconX, achievementIconY, achievementIconR;
	/**
	 * Shared across the process; initGameClient only builds it while it is still null, so it is
	 * created and connected once.
	 */
	public static GoogleApiClient mGoogleApiClient;
	/**
	 * Horizontal line gradient that goes from nearly transparent to opaque white; it is drawn on
	 * both edges of the trophy bar.
	 */
	int[] reverseLineGredients = new int[] { 0x11ffffff, 0x66ffffff, 0xffffffff };

	private ProfileMenu() {
	}

	public void initGameClient() {

		if (mGoogleApiClient == null) {
			new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestScopes(new Scope(Scopes.PROFILE))
					.requestScopes(new Scope(Scopes.PLUS_LOGIN)).requestProfile().build();

			// The client is built with the Games and Plus APIs. Connecting in optional sign-in
			// mode lets the game continue when the player is not signed in.
			mGoogleApiClient = new GoogleApiClient.Builder(GameActivity.getInstance()).addApi(Games.API).addScope(Games.SCOPE_GAMES).addApi(Plus.API).build();
			mGoogleApiClient.connect(GoogleApiClient.SIGN_IN_MODE_OPTIONAL);
		}

	}

	/**
	 * Not synchronized. The first caller creates the instance, and every later call returns the
	 * same one.
	 */
	public static ProfileMenu getInstacne() {
		if (instacne == null) {
			instacne = new ProfileMenu();
		}
		return instacne;
	}

	public static String getUsername() {
		if (Username.equalsIgnoreCase("Name")) {
			return "Guest";
		}
		return Username;
	}

	/**
	 * Strings shorter than 10 characters come back unchanged, and longer ones are cut to 8. For
	 * example, "abcdefghij" (10) becomes "abcdefgh", while a 9-character name stays whole. A null
	 * argument throws.
	 */
	public static String getSubString(String str) {

		if (str.length() < 10) {
			return str;
		}

		else {
			return str.substring(0, 8);
		}

	}

	public ScrollableContainer getMainContainer() {
		return mainContainer;
	}

	public int getLeaguesWon() {
		return leaguesWon;
	}

	public int getOpponentXpLevel() {
		return Constants.oppCurrentXpLevel;

	}

	public int getCurrentXp() {
		return CURRENT_XP;

	}

	public int getXpLevel() {
		return CURRENT_XP_LEVEL;
	}

	/**
	 * index must lie within CURRENT_TROPHIES, which holds 24 slots unless a loaded record replaced
	 * it with a different length.
	 */
	public int getCURRENT_TROPHIES(int index) {
		return CURRENT_TROPHIES[index];
	}

	public int[] getCURRENT_TROPHIES() {
		return CURRENT_TROPHIES;
	}

	/**
	 * Only changes the field in memory; the value reaches storage with the next saveProfile.
	 */
	public void addLeaguesWon(int val) {
		leaguesWon = leaguesWon + val;
	}

	/**
	 * Adds val to the in-level XP and rolls over as many levels as the total covers. Trace: at
	 * level 1 with 20 XP, adding 110 gives 130. Since 130 is at least 25, XP becomes 105 at level
	 * 2. Since 105 is at least 100, XP becomes 5 at level 3. The loop stops because 5 is below
	 * 225. Every level gained stores the level on the server profile, shows a popup and sends a
	 * profile update. A negative val skips the loop and can leave XP below zero.
	 */
	public void addXP(int val) {

		int previousLevel = getXpLevel();

		CURRENT_XP = CURRENT_XP + val;
		// previousLevel is refreshed at the end of each pass, so every step divides by the
		// threshold of the level being left.
		while (CURRENT_XP >= getXpDivder(previousLevel)) {
			CURRENT_XP = CURRENT_XP - getXpDivder(previousLevel);
			CURRENT_XP_LEVEL += 1;
			ServerConstant.USER_PROFILE.setXp_level(CURRENT_XP_LEVEL);
			ServerConstant.USER_PROFILE.saveRms();
			// Inside the loop the level was just raised, so this test passes on every pass, giving
			// one popup per level gained.
			if (getXpLevel() > previousLevel) {
				GenericPopUp.getInstance().createPopUp(2, "HURRAY!! You Leveled Up!", "XP LEVEL\n" + getXpLevel(), getXpLevel());
			}
			previousLevel = getXpLevel();
			// Sends one profile update per level gained; the success and error callbacks only
			// print the response.
			RestHelper.getInst().updateProfile(new NordeLioResponce() {

				@Override
				public void handleResponce(JSONObject response, VolleyError error) {
					System.out.println("VOLLEY UPDATE PROFILE prifilemenu: " + response);
				}
			}, new NordeLioResponce() {

				@Override
				public void handleResponce(JSONObject response, VolleyError error) {
					System.out.println("VOLLEY UPDATE PROFILE prifilemenu: " + error);
				}
			});
		}

		// isNewClubUnlocked returns -1 when no club became available; any other value is a club id
		// used for the popup text.
		int newClubId = ClubDesigner.isNewClubUnlocked();
		if (newClubId != -1) {
			GenericPopUp.getInstance().createPopUp(1, ClubDesigner.getClubName(newClubId) + " Is Available", "Unlock & Challenge more tough players!", newClubId);
			Log.v("ONLINE ", "Club " + ClubDesigner.getClubName(newClubId) + "is unlocked ");
		}
		// Saving happens after the level loop, so a multi-level jump writes the records once.
		saveProfile();
		Achievements.checkXpLevelAchievement();
	}

	/**
	 * Predicts the level that adding currentXp to dummyCurrentXP would reach from currentLevel,
	 * without touching any field. Example: addXPDummy(30, 1, 0) gives 30, which is at least 25,
	 * leaving 5 at level 2. Since 5 is below 100, it returns 2.
	 */
	public int addXPDummy(int currentXp, int currentLevel, int dummyCurrentXP) {
		int dummyCurrentLevel = currentLevel;
		dummyCurrentXP = dummyCurrentXP + currentXp;
		while (dummyCurrentXP >= getXpDivder(dummyCurrentLevel)) {
			dummyCurrentXP = dummyCurrentXP - getXpDivder(dummyCurrentLevel);
			dummyCurrentLevel += 1;
		}

		return dummyCurrentLevel;
	}

	/**
	 * One-time catch-up for players who are not new: grants 5 XP per match won and rolls levels
	 * the same way addXP does, but without popups or server calls. Example: 10 wins give 50 XP.
	 * Since 50 is at least 25, that leaves 25 XP at level 2, and 25 is below 100. The flag is
	 * written to GlobalStorage after saving so that the grant is not repeated.
	 */
	public void setXPLevel() {
		if (MancalaCanvas.isNewManacalaUser() == false) {
			// The stored flag is only read when present; otherwise the static keeps its current
			// value.
			if (GlobalStorage.getInstance().getValue("IS_GIFTED_XP") != null) {
				IS_GIFTED_XP = (Boolean) GlobalStorage.getInstance().getValue("IS_GIFTED_XP");
			}
			if (!IS_GIFTED_XP) {

				int previousLevel = getXpLevel();

				CURRENT_XP = CURRENT_XP + getXpAccordingToMatchesWon();
				while (CURRENT_XP >= getXpDivder(previousLevel)) {
					CURRENT_XP = CURRENT_XP - getXpDivder(previousLevel);
					CURRENT_XP_LEVEL += 1;
					ServerConstant.USER_PROFILE.setXp_level(CURRENT_XP_LEVEL);
					ServerConstant.USER_PROFILE.saveRms();
					previousLevel = getXpLevel();
				}
				ClubDesigner.checkNewClubUnlocked();
				saveProfile();
				Achievements.checkXpLevelAchievement();
				IS_GIFTED_XP = true;
				GlobalStorage.getInstance().addValue("IS_GIFTED_XP", IS_GIFTED_XP);
			}
		}
	}

	private int getXpAccordingToMatchesWon() {
		return 5 * getNumberOfMatchesWon();
	}

	/**
	 * Saves right away, so every trophy change rewrites both records.
	 */
	public void addTrophies(int index, int val) {
		CURRENT_TROPHIES[index] = CURRENT_TROPHIES[index] + val;
		saveProfile();
	}

	public static void setNumberOfMatchesPlayed(int numberOfMatchesPlayed) {
		ProfileMenu.numberOfMatchesPlayed = numberOfMatchesPlayed;
	}

	public int getState() {
		return state;
	}

	public static void setNumberOfMatchesWon(int numberOfMatchesWon) {
		ProfileMenu.numberOfMatchesWon = numberOfMatchesWon;
	}

	public static int getNumberOfMatchesPlayed() {
		return numberOfMatchesPlayed;
	}

	public static int getNumberOfMatchesWon() {
		return numberOfMatchesWon;
	}

	/**
	 * Writes the first record as name, 2-byte flag id, picture link, then 4-byte played and won
	 * counts, and then chains to the second record. An exception is printed and skips the second
	 * record as well.
	 */
	public void saveProfile() {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			Util.writeString(bos, Username);
			Util.writeInt(bos, FLAG_ID, 2);
			Util.writeString(bos, picUrl);
			Util.writeInt(bos, numberOfMatchesPlayed, 4);
			Util.writeInt(bos, numberOfMatchesWon, 4);

			// The whole record is replaced with the new bytes under the profileSave key.
			com.garlevel.util.Util.updateRecord(profileSave, bos.toByteArray());
			bos.close();
			profilePart2Save();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the trophy array, XP and level as 4-byte ints, then leaguesWon, in the order that
	 * loadProfilePart2 reads them back.
	 */
	private void profilePart2Save() {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {

			Util.writeIntArray(bos, CURRENT_TROPHIES);
			Util.writeInt(bos, CURRENT_XP, 4);
			Util.writeInt(bos, CURRENT_XP_LEVEL, 4);
			Serilize.serialize(leaguesWon, bos);
			com.garlevel.util.Util.updateRecord(profileSavePart2, bos.toByteArray());
			bos.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setState(int state) {
		this.state = state;

	}

	/**
	 * Stores the picture link, persists it and returns the screen to NORMAL_MENU.
	 */
	public void setprofileData(String name, String picurl) {
		ProfileMenu.picUrl = picurl;
		saveProfile();
		setState(NORMAL_MENU);
	}

	/**
	 * Connects the game client first and then restores both records. A missing first record leaves
	 * the static defaults in place. An exception part-way keeps the fields already read and still
	 * goes on to part two.
	 */
	public void loadProfile() {
		initGameClient();

		byte[] profileData = com.garlevel.util.Util.getRmsData(profileSave);

		if (profileData != null) {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(profileData);

			try {

				// Reads follow the exact order and byte widths of saveProfile; changing one
				// without the other would misalign every later field.
				Username = Util.readString(byteStream);
				FLAG_ID = Util.readInt(byteStream, 2);
				picUrl = Util.readString(byteStream);
				numberOfMatchesPlayed = Util.readInt(byteStream, 4);
				numberOfMatchesWon = Util.readInt(byteStream, 4);
				byteStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		loadProfilePart2();
	}

	/**
	 * A missing record leaves the trophy array, XP 0, level 1 and leaguesWon 0 as they were.
	 */
	private void loadProfilePart2() {

		byte[] profileData = com.garlevel.util.Util.getRmsData(profileSavePart2);

		if (profileData != null) {
			ByteArrayInputStream byteStream = new ByteArrayInputStream(profileData);

			try {

				// The trophy array is taken as a new object with the length that was stored.
				CURRENT_TROPHIES = Util.readIntArray(byteStream);
				CURRENT_XP = Util.readInt(byteStream, 4);
				CURRENT_XP_LEVEL = Util.readInt(byteStream, 4);
				leaguesWon = Util.readInt(byteStream, 4);
				byteStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public ShowMessageDialogs getDialog() {
		return dialog;
	}

	/**
	 * Starts a match. Online play first checks the player's coins against the entry fee. Offline
	 * play logs whether the second player is interactive, clears end-of-game and tutorial flags,
	 * resets the move state and switches to game state 28.
	 */
	public void playPressed() {

		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);
		if (Constants.IS_PLAYIN_ONLINE) {
			// The fee of the selected online club is the default, and it is replaced by the
			// selected league's fee when playing a league.
			int checkCoins = ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
			if (Constants.IS_PLAYIN_LEAGUE) {
				checkCoins = LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());
			}

			// Games with a friend skip the coin check; otherwise too few coins switch to the
			// NOT_ENOUGH alert instead of starting.
			if (!Constants.IS_PLAYIN_WITH_FRIEND && Coins.getInstance().getCount() < checkCoins) {
				setState(NOT_ENOUGH);
			} else if (state == NORMAL_MENU) {

				// Both branches below need a connection. With neither or both of the friend and
				// random flags set, nothing further happens.
				if (GameActivity.getInstance().checkInternetConnection()) {

					// A friend match marks the edit dialog as shown and moves to game state 22.
					if (MancalaCanvas.OnlineWithFriend && !MancalaCanvas.OnlineWithRadom) {

						MancalaCanvas.getInstance().editDialogShown = true;
						MancalaCanvas.getInstance().setGamestate(22);
						try {
							Analytics.onlineWithFriend();
						} catch (Exception e) {
							e.printStackTrace();
						} catch (Error e) {
							e.printStackTrace();
						}
					} else if (!MancalaCanvas.OnlineWithFriend && MancalaCanvas.OnlineWithRadom) {
						try {
							Analytics.onlineWithRandom();
						} catch (Exception e) {
							e.printStackTrace();
						} catch (Error e) {
							e.printStackTrace();
						}

						// A random match unloads this screen's images and moves to game state 25.
						// It also ends the first-run online help and enables ads.
						unloadProfileMenu();
						MancalaCanvas.getInstance().setGamestate(25);

						if (MainMenu.showOnlineHelp) {
							MainMenu.showOnlineHelp = false;
							MancalaCanvas.setIsAdsEnable(true);
						}
					}
				}

				else {
					// Without a connection, an alert is built inside a Runnable posted to the
					// activity's handler. Both its OK button and the Back key move to game state
					// 24.
					GameActivity.getHandler().post(new Runnable() {

						@Override
						public void run() {
							AlertDialog alertDialog = new AlertDialog.Builder(GameActivity.getInstance()).create();
							alertDialog.setTitle("Check your Internet Connection");
							alertDialog.setCancelable(true);
							alertDialog.setCanceledOnTouchOutside(false);

							alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									MancalaCanvas.getInstance().setGamestate(24);
								}
							});
							alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

								@Override
								public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

									if (keyCode == KeyEvent.KEYCODE_BACK) {
										MancalaCanvas.getInstance().setGamestate(24);
										dialog.dismiss();
										return true;
									}

									return false;
								}
							});
							alertDialog.show();
						}
					});

				}
			}

		} else {
			try {
				MancalaCanvas.getInstance().getMancalaEngine();
				// The analytics event depends on whether player 2 is "interactive". Any exception
				// or error is printed so that it cannot block starting the game.
				if (MancalaEngine.getPlayer2().equals("interactive")) {
					Analytics.PlayingTwoPlayer();
				} else {
					Analytics.PlayingSinglePlayer();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
			// In-game resources are loaded before the engine flags are cleared and the move state
			// is reset; the game state changes last.
			MancalaCanvas.getInstance().loadInGameResources();
			UIMove.gameEnd = false;
			MancalaEngine.gameWin = false;
			MancalaEngine.isplayingSrategy = false;
			MancalaEngine.isplayingRules = false;
			MancalaEngine.isplayingBasics = false;
			MancalaCanvas.getInstance().getMancalaEngine();
			MancalaEngine.uimove.resetAll();
			MancalaCanvas.getInstance().setGamestate(28);
		}
	}

	/**
	 * Frees the profile images, trophies, flags and resource-manager slots, and unloads the avatar
	 * and stone screens. It then reloads only the current player's flag, so getFlag still has an
	 * image after the rest are gone.
	 */
	public void unloadProfileMenu() {

		Constants.EDIT_IMAGE.clear();
		Constants.F_COUNTRY.clear();
		unloadTrophyImages();
		Constants.EDIT_IMAGE.clear();
		Constants.F_COUNTRY.clear();
		Constants.CHAT_TRRIANGLE.clear();
		Constants.FLAG_USA.clear();
		Constants.FLAG_UK.clear();
		Constants.FLAG_RUS.clear();
		Constants.FLAG_GER.clear();
		Constants.FLAG_FRA.clear();
		Constants.FLAG_SPA.clear();
		Constants.FLAG_BRA.clear();
		Constants.FLAG_COL.clear();
		Constants.FLAG_CHI.clear();
		Constants.FLAG_COS.clear();
		Constants.FLAG_IND.clear();
		Constants.FLAG_INDO.clear();
		Constants.FLAG_JAP.clear();
		Constants.FLAG_MAL.clear();
		Constants.FLAG_MAX.clear();
		Constants.FLAG_TUR.clear();
		Constants.FLAG_PER.clear();
		Constants.FLAG_SKOR.clear();
		Constants.FLAG_ECU.clear();
		Constants.FLAG_OTHER.clear();

		ResourceManager.getInstance().clear();

		AvtarSelection.getInstance().unload();
		StoneSelection.getInstance().unload();
		loadFlag();
	}

	/**
	 * Loads the trophy and club crown images that the trophy controls draw; unloadTrophyImages
	 * clears the same set.
	 */
	public void loadTrophyImages() {
		Constants.TROPHY_DAILY.loadImage();
		Constants.TROPHY_WEEKLY.loadImage();
		Constants.TROPHY_WEEKEND.loadImage();
		Constants.TROPHY_DUBAI.loadImage();
		Constants.TROPHY_ISTANBUL.loadImage();
		Constants.TROPHY_JAKRTA.loadImage();
		Constants.TROPHY_LONDON.loadImage();
		Constants.TROPHY_MIAMI.loadImage();
		Constants.TROPHY_NY.loadImage();
		Constants.TROPHY_PARIS.loadImage();
		Constants.TROPHY_RIO.loadImage();
		Constants.TROPHY_SINGAPUR.loadImage();

		Constants.CLUB_CROWN_MANCALA.loadImage();
		Constants.CLUB_CROWN_NY.loadImage();
		Constants.CLUB_CROWN_LONDON.loadImage();
		Constants.CLUB_CROWN_LAS_VEGAS.loadImage();
		Constants.CLUB_CROWN_JAKARTA_CLUB.loadImage();
		Constants.CLUB_CROWN_ISTANBUL_CLUB.loadImage();
		Constants.CLUB_CROWN_MIAMI_CLUB.loadImage();
		Constants.CLUB_CROWN_MEXICO_CLUB.loadImage();
		Constants.CLUB_CROWN_SINGAPUR_CLUB.loadImage();
		Constants.CLUB_CROWN_PARIS_CLUB.loadImage();
		Constants.CLUB_CROWN_RIO_CLUB.loadImage();

	}

	public void unloadTrophyImages() {
		Constants.TROPHY_DAILY.clear();
		Constants.TROPHY_WEEKLY.clear();
		Constants.TROPHY_WEEKEND.clear();
		Constants.TROPHY_DUBAI.clear();
		Constants.TROPHY_ISTANBUL.clear();
		Constants.TROPHY_JAKRTA.clear();
		Constants.TROPHY_LONDON.clear();
		Constants.TROPHY_MIAMI.clear();
		Constants.TROPHY_NY.clear();
		Constants.TROPHY_PARIS.clear();
		Constants.TROPHY_RIO.clear();
		Constants.TROPHY_SINGAPUR.clear();

		Constants.CLUB_CROWN_MANCALA.clear();
		Constants.CLUB_CROWN_NY.clear();
		Constants.CLUB_CROWN_LONDON.clear();
		Constants.CLUB_CROWN_LAS_VEGAS.clear();
		Constants.CLUB_CROWN_JAKARTA_CLUB.clear();
		Constants.CLUB_CROWN_ISTANBUL_CLUB.clear();
		Constants.CLUB_CROWN_MIAMI_CLUB.clear();
		Constants.CLUB_CROWN_MEXICO_CLUB.clear();
		Constants.CLUB_CROWN_SINGAPUR_CLUB.clear();
		Constants.CLUB_CROWN_PARIS_CLUB.clear();
		Constants.CLUB_CROWN_RIO_CLUB.clear();
	}

	/**
	 * Called repeatedly while loading. Each call does the step for the current counter value and
	 * then advances the counter, which spreads image loading over several calls. Value 1 has no
	 * case and only advances. Step 8 builds both layouts, loads the sub-screens and switches to
	 * game state 24.
	 */
	public void loadProfileMenuContainer() {

		switch (MancalaCanvas.getInstance().getLoadingCounter()) {
			case 0:
				Constants.EDIT_IMAGE.loadImage();
				Constants.F_COUNTRY.loadImage();
				loadTrophyImages();
				break;

			case 2:
				Constants.CHAT_TRRIANGLE.loadImage();
				Constants.FLAG_USA.loadImage();
				Constants.FLAG_UK.loadImage();
				break;
			case 3:
				Constants.FLAG_RUS.loadImage();
				Constants.FLAG_GER.loadImage();
				Constants.FLAG_FRA.loadImage();
				Constants.FLAG_SPA.loadImage();

				break;
			case 4:
				Constants.FLAG_BRA.loadImage();
				Constants.FLAG_COL.loadImage();
				Constants.FLAG_CHI.loadImage();

				break;
			case 5:
				Constants.FLAG_COS.loadImage();
				Constants.FLAG_IND.loadImage();
				Constants.FLAG_INDO.loadImage();
				Constants.FLAG_JAP.loadImage();
				break;

			case 6:
				Constants.FLAG_MAL.loadImage();
				Constants.FLAG_MAX.loadImage();
				Constants.FLAG_TUR.loadImage();
				break;

			case 7:
				Constants.FLAG_PER.loadImage();
				Constants.FLAG_SKOR.loadImage();
				Constants.FLAG_ECU.loadImage();
				Constants.FLAG_OTHER.loadImage();
				break;

			case 8:
				// A failure while building the layouts is printed, and the game state still
				// changes, so the containers may remain null.
				try {
					loadNotEnoughContainer();
					loadMainContainer();
				} catch (Exception e) {
					e.printStackTrace();
				}
				EditProfile.getInstance().load();
				AvtarSelection.getInstance().load();
				StoneSelection.getInstance().load();
				MancalaCanvas.getInstance().setGamestate(24);
				break;
		}
		// Runs after every case, including values with no case, so the counter always moves
		// forward.
		MancalaCanvas.getInstance().setLoadingCounter(MancalaCanvas.getInstance().getLoadingCounter() + 1);
	}

	/**
	 * Builds the coin-shortage alert from a layout authored at 1280x800 and scaled to the screen.
	 * It sets the title and message text, the rounded corner background and the shadowed backdrop,
	 * then realigns the layout after the text changes.
	 */
	private void loadNotEnoughContainer() throws Exception {

		notEnoughContainer = Util.loadContainer(GTantra.getFileByteData("/alert.menuex", MancalaMidlet.getInstance()), 1280, 800, Constants.SCREEN_WIDTH,
				Constants.SCREEN_HEIGHT, true);
		MultilineTextControl qustion = (MultilineTextControl) Util.findControl(notEnoughContainer, 2);
		qustion.setText("Not Availble !");
		qustion.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		qustion.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		qustion.setPallate(5);
		qustion.setSelectionPallate(5);

		MultilineTextControl contentText = (MultilineTextControl) Util.findControl(notEnoughContainer, 6);
		contentText.setText(StringConstants.NOT_ENOUGH_CHIPS);
		contentText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		contentText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		contentText.setPallate(2);
		contentText.setSelectionPallate(2);

		CornersPNGBox pngBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
				Constants.CORNER_4.getImage());
		ResourceManager.getInstance().setPNGBoxResource(0, pngBox);
		Control dailogBackground = Util.findControl(notEnoughContainer, 3);
		dailogBackground.setCornerPngBg(pngBox);

		Control back = Util.findControl(notEnoughContainer, 1);
		back.setPaintShaddow(true);
		back.setBgColor(0xff373644);

		// The button strip of this alert is put into mode 3 before the final realignment.
		AlertBoxButtonHelper buttons = (AlertBoxButtonHelper) Util.findControl(notEnoughContainer, 4);
		buttons.setMode(3);
		Util.reallignContainer(notEnoughContainer);
	}

	/**
	 * Fills font slot 0 and clears image slot 0 before parsing the layout. It then styles the main
	 * layout, builds the trophy list and texts, and measures the achievements button, the play
	 * button and the coin box for the painting code.
	 */
	private void loadMainContainer() {

		ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
		ResourceManager.getInstance().setImageResource(0, null);
		try {
			mainContainer = Util.loadContainer(GTantra.getFileByteData("/newPRofileMenu.menuex", GameActivity.getInstance()), 1280, 800, Constants.SCREEN_WIDTH,
					Constants.SCREEN_HEIGHT, true);
			CornersPNGBox pngBox = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(), Constants.CORNER_3.getImage(), -1,
					Constants.CORNER_4.getImage());
			ResourceManager.getInstance().setPNGBoxResource(0, pngBox);
			Control dailogBackground = Util.findControl(mainContainer, 2);
			dailogBackground.setCornerPngBg(pngBox);

			Control back = Util.findControl(mainContainer, 1);
			back.setPaintShaddow(true);
			back.setBgColor(0xff373644);

			TextControl playerProfileText = (TextControl) Util.findControl(mainContainer, 29);

			playerProfileText.setText(StringConstants.PLAYER_PROFILE);
			playerProfileText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			playerProfileText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			playerProfileText.setPallate(5);
			playerProfileText.setSelectionPallate(5);

			loadTrophies();
			// reset fills the texts and realigns the layout, so the control positions read below
			// are taken after alignment.
			reset();

			Control control = Util.findControl(mainContainer, ID_PROFILE_BUTTON_ACHIVEMENTS);
			achievementIconX = Util.getActualX(control);
			achievementIconY = Util.getActualY(control);
			// Badge radius is 6 vertical scale units.
			achievementIconR = Util.getScaleValue(6, Constants.Y_SCALE);

			control = Util.findControl(mainContainer, ID_PROFILE_BUTTON_PLAY);
			palyRect[0] = Util.getActualX(control);
			palyRect[1] = Util.getActualY(control);
			palyRect[2] = control.getWidth();
			palyRect[3] = control.getHeight();

			// The Simulate button is as tall as Play and narrower by a quarter of its width plus 8
			// scaled units, and it sits to Play's left with a 5-unit gap. Example at scale 1: Play
			// at x 1000 with width 200 gives width 200 - (50 + 8) = 142 and x 1000 - (142 + 5) =
			// 853.
			SimulateRect[2] = palyRect[2] - ((palyRect[2] >> 2) + Util.getScaleValue(8, Constants.X_SCALE));
			SimulateRect[3] = palyRect[3];
			SimulateRect[0] = palyRect[0] - (SimulateRect[2] + Util.getScaleValue(5, Constants.X_SCALE));
			SimulateRect[1] = palyRect[1];

			control = Util.findControl(mainContainer, 2);
			// The box is 60 scaled units wide and as tall as the close button image.
			coinBoxW = Util.getScaleValue(60, Constants.X_SCALE);
			coinBoxH = Constants.CLOSE_BTN.getHeight();
			// The right edge lines up with the dialog background's right edge plus a quarter of
			// the close button width. The box is centred vertically on the back button.
			coinBoxX = Util.getActualX(control) + control.getWidth() + (Constants.CLOSE_BTN.getWidth() >> 2) - coinBoxW;
			control = Util.findControl(mainContainer, ID_PROFILE_BUTTON_BACK);
			coinBoxY = Util.getActualY(control) + (control.getHeight() >> 1) - (coinBoxH >> 1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the trophy list with one control per club, taking the trophy id and win count from
	 * HallOfFame entries 0 through ALL_CLUBS.length - 1. That list must hold at least that many
	 * entries.
	 */
	public void loadTrophies() {
		ScrollableContainer trophiesContainer = (ScrollableContainer) Util.findControl(mainContainer, 30);
		// Clearing first lets this run again without duplicating controls.
		trophiesContainer.removeAll();
		int trophiesSize = ClubDesigner.ALL_CLUBS.length;
		for (int i = 0; i < trophiesSize; i++) {
			trophiesContainer.addChildren(new ProfileTrophyControl(HallOfFame.getInstance().getList().get(i).getTrophyID(),
					HallOfFame.getInstance().getList().get(i).getWonCount()));
		}

	}

	/**
	 * Fills each label and value pair in the main layout with its font and palette: rank, games
	 * won out of played, win percentage, leagues won and total coin winnings.
	 */
	private void setTexts() {

		TextControl rankingText = (TextControl) Util.findControl(mainContainer, 8);
		rankingText.setText(StringConstants.RANK + " :");
		rankingText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		rankingText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		rankingText.setPallate(6);
		rankingText.setSelectionPallate(6);

		TextControl rankingTextValue = (TextControl) Util.findControl(mainContainer, 9);
		rankingTextValue.setText(HallOfFame.getInstance().getTextForRank());
		rankingTextValue.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		rankingTextValue.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		rankingTextValue.setPallate(2);
		rankingTextValue.setSelectionPallate(2);

		TextControl GamesWOnnText = (TextControl) Util.findControl(mainContainer, 11);
		GamesWOnnText.setText(StringConstants.GAMES_WON + " :");
		GamesWOnnText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		GamesWOnnText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		GamesWOnnText.setPallate(6);
		GamesWOnnText.setSelectionPallate(6);

		TextControl GamesWonValuetext = (TextControl) Util.findControl(mainContainer, 12);
		GamesWonValuetext.setText(getNumberOfMatchesWon() + " Of " + getNumberOfMatchesPlayed());
		GamesWonValuetext.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		GamesWonValuetext.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		GamesWonValuetext.setPallate(2);
		GamesWonValuetext.setSelectionPallate(2);

		TextControl winingText = (TextControl) Util.findControl(mainContainer, 14);
		winingText.setText(StringConstants.WINNING_PERCENTAGE + " :");
		winingText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingText.setPallate(6);
		winingText.setSelectionPallate(6);

		TextControl winingValueText = (TextControl) Util.findControl(mainContainer, 15);
		// With no games played, a fixed "0 %" avoids a division by zero.
		if (getNumberOfMatchesPlayed() == 0) {
			winingValueText.setText("0" + " %");
		} else {
			// Multiplying before dividing keeps integer precision; for example, 7 wins of 9 give
			// 700 / 9 = 77 %.
			int winingPercentage = (getNumberOfMatchesWon() * 100 / getNumberOfMatchesPlayed());
			winingValueText.setText(winingPercentage + " %");
		}
		winingValueText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingValueText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingValueText.setPallate(2);
		winingValueText.setSelectionPallate(2);

		TextControl totalWinCoinsText = (TextControl) Util.findControl(mainContainer, 17);
		// The leagues-won label and value controls are optional in the layout and are skipped when
		// absent.
		if (totalWinCoinsText != null) {
			totalWinCoinsText.setText(StringConstants.LEAGUES_WON + " :");
			totalWinCoinsText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			totalWinCoinsText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			totalWinCoinsText.setPallate(6);
			totalWinCoinsText.setSelectionPallate(6);
		}
		TextControl totalWonValueCoinsText = (TextControl) Util.findControl(mainContainer, 18);
		if (totalWonValueCoinsText != null) {
			totalWonValueCoinsText.setText(leaguesWon + "");
			totalWonValueCoinsText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			totalWonValueCoinsText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
			totalWonValueCoinsText.setPallate(2);
			totalWonValueCoinsText.setSelectionPallate(2);
		}
		((Container) Util.findControl(mainContainer, 6)).removeChildren(Util.findControl(mainContainer, 16));

		TextControl totalWoninText = (TextControl) Util.findControl(mainContainer, 20);
		totalWoninText.setText(StringConstants.TOTAL_WINNINGS + " :");
		totalWoninText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		totalWoninText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		totalWoninText.setPallate(6);
		totalWoninText.setSelectionPallate(6);

		TextControl winingValuenText = (TextControl) Util.findControl(mainContainer, 21);
		// Winnings are followed by a backtick, the same character the coin box puts before the
		// coin count.
		winingValuenText.setText(Coins.getInstance().getWinCoinCount() + "`");
		winingValuenText.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingValuenText.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		winingValuenText.setPallate(2);
		winingValuenText.setSelectionPallate(2);

	}

	/**
	 * Always draws the menu background. The main layout, trophy bar, achievement badge and coin
	 * box are drawn in every sub-state except the three full screens. NOT_ENOUGH and those screens
	 * then get a translucent black overlay with their own content on top.
	 */
	public void paintProfile(Canvas canvas, Paint paint) {

		GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(), 0L, 0, 0);

		if (getState() != EDIT_PROFILE && getState() != AVTAR_SELECTION && getState() != STONE_SELECTION) {
			mainContainer.paintUI(canvas, paint);
			paintBarAndTRophyTitle(canvas, paint);
			paintAchievementCount(canvas, paint);
			paintSimulateButton(canvas, paint);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(1);
			GraphicsUtil.fillHorzontalTextWithGredientRect(coinBoxX, coinBoxY, coinBoxW, canvas, paint, GRADIENT_FOR_COINSBOX, Constants.CLOSE_BTN.getImage(), true,
					"`" + Coins.getInstance().getCount(), MancalaCanvas.GFONT_NOTO_SNSUI, 0xff0deb00, 0x1, 256);
		}

		switch (getState()) {
			case EDIT_PROFILE:
				// 0x99 alpha is 153 of 255, about 60 % dim over what was drawn before.
				paint.setColor(0x99000000);
				GraphicsUtil.fillRect(0L, 0L, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
				EditProfile.getInstance().paint(canvas, paint);
				break;

			case AVTAR_SELECTION:
				paint.setColor(0x99000000);
				GraphicsUtil.fillRect(0L, 0L, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
				AvtarSelection.getInstance().paint(canvas, paint);

				break;

			case NOT_ENOUGH:
				paint.setColor(0x99000000);
				GraphicsUtil.fillRect(0L, 0L, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
				notEnoughContainer.paintUI(canvas, paint);
				break;
			case STONE_SELECTION:
				paint.setColor(0x99000000);
				GraphicsUtil.fillRect(0L, 0L, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, paint);
				StoneSelection.getInstance().paint(canvas, paint);
				break;
		}
		// The overlay fills change the shared paint's alpha, so it is restored to opaque for the
		// drawing that follows.
		paint.setAlpha(255);
		// This is how the name dialog opens: while dialogShown is set and no dialog exists, each
		// frame posts showDialogBox to the handler.
		if (dialogShown && alertDialog == null) {
			GameActivity.getHandler().post(new Runnable() {
				public void run() {
					showDialogBox();
				}
			});
		}

		// During first-run online help, the hand effect is drawn at the play button's bottom-right
		// corner.
		if (MainMenu.showOnlineHelp && getState() == NORMAL_MENU && HIDE_PLAY_BUTTON == false) {
			MainMenu.handEffect.paint(canvas, palyRect[0] + palyRect[2], palyRect[1] + palyRect[3], true, 315, 0, 0, 0, paint);
		}
	}

	/**
	 * Draws nothing when no achievement is ready to claim.
	 */
	private void paintAchievementCount(Canvas canvas, Paint paint) {
		int achievementNumber = Achievements.getCountAvailabelforClaim();
		if (achievementNumber != 0) {
			paint.setColor(0xffff0000);
			// The circle's bounding box is centred on the button's top-left corner and has a
			// diameter of twice the radius.
			GraphicsUtil.fillArc(canvas, achievementIconX - achievementIconR, achievementIconY - achievementIconR, achievementIconR << 1, achievementIconR << 1, 0, 360, paint);
			paint.setColor(0xff000000);
			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(2);
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, "" + achievementNumber, achievementIconX - (xPadding >> 1), achievementIconY - (xPadding >> 1), 16 | 256, paint);
		}
	}

	/**
	 * Text changes alter control widths, so the layout is realigned after setTexts.
	 */
	public void reset() {
		setTexts();
		Util.reallignContainer(mainContainer);
	}

	public int[] getReverseLineGredients() {
		return reverseLineGredients;
	}

	/**
	 * Decorates the trophy strip (control 22) with copies of UI image 6 and a white gradient line
	 * along its top and bottom edges, all clipped to the strip's rectangle.
	 */
	private void paintBarAndTRophyTitle(Canvas canvas, Paint paint) {

		Control control = Util.findControl(mainContainer, 22);
		int controly = Util.getActualY(control);
		int controlx = Util.getActualX(control);

		canvas.save();
		canvas.clipRect(controlx, controly, controlx + control.getWidth(), controly + control.getHeight());
		paint.reset();
		// Image 6 of the UI animation group's image pack is used for both copies.
		Bitmap bitmap = AnimGroupHandler.getUiAnimGroup().getImagePack().getImage(6);
		// tile above the bar is drawn mirrored vertically around its top edge
		canvas.save();
		canvas.scale(1, -1, 0, controly);
		// Drawn to end at the strip's top edge, the flipped copy lands just below that edge,
		// inside the clip.
		GraphicsUtil.drawScaledBitmap(bitmap, 0, controly - bitmap.getHeight(), Constants.SCREEN_WIDTH, bitmap.getHeight(), 0, canvas, paint);
		canvas.restore();

		GraphicsUtil.drawLineWithGredientHorizontal(0.0f, controly, Constants.SCREEN_WIDTH, controly, canvas, paint, reverseLineGredients);
		// The second copy is unflipped and ends at the strip's bottom edge, so it also stays
		// inside the clip.
		controly = Util.getActualY(control) + control.getHeight();
		paint.reset();
		GraphicsUtil.drawScaledBitmap(bitmap, 0, controly - bitmap.getHeight(), Constants.SCREEN_WIDTH, bitmap.getHeight(), 0, canvas, paint);
		GraphicsUtil.drawLineWithGredientHorizontal(0.0f, controly, Constants.SCREEN_WIDTH, controly, canvas, paint, reverseLineGredients);
		// This restore matches the first save and removes the clip.
		canvas.restore();

	}

	private void paintSimulateButton(Canvas canvas, Paint paint) {
	}

	/**
	 * While first-run online help is showing on the normal menu, touches outside the play button
	 * are dropped. Otherwise, input goes to whichever layout or screen the sub-state selects.
	 */
	public void pointerPressed(int x, int y) {

		if (MainMenu.showOnlineHelp && getState() == NORMAL_MENU && HIDE_PLAY_BUTTON == false) {
			if (!Util.isInRect(palyRect[0], palyRect[1], palyRect[2], palyRect[3], x, y)) {
				return;
			}
		}

		switch (getState()) {
			case NORMAL_MENU:
				// On the normal menu, touches are ignored while the name dialog is pending or
				// open.
				if (dialogShown) {
					return;
				}
				mainContainer.pointerPressed(x, y);
				break;

			case EDIT_PROFILE:
				EditProfile.getInstance().pointerPressed(x, y);
				break;

			case AVTAR_SELECTION:
				AvtarSelection.getInstance().pointerPressed(x, y);
				break;

			case NOT_ENOUGH:
				notEnoughContainer.pointerPressed(x, y);
				break;
			case STONE_SELECTION:
				StoneSelection.getInstance().pointerPressed(x, y);
				break;
		}
	}

	/**
	 * Applies the same help gate and sub-state routing as pointerPressed, for drag events.
	 */
	public void pointerDragged(int x, int y) {
		if (MainMenu.showOnlineHelp && getState() == NORMAL_MENU && HIDE_PLAY_BUTTON == false) {
			if (!Util.isInRect(palyRect[0], palyRect[1], palyRect[2], palyRect[3], x, y)) {
				return;
			}
		}

		switch (getState()) {
			case NORMAL_MENU:
				if (dialogShown) {
					return;
				}
				mainContainer.pointerDragged(x, y);
				break;

			case EDIT_PROFILE:
				EditProfile.getInstance().pointerDragged(x, y);
				break;

			case AVTAR_SELECTION:
				AvtarSelection.getInstance().pointerDragged(x, y);
				break;

			case NOT_ENOUGH:
				notEnoughContainer.pointerDragged(x, y);
				break;
			case STONE_SELECTION:
				StoneSelection.getInstance().pointerDragged(x, y);
				break;
		}
	}

	/**
	 * Applies the same help gate and sub-state routing as pointerPressed, for release events.
	 */
	public void pointerReleased(int x, int y) {

		if (MainMenu.showOnlineHelp && getState() == NORMAL_MENU && HIDE_PLAY_BUTTON == false) {
			if (!Util.isInRect(palyRect[0], palyRect[1], palyRect[2], palyRect[3], x, y)) {
				return;
			}
		}

		switch (getState()) {
			case NORMAL_MENU:
				if (dialogShown) {
					return;
				}
				mainContainer.pointerReleased(x, y);
				break;

			case EDIT_PROFILE:
				EditProfile.getInstance().pointerReleased(x, y);
				break;

			case AVTAR_SELECTION:
				AvtarSelection.getInstance().pointerReleased(x, y);
				break;

			case NOT_ENOUGH:
				notEnoughContainer.pointerReleased(x, y);
				break;
			case STONE_SELECTION:
				StoneSelection.getInstance().pointerReleased(x, y);
				break;
		}

	}

	/**
	 * Single slot shared by both name dialogs. Non-null means a dialog exists, and both OK and
	 * cancel set it back to null.
	 */
	public AlertDialog alertDialog;
	/**
	 * Set outside these dialog methods to ask for the name dialog. paintProfile opens it and the
	 * OK and cancel handlers clear it.
	 */
	public boolean dialogShown = false;

	/** Method to display dialog*/
	public void showDialogBox() {
		// Builds a native dialog whose field starts with the current name, is limited to 9
		// characters and accepts Done as a shortcut for OK. A non-blank name is stored and saved.
		// A blank OK saves nothing but still clears the dialog state.
		TextView messageText = new TextView(GameActivity.getInstance());
		messageText.setText("Please enter your name (Max 9 charactors)");
		LinearLayout dialogContent = new LinearLayout(GameActivity.getInstance());
		dialogContent.setOrientation(LinearLayout.VERTICAL);
		final EditText promptsView = new EditText(GameActivity.getInstance());
		promptsView.setLongClickable(false);
		promptsView.setText(Username);
		promptsView.setSelectAllOnFocus(true);
		promptsView.setSingleLine();
		promptsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done with only blank text is consumed, so the dialog stays open.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String userName = promptsView.getText().toString();
					if (userName.trim() == null || userName.trim().length() == 0) {
						return true;
					}
					// Routes Done through the positive button, so the keyboard path and the button
					// path share the same save logic.
					alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				}
				return true;
			}
		});
		InputFilter[] filterArray = new InputFilter[1];
		// The length filter caps what can be typed or pasted at 9 characters.
		filterArray[0] = new InputFilter.LengthFilter(9);
		promptsView.setFilters(filterArray);

		dialogContent.addView(messageText);
		dialogContent.addView(promptsView);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GameActivity.getInstance());
		alertDialogBuilder.setView(dialogContent);
		alertDialogBuilder.setCancelable(true);
		// Back or cancel discards the edit and clears both fields, which lets paintProfile open a
		// new dialog later.
		alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				System.out.println("back pressed my edit");
				dialog.dismiss();
				alertDialog = null;
				dialogShown = false;

			}
		});
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String userName = promptsView.getText().toString();
				// The name is stored untrimmed; trimming only decides whether it is blank.
				if (userName.trim() != null && userName.trim().length() != 0) {
					ProfileMenu.Username = userName;
					InputMethodManager imm = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
					dialog.dismiss();
					promptsView.setSelection(0, 0);

					saveProfile();
				}
				// These are cleared even for a blank name, so the dialog is not reopened each
				// frame.
				dialogShown = false;
				alertDialog = null;
			}
		});
		// The dialog is only created and shown when none exists, so an extra post from
		// paintProfile builds views but shows nothing.
		if (alertDialog == null) {

			alertDialog = alertDialogBuilder.create();
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {

					promptsView.requestFocus();
					InputMethodManager imm = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(promptsView, 0);

				}
			});
			alertDialog.show();
		}
	}

	/** Method to display dialog*/
	public void showDialogBox1() {
		// Same flow as showDialogBox, but the field starts empty with a hint and is limited to 5
		// characters. A non-blank entry goes to USER_CODE and is not saved.
		TextView messageText = new TextView(GameActivity.getInstance());
		messageText.setText("Please enter your name (Max 5 charactors)");
		LinearLayout dialogContent = new LinearLayout(GameActivity.getInstance());
		dialogContent.setOrientation(LinearLayout.VERTICAL);
		final EditText promptsView = new EditText(GameActivity.getInstance());
		promptsView.setLongClickable(false);
		promptsView.setHint("Enter user name");
		promptsView.setSelectAllOnFocus(true);
		promptsView.setSingleLine();
		promptsView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					String userName = promptsView.getText().toString();
					if (userName.trim() == null || userName.trim().length() == 0) {
						return true;
					}
					alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
				}
				return true;
			}
		});
		InputFilter[] filterArray = new InputFilter[1];
		// Limits entry to 5 characters.
		filterArray[0] = new InputFilter.LengthFilter(5);
		promptsView.setFilters(filterArray);

		dialogContent.addView(messageText);
		dialogContent.addView(promptsView);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(GameActivity.getInstance());
		alertDialogBuilder.setView(dialogContent);
		alertDialogBuilder.setCancelable(true);
		alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				System.out.println("back pressed my edit");
				dialog.dismiss();
				alertDialog = null;
				dialogShown = false;
			}
		});
		alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String userName = promptsView.getText().toString();
				if (userName.trim() != null && userName.trim().length() != 0) {
					USER_CODE = userName;
					InputMethodManager imm = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(promptsView.getWindowToken(), 0);
					dialog.dismiss();
					promptsView.setSelection(0, 0);
				}
				dialogShown = false;
				alertDialog = null;
			}
		});
		if (alertDialog == null) {

			alertDialog = alertDialogBuilder.create();
			alertDialog.setCancelable(true);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {

					promptsView.requestFocus();
					InputMethodManager imm = (InputMethodManager) GameActivity.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(promptsView, 0);

				}
			});
			alertDialog.show();
		}
	}

	/**
	 * Maps a flag id to its image: -1 is the generic country image and 0 to 19 are specific flags.
	 * Any other id also falls back to the generic image. The image must already be loaded for the
	 * returned bitmap to be usable.
	 */
	public static Bitmap getFlagWifthID(int flagId) {
		switch (flagId) {
			case -1:
				return Constants.F_COUNTRY.getImage();
			case 0:
				return Constants.FLAG_USA.getImage();
			case 1:
				return Constants.FLAG_UK.getImage();
			case 2:
				return Constants.FLAG_RUS.getImage();
			case 3:
				return Constants.FLAG_GER.getImage();
			case 4:
				return Constants.FLAG_FRA.getImage();
			case 5:
				return Constants.FLAG_SPA.getImage();
			case 6:
				return Constants.FLAG_BRA.getImage();
			case 7:
				return Constants.FLAG_COL.getImage();
			case 8:
				return Constants.FLAG_CHI.getImage();
			case 9:
				return Constants.FLAG_COS.getImage();
			case 10:
				return Constants.FLAG_IND.getImage();
			case 11:
				return Constants.FLAG_INDO.getImage();
			case 12:
				return Constants.FLAG_JAP.getImage();
			case 13:
				return Constants.FLAG_MAL.getImage();
			case 14:
				return Constants.FLAG_MAX.getImage();
			case 15:
				return Constants.FLAG_TUR.getImage();
			case 16:
				return Constants.FLAG_PER.getImage();
			case 17:
				return Constants.FLAG_SKOR.getImage();
			case 18:
				return Constants.FLAG_ECU.getImage();
			case 19:
				return Constants.FLAG_OTHER.getImage();
		}

		return Constants.F_COUNTRY.getImage();
	}

	/**
	 * Uses the same mapping as getFlagWifthID but for the player's own FLAG_ID; an exception from
	 * an image is printed and the generic image is returned.
	 */
	public static Bitmap getFlag() {
		try {
			switch (FLAG_ID) {
				case -1:
					return Constants.F_COUNTRY.getImage();
				case 0:
					return Constants.FLAG_USA.getImage();
				case 1:
					return Constants.FLAG_UK.getImage();
				case 2:
					return Constants.FLAG_RUS.getImage();
				case 3:
					return Constants.FLAG_GER.getImage();
				case 4:
					return Constants.FLAG_FRA.getImage();
				case 5:
					return Constants.FLAG_SPA.getImage();
				case 6:
					return Constants.FLAG_BRA.getImage();
				case 7:
					return Constants.FLAG_COL.getImage();
				case 8:
					return Constants.FLAG_CHI.getImage();
				case 9:
					return Constants.FLAG_COS.getImage();
				case 10:
					return Constants.FLAG_IND.getImage();
				case 11:
					return Constants.FLAG_INDO.getImage();
				case 12:
					return Constants.FLAG_JAP.getImage();
				case 13:
					return Constants.FLAG_MAL.getImage();
				case 14:
					return Constants.FLAG_MAX.getImage();
				case 15:
					return Constants.FLAG_TUR.getImage();
				case 16:
					return Constants.FLAG_PER.getImage();
				case 17:
					return Constants.FLAG_SKOR.getImage();
				case 18:
					return Constants.FLAG_ECU.getImage();
				case 19:
					return Constants.FLAG_OTHER.getImage();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return Constants.F_COUNTRY.getImage();
	}

	/**
	 * Loads only the image for FLAG_ID. For example, id 10 loads the FLAG_IND image, and any id
	 * outside -1 to 19 loads FLAG_OTHER.
	 */
	public static void loadFlag() {
		try {
			switch (FLAG_ID) {
				case -1:
					Constants.F_COUNTRY.loadImage();
					break;
				case 0:
					Constants.FLAG_USA.loadImage();
					break;
				case 1:
					Constants.FLAG_UK.loadImage();
					break;
				case 2:
					Constants.FLAG_RUS.loadImage();
					break;
				case 3:
					Constants.FLAG_GER.loadImage();
					break;
				case 4:
					Constants.FLAG_FRA.loadImage();
					break;
				case 5:
					Constants.FLAG_SPA.loadImage();
					break;
				case 6:
					Constants.FLAG_BRA.loadImage();
					break;
				case 7:
					Constants.FLAG_COL.loadImage();
					break;
				case 8:
					Constants.FLAG_CHI.loadImage();
					break;
				case 9:
					Constants.FLAG_COS.loadImage();
					break;
				case 10:
					Constants.FLAG_IND.loadImage();
					break;
				case 11:
					Constants.FLAG_INDO.loadImage();
					break;
				case 12:
					Constants.FLAG_JAP.loadImage();
					break;
				case 13:
					Constants.FLAG_MAL.loadImage();
					break;
				case 14:
					Constants.FLAG_MAX.loadImage();
					break;
				case 15:
					Constants.FLAG_TUR.loadImage();
					break;
				case 16:
					Constants.FLAG_PER.loadImage();
					break;
				case 17:
					Constants.FLAG_SKOR.loadImage();
					break;
				case 18:
					Constants.FLAG_ECU.loadImage();
					break;
				case 19:
					Constants.FLAG_OTHER.loadImage();
					break;
				default:
					Constants.FLAG_OTHER.loadImage();
					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * True only in game state 24 (the state loading step 8 sets) while the stone or avatar screen
	 * is the sub-state.
	 */
	public boolean isStoneOrAvatarScreen() {
		return (MancalaCanvas.getGamestate() == 24) && (getState() == STONE_SELECTION || getState() == AVTAR_SELECTION);

	}

	/**
	 * Scales maxWidth by the fraction ccValue / XpDiv, multiplying first: 50 XP of 100 at 300 px
	 * gives 150. XpDiv 0 throws, and a very large product overflows int.
	 */
	public int getCurrentBarWidth(int ccValue, int XpDiv, int maxWidth) {
		return ((ccValue * maxWidth) / XpDiv);
	}

	/**
	 * XP needed to leave a level: 25 for level 1 or lower, rising through 100, 225, 500, 875,
	 * 1200, 1750, 2400 and 3375 for level 9, and 5000 for every level from 10 up.
	 */
	public int getXpDivder(int XpLevel) {
		if (XpLevel <= 1) {
			return 25;
		}

		if (XpLevel <= 2) {

			return 100;
		}

		if (XpLevel <= 3) {

			return 225;
		}

		if (XpLevel <= 4) {
			return 500;
		}

		if (XpLevel <= 5) {
			return 875;
		}
		if (XpLevel <= 6) {
			return 1200;
		}

		if (XpLevel <= 7) {
			return 1750;
		}

		if (XpLevel <= 8) {
			return 2400;
		}

		if (XpLevel <= 9) {
			return 3375;
		}

		return 5000;
	}

}
