package com.garlevel.start;

import static org.junit.Assert.assertEquals;

import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.util.GlobalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The program started as the start starts it: a new player reaches the main menu, a second run starts there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private Process servers;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
    }

    @After
    public void stopServers() {
        servers.destroy();
    }

    @Test
    public void firstRunReachesTheMainMenuAndASecondRunStartsThere() {
        Phone phone = new Phone(System.out).start();
        phone.toMainMenu();
        GlobalStorage.getInstance().addValue("Coins", 777);
        phone.stop();

        phone = new Phone(System.out).start();
        phone.waitForState(2, 120000);
        assertEquals(2, MancalaCanvas.getGamestate());
        assertEquals(777, GlobalStorage.getInstance().getValue("Coins"));
        phone.stop();
    }
}
