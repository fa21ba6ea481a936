/*
 * Runs the board-selection screen as a lazily created singleton. load() builds a scrollable menu
 * from a layout resource, adds one custom control per club with its board icon and lock state, and
 * builds a second alert container. paint and the pointer handlers send drawing and input to
 * whichever container internalMode selects. A play button drawn in playRect is hit-tested before
 * the containers on release. onPlayPressed then starts an offline game, shows a not-enough-chips
 * alert, or moves into the online flows by changing the canvas game state. load() must run before
 * paint or any input, because the containers and playRect bounds are only set there.
 */
package com.garlevel.menu.boardselection;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import com.garlevel.adssdk.Analytics;
import com.garlevel.effectengine.ERect;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.mancala.StringConstants;
import com.garlevel.mancala.UIMove;
import com.garlevel.menu.clubselection.AlertBoxButtonHelper;
import com.garlevel.menu.clubselection.ClubDesigner;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.clubselection.ClubSeletionCustomControl;
import com.garlevel.menu.leagueMenu.LeagueDeseigner;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.CornersPNGBox;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.util.GameActivity;
import com.garlevel.util.SoundManager;

public class BoardSelectionMenu {

	/**
	 * Values for internalMode. In MODE_MAIN only the board list is active;
	 * MODE_CLUB_NOT_AVAILABLE_INFO dims the list and sends input to the alert container.
	 */
	public static final int MODE_MAIN = 0;
	public static final int MODE_CLUB_NOT_AVAILABLE_INFO = 1;

	/**
	 * Created on the first getInstance call and reused afterwards, so the containers built by
	 * load() persist between visits.
	 */
	private static BoardSelectionMenu instance;

	ScrollableContainer mainContainer;
	ScrollableContainer clubNotAvailableContainer;

	/**
	 * Chooses which container receives pointer events and whether the alert overlay is painted.
	 */
	int internalMode = MODE_MAIN;

	public void setPlaypressed(boolean playpressed) {
		this.playpressed = playpressed;
	}

	public boolean isPlaypressed() {
		return playpressed;
	}

	/**
	 * A deferred play request: when set, the next paint call runs onPlayPressed once and then
	 * clears the flag.
	 */
	private boolean playpressed = false;

	public void setInternalMode(int internalMode) {
		this.internalMode = internalMode;
	}

	public static BoardSelectionMenu getInstance() {
		if (instance == null) {
			instance = new BoardSelectionMenu();
		}
		return instance;
	}

	public void paint(Canvas canvas, Paint p) {
		// Centres the background by halving the leftover space; e.g. an 800 px wide image on a
		// 1280 px screen is drawn at x = (1280 - 800) >> 1 = 240.
		GraphicsUtil.drawBitmap(canvas, Constants.MENU_BG_IMAGE.getImage(),
				(Constants.SCREEN_WIDTH - Constants.MENU_BG_IMAGE.getWidth()) >> 1,
				(Constants.SCREEN_HEIGHT - Constants.MENU_BG_IMAGE.getHeight()) >> 1, 0, p);

		p.setColor(0x99000000);
		p.setAlpha(255);
		mainContainer.paintUI(canvas, p);
		// Only online games against a random opponent show a chip icon and entry fee; offline and
		// friend games label the button FREE.
		if (Constants.IS_PLAYIN_ONLINE && !Constants.IS_PLAYIN_WITH_FRIEND) {
			GraphicsUtil.fillHorzontalTextAndTextWithGredientRect(playRect[0], playRect[1], playRect[2], playRect[3], canvas,
					p, GREDIENT_FOR_PLAY, true, " ", StringConstants.PLAY, MancalaCanvas.GFONT_NOTO_SNSUI, 0x99000000, 6, 0);
			// Shift binds looser than minus, so the icon x is ((width >> 1) - iconWidth) >> 1,
			// centring it in the left half; e.g. a 120 px button and 20 px icon give an offset of
			// (60 - 20) >> 1 = 20.
			GraphicsUtil.drawBitmap(canvas, Constants.CHIP_COIN.getImage(), playRect[0]
					+ ((playRect[2] >> 1) - Constants.CHIP_COIN.getWidth() >> 1), playRect[1] + padding
					+ ((playRect[3] >> 1) - Constants.CHIP_COIN.getHeight() >> 1), 0, p);
			// Club fee by default; a league game replaces it with the selected league's fee,
			// matching the fee onPlayPressed charges.
			String entryfeeString = ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()] + "";
			if (Constants.IS_PLAYIN_LEAGUE) {
				entryfeeString = LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName()) + "";

			}

