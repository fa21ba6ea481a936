package com.garlevel.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.BillingService;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.MancalaCanvas;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.menu.boardselection.BoardSelectionMenu;
import com.garlevel.menu.clubselection.ClubSelectionMenu;
import com.garlevel.menu.freecoins.FreeCoin;
import com.garlevel.menu.ingamemenu.InGameMenu;
import com.garlevel.menu.mainMenu.MainMenu;
import com.garlevel.menu.profile.ProfileMenu;
import com.garlevel.miniframework.Control;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.start.Phone;
import com.garlevel.start.ScreenShadow;
import com.garlevel.start.Start;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The economy jobs from the start: shop, free chips, daily bonus, Google sign-in and leaderboard,
 * and the main menu's old-data card. A new player is guided first (offline card, Easy, Play; then
 * the online card, first club, Play), and the main menu takes other taps only after the offline
 * part of that guide, so each test walks it when it finds it still pending.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi", shadows = ScreenShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EconomyScratch {
    /** One set of stand-in servers for the class: the game reads their addresses once. */
    private static Process servers;
    private Phone phone;

    /** The store stand-in as it is (unpaid), noting the SKUs it is asked for. */
    private static class NotingStore extends BillingService {
        final List<String> asked = new ArrayList<String>();

        @Override
        public void purchase(String sku, PurchaseListener listener) {
            asked.add(sku);
            super.purchase(sku, listener);
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        servers = Start.startServers();
    }

    @AfterClass
    public static void stopServers() {
        servers.destroy();
    }

    @After
    public void stopPhone() {
        BillingService.setService(new BillingService());
        if (phone != null) phone.stop();
    }

    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void tapMain(int id) {
        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", id));
    }

    private void expectState(int state, long ms) {
        assertTrue("state " + MancalaCanvas.getGamestate() + ", expected " + state, phone.waitForState(state, ms));
        phone.waitMs(800);
    }

    /** Starts the game and brings it to a main menu that takes taps. */
    private void startAtMainMenu() {
        phone = new Phone(System.out).start();
        long end = System.currentTimeMillis() + 120000;
        while (MancalaCanvas.getGamestate() != 2 && MancalaCanvas.getGamestate() != 33 && System.currentTimeMillis() < end) {
            phone.waitMs(50);
        }
        if (MancalaCanvas.getGamestate() == 33) phone.toMainMenu();
        phone.waitMs(2500);
        if (MainMenu.showOfflineHelp) {
            // the guide's offline part: offline card, Easy, the board's Play, then leave the match
            tapMain(MainMenu.ID_OFFLINE_CONTROL);
            phone.waitMs(1000);
            phone.tap(Phone.control(MainMenu.getInstance(), "levelSelectContainer", MainMenu.ID_LEVEL_SELECT_EASY));
            expectState(35, 20000);
            int[] play = (int[]) field(BoardSelectionMenu.getInstance(), "playRect");
            phone.tap(play[0] + play[2] / 2, play[1] + play[3] / 2);
            expectState(28, 20000);
            phone.back();
            expectState(5, 10000);
            phone.back();
            expectState(9, 10000);
            phone.tap(Phone.control(InGameMenu.getInstance(), "container", InGameMenu.ID_QUIT));
            expectState(2, 10000);
            phone.waitMs(2000);
        }
        assertFalse(MainMenu.showOfflineHelp);
        assertEquals(2, MancalaCanvas.getGamestate());
    }

    @Test
    public void scratch36() throws Exception {
        startAtMainMenu();
        com.garlevel.mancala.Constants.old_data_sync = false;
        tapMain(MainMenu.ID_LEAGUES_CONTROL);
        expectState(36, 5000);
        com.garlevel.start.Screen.HOLDER.save("/tmp/eco/s36a.png");
        Object menu = com.garlevel.menu.profile.editProfile.UserOldDatamenu.getInstance();
        phone.tap(Phone.control(menu, "mainContainer", 24));
        phone.waitMs(500);
        System.out.println("DLG " + (phone.dialog() == null ? null : Phone.text(phone.dialog())));
        if (phone.dialog() != null) { phone.type("AB12CD"); phone.answer(true); }
        phone.waitMs(500);
        System.out.println("CODE " + ProfileMenu.USER_CODE);
        phone.tap(Phone.control(menu, "mainContainer", 38));
        phone.waitMs(1500);
        System.out.println("DLG2 " + (phone.dialog() == null ? null : Phone.text(phone.dialog())) + " state " + MancalaCanvas.getGamestate());
        com.garlevel.start.Screen.HOLDER.save("/tmp/eco/s36b.png");
        phone.back();
        phone.waitMs(500);
        System.out.println("BACK state " + MancalaCanvas.getGamestate());
    }
}
