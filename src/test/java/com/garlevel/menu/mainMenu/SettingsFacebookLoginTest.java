package com.garlevel.menu.mainMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.facebook.AccessToken;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.gtantra.GTantra;
import com.garlevel.start.Phone;
import com.server.ServerConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The Facebook button of the settings pop-up logs in the account named by the setting
 * mancala.account.name, and the game's own login callback puts its first name in the profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsFacebookLoginTest {

	private Phone phone;

	@After
	public void tearDown() {
		System.clearProperty("mancala.account.name");
		if (phone != null) {
			phone.stop();
		}
	}

	@Test
	public void facebookButtonLogsInAndNamesTheProfile() throws Exception {
		System.setProperty("mancala.account.name", "Ada Lovelace");
		phone = new Phone(System.out).start();
		long end = System.currentTimeMillis() + 60000;
		while (MancalaCanvas.getGamestate() != 2 && MancalaCanvas.getGamestate() != 29 && System.currentTimeMillis() < end) {
			phone.waitMs(50);
		}
		assertTrue("main menu reached", MancalaCanvas.getGamestate() == 2 || MancalaCanvas.getGamestate() == 29);

		// Where the settings pop-up has its Facebook button: the same layout file, loaded as the menu loads it.
		ScrollableContainer layout = Util.loadContainer(GTantra.getFileByteData("/gameSettings.menuex", phone.activity()), 1280, 800,
				Constants.SCREEN_WIDTH, Constants.SCREEN_HEIGHT, true);
		Control facebook = Util.findControl(layout, 14);
		int x = Util.getActualX(facebook) + facebook.getWidth() / 2;
		int y = Util.getActualY(facebook) + facebook.getHeight() / 2;

		MainMenu menu = MainMenu.getInstance();
		MainMenu.showOfflineHelp = false;
		menu.setInternalMode(MainMenu.MODE_SETTINGS);
		menu.pointerPressed(x, y);
		menu.pointerReleased(x, y);
		phone.waitMs(200);

		assertNotNull(AccessToken.getCurrentAccessToken());
		assertEquals(AccessToken.getCurrentAccessToken().getToken(), ServerConstant.USER_PROFILE.getAccessToken());
		assertEquals("Ada", ServerConstant.USER_PROFILE.getName());
		assertEquals("Ada", ProfileMenu.Username);
	}
}