			MancalaCanvas.GFONT_NOTO_SNSUI.setColor(6);
			// Fee text starts a quarter of the way across the button, with its y three quarters of
			// the way down.
			MancalaCanvas.GFONT_NOTO_SNSUI.drawString(canvas, entryfeeString, playRect[0] + (playRect[2] >> 2), playRect[1]
					+ (playRect[3] - (playRect[3] >> 2)), 272, p);
		} else {
			GraphicsUtil.fillHorzontalTextAndTextWithGredientRect(playRect[0], playRect[1], playRect[2], playRect[3], canvas,
					p, GREDIENT_FOR_PLAY, true, StringConstants.FREE, StringConstants.PLAY, MancalaCanvas.GFONT_NOTO_SNSUI,
					0x99000000, 6, 0);

		}

		// The alert is drawn last over a full-screen translucent fill, so the board list shows
		// dimmed behind it.
		if (internalMode == MODE_CLUB_NOT_AVAILABLE_INFO) {
			p.setColor(0x99000000);
			GraphicsUtil.fillRect(0, 0, Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, canvas, p);
			p.setAlpha(255);
			clubNotAvailableContainer.paintUI(canvas, p);
		}
		// While offline help is shown, the hand hint is drawn one button-height above the play
		// button to point at it.
		if (MainMenu.showOfflineHelp && internalMode == MODE_MAIN) {

			MainMenu.handEffect.paint(canvas, playRect[0], (playRect[1]) - (playRect[3]), true,
					135, 0, 0, 0, p);
		}
		// Handles a play request set through setPlaypressed during the paint pass, then clears it
		// so it fires once.
		if (playpressed) {
			onPlayPressed();
			playpressed = false;
		}
	}

	public void pointerPressed(int x, int y) {
		// During offline help in main mode, only presses inside the play button get through; all
		// other touches are ignored.
		if (MainMenu.showOfflineHelp && internalMode == MODE_MAIN
				&& !Util.isInRect(playRect[0], playRect[1], playRect[2], playRect[3], x, y)) {
			return;
		}
		switch (internalMode) {
		case MODE_MAIN:
			mainContainer.pointerPressed(x, y);
			break;

		
		case MODE_CLUB_NOT_AVAILABLE_INFO:
			clubNotAvailableContainer.pointerPressed(x, y);
			break;
		}
	}

	public void pointerDragged(int x, int y) {
		// Dragging is blocked completely while offline help is shown, so the board list cannot
		// scroll.
		if (MainMenu.showOfflineHelp && internalMode == MODE_MAIN) {
			return;
		}
		switch (internalMode) {
		case MODE_MAIN:
			mainContainer.pointerDragged(x, y);
			break;

		
		case MODE_CLUB_NOT_AVAILABLE_INFO:
			clubNotAvailableContainer.pointerDragged(x, y);
			break;
		}
	}

	boolean userPointerPressed = false;

	public void pointerReleased(int x, int y) {
		if (MainMenu.showOfflineHelp && internalMode == MODE_MAIN
				&& !Util.isInRect(playRect[0], playRect[1], playRect[2], playRect[3], x, y)) {
			return;
		}
		// Checked before the mode switch, so a release over the play area triggers play in either
		// mode and the containers never see it.
		if (Util.isInRect(playRect[0], playRect[1], playRect[2], playRect[3], x, y)) {
			onPlayPressed();
			return;
		}
		switch (internalMode) {
		case MODE_MAIN:
			mainContainer.pointerReleased(x, y);
			break;

		
		case MODE_CLUB_NOT_AVAILABLE_INFO:
			clubNotAvailableContainer.pointerReleased(x, y);
			break;
		}
	}

	public static final int CLUB_SELECTION_CONTROL = 1101;

	/**
	 * Order matters: resource slots are filled before the layout loads, and the board list and
	 * alert are built from the loaded container.
	 */
	public void load() {

		try {

			// Icon slot height is the first icon's height plus 20 scaled units of extra vertical
			// space.
			Constants.MANCALA_BOARD_ICPN_WIDTH = Constants.MANCALA_BOARD_ICPN_1.getWidth();
			Constants.MANCALA_BOARD_ICPN_HEIGHT = (Constants.MANCALA_BOARD_ICPN_1.getHeight() + Util.getScaleValue(20,
					Constants.Y_SCALE));
			ResourceManager.getInstance().clear();
			ResourceManager.getInstance().setFontResource(0, MancalaCanvas.GFONT_NOTO_SNSUI);
			ResourceManager.getInstance().setImageResource(0, null);
			// Font slot 0 and an empty image slot 0 must be set before the container is loaded.
			// The resource table is cleared again afterwards.
			// The layout is authored at 1280x800 and scaled to the current screen size.
			mainContainer = Util.loadContainer(
					GTantra.getFileByteData("/ClubSelectMenu.menuex", GameActivity.getInstance()), 1280, 800,
					Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
			// Control 6 gets white backgrounds for both its normal and selected states.
			Control control = Util.findControl(mainContainer, 6);
			control.setBgColor(0xFFFFFFFF);
			control.setSelectionBgColor(0xFFFFFFFF);
			loadBoards();

			loadClubNotAvailableConainer();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs whether or not loading failed, so slots set during loading, including the PNG box
		// slot, do not carry over.
		ResourceManager.getInstance().clear();

		// Play button is 60x25 scaled units, placed 5 scaled units in from the bottom-right
		// corner; if these scale to 120, 50 and 10 on a 1280x800 screen, it sits at (1150, 740).
		playRect[2] = Util.getScaleValue(60, Constants.X_SCALE);
		playRect[3] = Util.getScaleValue(25, Constants.Y_SCALE);
		playRect[0] = Constants.SCREEN_WIDTH - (playRect[2] + Util.getScaleValue(5, Constants.X_SCALE));
		playRect[1] = Constants.SCREEN_HEIGHT - (playRect[3] + Util.getScaleValue(5, Constants.Y_SCALE));
		// Copies x, y, width and height of shape 912 from the arrow effect group into the shared
		// static lockLevelTextRect.
		ERect lockLevelTextShape = (ERect) com.garlevel.effectengine.Util.findShape(Constants.arrowEffectGroup, 912);
		lockLevelTextRect[0] = lockLevelTextShape.getX();
		lockLevelTextRect[1] = lockLevelTextShape.getY();
		lockLevelTextRect[2] = lockLevelTextShape.getWidth();
		lockLevelTextRect[3] = lockLevelTextShape.getHeight();
	}

	int padding = com.garlevel.util.Util.getScaleValue(2, Constants.Y_SCALE);
	/**
	 * Two colours for the play button's gradient fill.
	 */
	int[] GREDIENT_FOR_PLAY = new int[] { 0xFF0DEB00, 0xFF0AA407, };

	/**
	 * Rebuilds container 10 from scratch. Without removeAll, a second load would add duplicate
	 * board entries.
	 */
	private void loadBoards() {
		ScrollableContainer container = (ScrollableContainer) Util.findControl(mainContainer, 10);
		container.removeAll();

		for (int i = 0; i < ClubDesigner.ALL_CLUBS.length; i++) {
			BoardSeletionCustomControl cClubSeletionCustomControl = new BoardSeletionCustomControl(CLUB_SELECTION_CONTROL);
			// Each ALL_CLUBS value serves as both the board image id and the club passed to the
			// control together with its lock state.
			cClubSeletionCustomControl.setClubData(getBoardImage(ClubDesigner.ALL_CLUBS[i]), ClubDesigner.ALL_CLUBS[i],
					ClubDesigner.getCLubState(ClubDesigner.ALL_CLUBS[i]));
			container.addChildren(cClubSeletionCustomControl);
		}
		MultilineTextControl offlineHelpControl = (MultilineTextControl) Util.findControl(mainContainer, 41);
		offlineHelpControl.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		offlineHelpControl.setPallate(40);
		offlineHelpControl.setSelectionPallate(40);
		// The help text reflects the online flag at load time, not at paint time.
		if (!Constants.IS_PLAYIN_ONLINE) {
			offlineHelpControl.setText(StringConstants.OFFLINE_MESSAGE);
		} else {
			offlineHelpControl.setText(StringConstants.ONLINE_MESSAGE);
		}
		
		// Recomputes the layout after the children and text have changed.
		Util.reallignContainer(mainContainer);

	}

	/**
	 * Index follows ALL_CLUBS order, because loadBoards adds one child per club in that order.
	 */
	public ClubSeletionCustomControl getControl(int index) {
		ScrollableContainer container = (ScrollableContainer) Util.findControl(mainContainer, 10);
		return (ClubSeletionCustomControl) container.getChildrens().get(index);
	}

	private void loadClubNotAvailableConainer() throws Exception {
		// Alert layout uses control 2 for the title, 6 for the message, 3 for the cornered box and
		// 1 for the shadowed panel; 4 is the OK button helper set to mode 1.
		clubNotAvailableContainer = Util.loadContainer(
				GTantra.getFileByteData("/alert.menuex", MancalaMidlet.getInstance()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
		MultilineTextControl title = (MultilineTextControl) Util.findControl(clubNotAvailableContainer, 2);
		title.setText("Not Availble !");
		title.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		title.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		title.setPallate(5);
		title.setSelectionPallate(5);
		MultilineTextControl level_req_txt = (MultilineTextControl) Util.findControl(clubNotAvailableContainer, 6);
		level_req_txt.setText(StringConstants.Club_Wil_be_Unlocked_at_level);
		level_req_txt.setFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		level_req_txt.setSelectionFont(MancalaCanvas.GFONT_NOTO_SNSUI);
		level_req_txt.setPallate(0);
		level_req_txt.setSelectionPallate(0);

		CornersPNGBox boxCorner = new CornersPNGBox(Constants.CORNER_1.getImage(), Constants.CORNER_2.getImage(),
				Constants.CORNER_3.getImage(), -1, Constants.CORNER_4.getImage());

		ResourceManager.getInstance().setPNGBoxResource(0, boxCorner);
		Control boxHolder = Util.findControl(clubNotAvailableContainer, 3);
		boxHolder.setCornerPngBg(boxCorner);
		Control lockLevelBox = Util.findControl(clubNotAvailableContainer, 1);
		lockLevelBox.setPaintShaddow(true);
		lockLevelBox.setBgColor(0xFF373644);

		((AlertBoxButtonHelper) Util.findControl(clubNotAvailableContainer, ID_CLUB_SELECTION_ALERT_HELPER_BUTTON_OK))
				.setMode(1);
		Util.reallignContainer(clubNotAvailableContainer);
	}

	public static final int ID_CLUB_SELECTION_ALERT_HELPER_BUTTON_OK = 4;

	/**
	 * Replaces each "XX" in the unlock template with the club's name, then realigns because the
	 * text length may change.
	 */
	public void resetBoardNotAvailablePopup(int clubSelectedIndex) {
		((MultilineTextControl) Util.findControl(clubNotAvailableContainer, 6))
				.setText(StringConstants.Board_Will_be_Unlocked.replaceAll("XX",
						ClubDesigner.getClubName(clubSelectedIndex)));
		Util.reallignContainer(clubNotAvailableContainer);
	}

	public void resetBoardBuyPopup(int clubSelectedIndex) {
		((MultilineTextControl) Util.findControl(clubNotAvailableContainer, 6))
				.setText(StringConstants.Board_Will_be_Unlocked.replaceAll("XX",
						ClubDesigner.getClubName(clubSelectedIndex)));
		Util.reallignContainer(clubNotAvailableContainer);
	}

	/**
	 * Reuses the alert's message control for the chips message; onPlayPressed calls this before
	 * switching to the info mode.
	 */
	public void resetChipsPopup() {
		((MultilineTextControl) Util.findControl(clubNotAvailableContainer, 6)).setText(StringConstants.NOT_ENOUGH_CHIPS);
		Util.reallignContainer(clubNotAvailableContainer);
	}

	/**
	 * Maps ids 0 to 10 to icons 1 to 11. Any other id gives null.
	 */
	private Bitmap getBoardImage(int id) {
		switch (id) {
		case 0:
			return Constants.MANCALA_BOARD_ICPN_1.getImage();
		case 1:
			return Constants.MANCALA_BOARD_ICPN_2.getImage();
		case 2:
			return Constants.MANCALA_BOARD_ICPN_3.getImage();
		case 3:
			return Constants.MANCALA_BOARD_ICPN_4.getImage();
		case 4:
			return Constants.MANCALA_BOARD_ICPN_5.getImage();
		case 5:
			return Constants.MANCALA_BOARD_ICPN_6.getImage();
		case 6:
			return Constants.MANCALA_BOARD_ICPN_7.getImage();
		case 7:
			return Constants.MANCALA_BOARD_ICPN_8.getImage();
		case 8:
			return Constants.MANCALA_BOARD_ICPN_9.getImage();
		case 9:
			return Constants.MANCALA_BOARD_ICPN_10.getImage();
		case 10:
			return Constants.MANCALA_BOARD_ICPN_11.getImage();
		}
		return null;
	}

	public void reset() {
	}

	/**
	 * Clears the eleven board icons and the lock image. Both play and back paths call it before
	 * leaving the screen.
	 */
	public void unloadBoardSelection() {
		Constants.MANCALA_BOARD_ICPN_1.clear();
		Constants.MANCALA_BOARD_ICPN_2.clear();
		Constants.MANCALA_BOARD_ICPN_3.clear();
		Constants.MANCALA_BOARD_ICPN_4.clear();
		Constants.MANCALA_BOARD_ICPN_5.clear();
		Constants.MANCALA_BOARD_ICPN_6.clear();
		Constants.MANCALA_BOARD_ICPN_7.clear();
		Constants.MANCALA_BOARD_ICPN_8.clear();
		Constants.MANCALA_BOARD_ICPN_9.clear();
		Constants.MANCALA_BOARD_ICPN_10.clear();
		Constants.MANCALA_BOARD_ICPN_11.clear();
		Constants.BOARD_LOCK.clear();
	}

	/**
	 * Static, so other code can read the lock-level text bounds that load() fills in as x, y,
	 * width, height.
	 */
	public static int[] lockLevelTextRect = new int[4];

	public void update() {
	}

	/**
	 * Play button bounds as x, y, width, height. They are used for drawing and hit tests and stay
	 * zero until load() runs.
	 */
	int[] playRect = new int[4];

	/**
	 * Offline games that are not with a friend go straight to the club-selection handler.
	 * Otherwise only an online game against a random opponent compares chips with the fee. For
	 * example, 400 chips against a 500 fee opens the chips alert and unloads nothing. A friend
	 * game leaves openAlertBox false, so it goes straight to unload and profilePlayPressed.
	 */
	public void onPlayPressed() {
		if (!Constants.IS_PLAYIN_ONLINE && !Constants.IS_PLAYIN_WITH_FRIEND) {
			unloadBoardSelection();
			ClubSelectionMenu.getInstance().pressedCurrentSelectedOfflineClub(ClubDesigner.getOfflineClubSelected());
		} else {
			boolean openAlertBox = false;
			int entryFee = 0;
			if (Constants.IS_PLAYIN_ONLINE) {
				entryFee = ClubDesigner.CLUB_ENTRY_FEE[ClubDesigner.getOnlineClubSelected()];
				if (Constants.IS_PLAYIN_LEAGUE) {
					entryFee = LeagueDeseigner.getEntryFee(LeagueDeseigner.getSelectedLeagueName());
				}
				// not enough chips to pay the entry fee
				if (!Constants.IS_PLAYIN_WITH_FRIEND) {
					if (Coins.getInstance().getCount() < entryFee) {
						openAlertBox = true;
					}
				}

			}
			if (openAlertBox) {
				resetChipsPopup();
				setInternalMode(MODE_CLUB_NOT_AVAILABLE_INFO);
			} else {
				unloadBoardSelection();
				profilePlayPressed();

			}
		}

	}

	/**
	 * Plays the selection sound, then branches on the online flag. Online play acts only in
	 * MODE_MAIN and only if a connection exists. The two friend/random flags choose state 22 or
	 * 25; if both flags are equal, nothing else happens. Offline play logs analytics by player
	 * type, resets the engine flags and the move UI, and moves to state 28.
	 */
	private void profilePlayPressed() {

		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_SELECTION);

		if (Constants.IS_PLAYIN_ONLINE) {
			if (internalMode == MODE_MAIN) {
				if (GameActivity.getInstance().checkInternetConnection() == true) {
					if (MancalaCanvas.OnlineWithFriend && !MancalaCanvas.OnlineWithRadom) {
						MancalaCanvas.getInstance().editDialogShown = true;
						MancalaCanvas.getInstance().setGamestate(22);

						// Analytics failures, including Errors, are only printed, so the game
						// state change below still happens.
						try {
							Analytics.onlineWithFriend();
						}  catch (Exception e1) {
							e1.printStackTrace();
						} catch (Error e2) {
							e2.printStackTrace();
						}
					} else if (!MancalaCanvas.OnlineWithFriend && MancalaCanvas.OnlineWithRadom) {
						try {
							Analytics.onlineWithRandom();
						}  catch (Exception e1) {
							e1.printStackTrace();
						} catch (Error e2) {
							e2.printStackTrace();
						}
						ProfileMenu.getInstacne().unloadProfileMenu();

						MancalaCanvas.getInstance().setGamestate(25);
					}
				} else {
					// Android dialogs must be built and shown on the UI thread, so creation is
					// posted to the activity's handler.
					GameActivity.getHandler().post(new Runnable() {

						@Override
						public void run() {
							AlertDialog.Builder alertbox2 = new AlertDialog.Builder(GameActivity.getInstance());
							AlertDialog alert2 = alertbox2.create();
							alert2.setTitle("Check your Internet Connection");
							alert2.setCancelable(true);
							// Outside touches don't dismiss the dialog. OK and the back key both
							// lead to state 24, and back is consumed by returning true.
							alert2.setCanceledOnTouchOutside(false);
							alert2.setButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

									MancalaCanvas.getInstance().setGamestate(24);
								}
							});
							alert2.setOnKeyListener(new DialogInterface.OnKeyListener() {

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

							alert2.show();

						}
					});

				}
			}

		} else {
			try {
				MancalaEngine e = MancalaCanvas.getInstance().getMancalaEngine();
				// Player 2 set to "interactive" counts as a two-player game; anything else is
				// logged as single-player.
				if (e.getPlayer2().equals("interactive")) {
					Analytics.PlayingTwoPlayer();
				}

				else {
					Analytics.PlayingSinglePlayer();
				}
			}
			catch (Exception e2) {
				e2.printStackTrace();
			} catch (Error e3) {
				e3.printStackTrace();
			}
			MancalaCanvas.getInstance().loadInGameResources();
			UIMove.gameEnd = false;
			MancalaEngine.gameWin = false;
			MancalaEngine.isplayingSrategy = false;
			MancalaEngine.isplayingRules = false;
			MancalaEngine.isplayingBasics = false;
			MancalaCanvas.getInstance().getMancalaEngine().uimove.resetAll();
			MancalaCanvas.getInstance().setGamestate(28);

		}

	}

	/**
	 * Releases board images, then returns offline play to state 2 with the main menu reset to its
	 * main mode; online play returns to state 24.
	 */
	public void onBackPressed() {
		unloadBoardSelection();
		if (!Constants.IS_PLAYIN_ONLINE) {
			Constants.IS_PLAYIN_ONLINE = false;

			MancalaCanvas.getInstance().setGamestate(2);
			MainMenu.getInstance().setInternalMode(MainMenu.MODE_MAIN);
		} else {
			MancalaCanvas.getInstance().setGamestate(24);

		}

	}
}
