package com.garlevel.jobs;

import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaEngine;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.start.Phone;
import com.garlevel.start.Screen;
import com.garlevel.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = com.garlevel.start.ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayComputerTest {
    private Process servers;

    @Before
    public void startServers() throws Exception {
        servers = Start.startServers();
    }

    @After
    public void stopServers() {
        servers.destroy();
    }

    static void shot(String n) {
        try { Screen.HOLDER.save("/tmp/play-shots/" + n + ".png"); } catch (Exception e) { throw new RuntimeException(e); }
        System.out.println("SHOT " + n + " state " + MancalaCanvas.getGamestate());
    }

    @Test
    public void explore() {
        new java.io.File("/tmp/play-shots").mkdirs();
        Phone phone = new Phone(System.out).start();
        phone.toMainMenu();
        phone.waitMs(3000);
        shot("01-main");
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_OFFLINE_CONTROL));
        phone.waitMs(500);
        shot("02-level");
        phone.tap(Phone.control(MainMenu.getInstance(), "levelSelectContainer", MainMenu.ID_LEVEL_SELECT_EASY));
        System.out.println("reached35 " + phone.waitForState(35, 10000));
        phone.waitMs(500);
        shot("03-board");
        phone.tap(1245, 782);
        System.out.println("reached28 " + phone.waitForState(28, 10000));
        phone.waitMs(500);
        shot("04-playfirst");
        phone.tap(Phone.control(com.garlevel.menu.playfirstmenu.PlayFirstMenu.getInstance(), "mainContainer", com.garlevel.menu.playfirstmenu.PlayFirstMenu.ID_PLAY_FIRST_SURE));
        System.out.println("reached5 " + phone.waitForState(5, 10000));
        phone.waitMs(1000);
        shot("05-board"); System.out.println("T0 " + System.currentTimeMillis() + " coins " + Coins.getInstance().getCount());
        for (int m = 0; m < 60; m++) {
            MancalaEngine e = MancalaCanvas.getInstance().getMancalaEngine();
            System.out.println("move " + m + " state " + MancalaCanvas.getGamestate() + " cur " + ((com.garlevel.mancala.KalahBoardState) e.getGs()).CurrentPlayer() + " board " + java.util.Arrays.toString(new int[]{((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,0),((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,1),((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,2),((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,3),((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,4),((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0,5)}) + " score " + ((com.garlevel.mancala.KalahBoardState) e.getGs()).getScore(0) + ":" + ((com.garlevel.mancala.KalahBoardState) e.getGs()).getScore(1));
            int pit = -1;
            for (int i = 5; i >= 0; i--) if (((com.garlevel.mancala.KalahBoardState) e.getGs()).stonesAt(0, i) > 0) { pit = i; break; }
            int r = Constants.MANCALA_CIRCLE_RADIUS;
            int x = Constants.MANCALA_OVAL_ONE_X + Constants.MANCALA_OVAL_WIDTH + Constants.MANCALA_FIRST_PADDING + pit * (2 * r + Constants.MANCALA_PADDING_X) + r;
            int y = Constants.SCREEN_HEIGHT / 2 + Constants.MANCALA_FIRST_PADDING + r;
            phone.tap(x, y);
            phone.waitMs(300);
            if (MancalaCanvas.getGamestate() == 10) shot("06-move" + m);
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end && !(MancalaCanvas.getGamestate() == 5 && ((com.garlevel.mancala.KalahBoardState) e.getGs()).CurrentPlayer() == 0 && !MancalaEngine.processingGame) && MancalaCanvas.getGamestate() != 12) phone.waitMs(100);
            if (MancalaCanvas.getGamestate() == 12) break;
        }
        shot("07-end"); System.out.println("coins " + Coins.getInstance().getCount() + " t " + System.currentTimeMillis()); for (int k = 0; k < 6; k++) { phone.waitMs(1500); shot("08-result" + k); System.out.println("coins " + Coins.getInstance().getCount()); }
        phone.stop();
    }
}
