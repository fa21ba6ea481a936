package com.garlevel.miniframework;

import com.garlevel.standin.server.GameServers;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpLayoutShots {
	@Test
	public void shots() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(36000000, 0));
		GameServers servers = GameServers.startFromSettings();
		Phone phone = new Phone(System.out).start();
		try {
			for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("script")))) {
				String[] w = line.trim().split(" ");
				if (w[0].equals("state")) {
					com.garlevel.mancala.MancalaCanvas.getInstance().setGamestate(Integer.parseInt(w[1]));
				} else if (w[0].equals("online")) {
					com.garlevel.mancala.Constants.IS_PLAYIN_ONLINE = true;
				} else if (w[0].equals("mode")) {
					com.garlevel.menu.mainMenu.MainMenu.getInstance().setInternalMode(Integer.parseInt(w[1]));
				} else {
					java.io.File f = java.io.File.createTempFile("line", ".txt");
					java.nio.file.Files.write(f.toPath(), (line + "\n").getBytes());
					phone.run(f.getPath());
				}
			}
		} finally {
			phone.stop();
			servers.stop();
		}
	}
}
