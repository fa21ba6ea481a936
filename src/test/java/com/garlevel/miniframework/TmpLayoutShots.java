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
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		GameServers servers = GameServers.startFromSettings();
		Phone phone = new Phone(System.out).start();
		try {
			phone.run(System.getProperty("script"));
		} finally {
			phone.stop();
			servers.stop();
		}
	}
}
