/*
 * Loads each game menu layout file through the same loader the game uses. For every file it checks
 * that each control id the game code looks up exists and is an instance of the expected class. The
 * game is started on a phone first, and the test polls until it reaches game state 2 (main menu)
 * or 33 (the first start's info pop-up), because custom controls size themselves from fonts,
 * images and animation groups loaded during startup. LAYOUTS maps each file name to a
 * space-separated string of id and type pairs. The phone and servers are stopped in a finally
 * block.
 */
package com.garlevel.miniframework;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.standin.server.GameServers;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Every layout the game loads parses, and holds the ids and control types its code looks up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutFilesTest {

	/**
	 * Type names relative to com.garlevel.miniframework. They are concatenated into the id and
	 * type strings below, each preceded by an id and a space.
	 */
	private static final String C = "Control", T = "controls.TextControl", M = "controls.MultilineTextControl",
			S = "ScrollableContainer", K = "Container", D = "controls.DummyControl";
	/**
	 * Ids 1, 2 and 3 are shared by the pop-up layouts, which append their own pairs. It expands to
	 * "1 Control 2 controls.MultilineTextControl 3 Control".
	 */
	private static final String POPUP = "1 " + C + " 2 " + M + " 3 " + C;

	/** File, then pairs of id and the type the code casts it to (com.garlevel. or ...miniframework. classes). */
	private static final String[][] LAYOUTS = {
			{ "info", "1 " + C + " 2 " + M + " 8 " + C + " 9 " + M },
			{ "playFirstMenu", POPUP + " 6 " + C },
			{ "nextbackMenu", "" },
			{ "newmainMenue", "3 " + C + " 7 " + C },
			{ "PlayWIthFreindsMenu", POPUP },
			{ "LevelSelect", POPUP + " 4 " + C },
			{ "gameSettings", POPUP + " 16 " + T + " 20 " + T + " 23 " + T + " 26 " + T },
			{ "google_play_services", POPUP },
			{ "ingamemenu", POPUP + " 16 " + T + " 20 " + T + " 23 " + T + " 26 " + T + " 14 " + C },
			{ "TutorialComplete", "1 " + C + " 2 " + M + " 6 " + C + " 7 " + M + " 5 " + C },
			{ "alert", POPUP + " 6 " + M + " 4 menu.clubselection.AlertBoxButtonHelper" },
			{ "BuyConfirm", "1 " + C + " 2 " + M + " 6 " + C + " 7 " + M },
			{ "ClubSelectMenu", "6 " + C + " 10 " + S + " 41 " + M },
			{ "newPRofileMenu", "1 " + C + " 2 " + C + " 29 " + T + " 30 " + S + " 8 " + T + " 9 " + T + " 11 " + T
					+ " 12 " + T + " 14 " + T + " 15 " + T + " 17 " + T + " 18 " + T + " 20 " + T + " 21 " + T + " 6 " + K
					+ " 16 " + C + " 22 " + C + " 26 " + C + " 28 " + C + " 33 " + C
					+ " 4 menu.profile.ProfileDetailControl" },
			{ "oppProfileMenu", "1 " + C + " 2 " + C + " 29 " + T + " 30 " + S + " 8 " + T + " 9 " + T + " 11 " + T
					+ " 12 " + T + " 14 " + T + " 15 " + T + " 17 " + T + " 18 " + T + " 20 " + T + " 21 " + T + " 22 " + C },
			{ "EditProfile", "1 " + C + " 2 " + T + " 3 " + C + " 25 " + T + " 26 " + C + " 28 " + S },
			{ "updateOldData", "1 " + C + " 2 " + T + " 3 " + C + " 25 " + T + " 30 " + T + " 31 " + T + " 34 " + T + " 35 " + T },
			{ "AvtarMenu", "1 " + C + " 2 " + T + " 3 " + S },
			{ "achievementMenu", "1 " + C + " 6 " + T + " 20 " + T + " 4 " + S },
			{ "leagueMenu", "1 " + C + " 6 " + T + " 4 " + S },
			{ "shop", "1 " + C + " 3 " + C + " 4 " + S + " 6 " + T },
			{ "rewardMenu", "1 " + C + " 4 " + T + " 14 " + T + " 12 " + S + " 5 rewards.Rewards 10 rewards.Rewards" },
			{ "FreeCoins", "1 " + C + " 3 " + T + " 11 controls.ImageControl 7 menu.freecoins.FreeCoinCustomControl" },
			{ "GenericPopUp", "2 " + T + " 3 " + M },
			{ "newChatMenu", "1 " + C + " 8 " + T + " 9 " + S + " 14 " + S + " 25 " + S + " 28 " + T
					+ " 2 customcontrols.ProfilePicControl 26 customcontrols.ProfilePicControl"
					+ " 69 menu.chatmenu.MessegeControl 70 menu.chatmenu.MessegeControl" },
			{ "offlinePlayerMenu", "8 " + T + " 28 " + T
					+ " 2 customcontrols.ProfilePicControl 26 customcontrols.ProfilePicControl" },
			{ "onlineWinLooseMenu", "49 " + T + " 45 controls.TabPane 47 controls.TabPane 46 " + S + " 48 " + S + " 43 " + S
					+ " 18 " + S + " 17 " + T + " 25 " + T + " 19 " + T + " 22 " + T + " 21 " + D + " 20 " + C + " 55 " + D
					+ " 56 " + T + " 59 " + T + " 61 " + T + " 54 " + C + " 35 " + S + " 39 " + C + " 40 " + C + " 41 " + C
					+ " 16 menu.winmenu.WinPicControl 24 menu.winmenu.WinPicControl"
					+ " 52 menu.winmenu.onlineMenu.WinMessegeControl 53 menu.winmenu.onlineMenu.WinMessegeControl" },
			{ "offlineWinloose", "48 " + K + " 46 " + T + " 47 " + T + " 44 " + M + " 19 " + T + " 21 " + D + " 22 " + T
					+ " 17 " + T + " 25 " + T + " 20 " + C + " 37 " + C
					+ " 16 menu.winmenu.WinPicControl 24 menu.winmenu.WinPicControl" },
	};

	@Test
	public void everyLayoutHoldsTheControlsItsCodeUses() throws Exception {
		// the game's start loads the fonts, images and animation groups the custom controls size from
		GameServers servers = GameServers.startFromSettings();
		Phone phone = new Phone(System.out).start();
		try {
			// Up to 600 polls of 100 ms, about 60 seconds. If neither state is reached, the loop
			// simply ends and the layouts are checked anyway.
			for (int i = 0; i < 600 && MancalaCanvas.getGamestate() != 2 && MancalaCanvas.getGamestate() != 33; i++) {
				phone.waitMs(100);
			}
			Constants.CHAT_ARROW.loadImage();
			MancalaCanvas.getInstance().loadDailyRewardsContainer();
			for (String[] layout : LAYOUTS) {
				// Each file is read as "/name.menuex", with both size pairs set to 1280 by 800,
				// the same size as the qualifier the test runs under.
				ScrollableContainer root = Util.loadContainer(
						GTantra.getFileByteData("/" + layout[0] + ".menuex", MancalaMidlet.getInstance()), 1280, 800, 1280, 800, true);
				// An empty spec such as nextbackMenu splits to a single empty token, so the pair
				// loop never runs and that file is only checked to parse. A trailing unpaired
				// token is ignored by the k + 1 bound.
				String[] t = layout[1].trim().split(" +");
				for (int k = 0; k + 1 < t.length; k += 2) {
					int id = Integer.parseInt(t[k]);
					String type = t[k + 1];
					// For example, "menu.profile.ProfileDetailControl" resolves to
					// com.garlevel.menu.profile.ProfileDetailControl, and "controls.TextControl"
					// resolves to com.garlevel.miniframework.controls.TextControl. A misspelled
					// type throws ClassNotFoundException and fails the test.
					Class<?> cls = Class.forName((type.startsWith("menu") || type.startsWith("rewards") || type.startsWith("customcontrols")
							? "com.garlevel." : "com.garlevel.miniframework.") + type);
					// findControl gives null for an absent id, as MiniframeworkTest shows for id
					// 99, so the message names the file and the id.
					Control c = Util.findControl(root, id);
					assertNotNull(layout[0] + " has no control " + id, c);
					// isInstance also accepts subclasses of the expected type. The message reports
					// the actual simple class name.
					assertTrue(layout[0] + " " + id + " is a " + c.getClass().getSimpleName() + ", not " + type, cls.isInstance(c));
				}
			}
		} finally {
			// Runs in finally, so a failed assertion or an exception still shuts down the phone
			// and then the servers.
			phone.stop();
			servers.stop();
		}
	}
}
