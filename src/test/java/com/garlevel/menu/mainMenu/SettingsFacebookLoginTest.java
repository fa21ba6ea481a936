/*
 * Runs the game against GameServers and a Phone and waits up to a minute for the main menu or one
 * of its first-start pop-ups. It then taps the centre of the settings pop-up's Facebook control,
 * found in the same layout file the menu loads. The login must leave a current Facebook access
 * token that the user profile also holds, and put the configured account's first name in both the
 * profile and ProfileMenu.Username.
 */
package com.garlevel.menu.mainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.garlevel.gtantra.GTantra;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.standin.server.GameServers;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.server.ServerConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Facebook button of the settings pop-up logs in the account named by the setting
 * mancala.account.name, and the game's own login callback puts its first name in the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFacebookLoginTest {

	private GameServers servers;
	private Phone phone;

	@After
	public void tearDown() {
		// The property is JVM-wide, so it is cleared to keep later tests from logging in as this
		// account.
		System.clearProperty("mancala.account.name");
		LoginManager.getInstance().logOut();
		// Either may be null if the test failed before starting it.
		if (phone != null) {
			phone.stop();
		}
		if (servers != null) {
			servers.stop();
		}
	}

	@Test
	public void facebookButtonLogsInAndNamesTheProfile() throws Exception {
		// Set before the servers and phone start, so the login uses this account.
		System.setProperty("mancala.account.name", "Ada Lovelace");
		servers = GameServers.startFromSettings();
		phone = new Phone(System.out).start();
		long end = System.currentTimeMillis() + 60000;
		int state = MancalaCanvas.getGamestate();
		// main menu; 29 and 33 are the first start's pop-ups over it
		while (state != 2 && state != 29 && state != 33 && System.currentTimeMillis() < end) {
			phone.waitMs(20);
			state = MancalaCanvas.getGamestate();
		}
		assertTrue("game state " + state, state == 2 || state == 29 || state == 33);

		// where the settings pop-up has its Facebook button: the same layout file, loaded as the menu loads it
		ScrollableContainer layout = Util.loadContainer(GTantra.getFileByteData("/gameSettings.menuex", phone.activity()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
		Control facebook = Util.findControl(layout, 14);
		int x = Util.getActualX(facebook) + facebook.getWidth() / 2;
		int y = Util.getActualY(facebook) + facebook.getHeight() / 2;

		MainMenu.showOfflineHelp = false;
		MainMenu.getInstance().setInternalMode(MainMenu.MODE_SETTINGS);
		// A press and a release at the same point make the tap.
		MainMenu.getInstance().pointerPressed(x, y);
		MainMenu.getInstance().pointerReleased(x, y);
		// Gives the login and its callback time to finish.
		phone.waitMs(200);

		assertNotNull(AccessToken.getCurrentAccessToken());
		assertEquals(AccessToken.getCurrentAccessToken().getToken(), ServerConstant.USER_PROFILE.getAccessToken());
		// Only the first word of the account name is kept.
		assertEquals("Ada", ServerConstant.USER_PROFILE.getName());
		assertEquals("Ada", ProfileMenu.Username);
	}
}
