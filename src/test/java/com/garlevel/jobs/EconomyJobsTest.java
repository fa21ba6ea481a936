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
public class EconomyJobsTest {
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

    /** Each pack of the shop goes to the store, which (unpaid) fails it and grants nothing. */
    @Test
    public void shopPacksFailUnpaid() {
        startAtMainMenu();
        NotingStore store = new NotingStore();
        BillingService.setService(store);
        int coins = Coins.getInstance().getCount();

        phone.tap(Phone.control(MainMenu.getInstance(), "mainContainer", MainMenu.ID_SHOP_CONTROL));
        expectState(20, 10000);
        ScrollableContainer packs = (ScrollableContainer) Util.findControl(MancalaCanvas.getInstance().shopContainer, 4);
        MancalaMidlet midlet = phone.activity();
        for (int i = 0; i < 6; i++) {
            Control pack = (Control) packs.getChild(i);
            int[] at = com.garlevel.miniframework.Where.centre(pack);
            int x = at[0] - pack.getWidth() / 2 + (Integer) field(pack, "buttonX") + (Integer) field(pack, "buttonW") / 2;
            int y = at[1] - pack.getHeight() / 2 + (Integer) field(pack, "buttonY") + (Integer) field(pack, "buttonH") / 2;
            int toasts = ShadowToast.shownToastCount();
            phone.tap(x, y);
            phone.waitMs(300);
            assertEquals("pack " + i, midlet.getSKUName(i), store.asked.get(i));
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(6, store.asked.size());
        assertEquals(coins, Coins.getInstance().getCount());
        assertFalse(MancalaMidlet.premiumVesion);
        phone.back();
        expectState(2, 5000);
    }
    /** The timer's 50 chips, a rewarded video's 25, and a cross-promo link to the store. */
    @Test
    public void freeChipsTimerVideoAndPromoLink() {
        startAtMainMenu();
        int coins = Coins.getInstance().getCount();
        tapMain(MainMenu.ID_FREE_COINS_CONTROL);
        expectState(21, 10000);

        phone.tap(Phone.control(FreeCoin.getInstance(), "popUpContainer", 5));
        phone.waitMs(300);
        assertEquals(coins + 50, Coins.getInstance().getCount());
        assertEquals("Congratulations! | You got 50 Chips", Phone.text(phone.dialog()));
        phone.answer(true);
        // the timer runs again: a second tap gives nothing
        phone.tap(Phone.control(FreeCoin.getInstance(), "popUpContainer", 5));
        phone.waitMs(300);
        assertEquals(coins + 50, Coins.getInstance().getCount());

        phone.tap(Phone.control(FreeCoin.getInstance(), "popUpContainer", 6));
        phone.waitMs(300);
        assertEquals(coins + 75, Coins.getInstance().getCount());
        assertEquals("Congratulations! | You got 25 Chips", Phone.text(phone.dialog()));
        phone.answer(true);

        phone.tap(Phone.control(FreeCoin.getInstance(), "popUpContainer", 13));
        phone.waitMs(300);
        Intent promo = shadowOf(phone.activity()).getNextStartedActivity();
        assertNotNull(promo);
        assertEquals(Intent.ACTION_VIEW, promo.getAction());
        assertTrue(promo.getDataString(), promo.getDataString().startsWith("market://details?id="));

        phone.back();
        expectState(2, 5000);
    }

    /** After the guide the time server's first day shows its bonus, doubled by a video. */
    @Test
    public void dailyBonusDoubledByVideo() {
        startAtMainMenu();
        if (MainMenu.showOnlineHelp) {
            // the guide's online part: online card, first club, Play, then back out of matchmaking
            tapMain(MainMenu.ID_PLAY_1_ON_1_CONTROL);
            expectState(19, 20000);
            ScrollableContainer clubs = (ScrollableContainer) Phone.control(ClubSelectionMenu.getInstance(), "mainContainer", 10);
            phone.tap(clubs.getChild(0));
            expectState(24, 20000);
            phone.tap(Phone.control(ProfileMenu.getInstacne(), "mainContainer", ProfileMenu.ID_PROFILE_BUTTON_PLAY));
            expectState(26, 20000);
            phone.waitMs(10500); // matchmaking offers its back button after 10 s
            phone.back();
            expectState(24, 10000);
            phone.back();
            expectState(19, 10000);
            phone.back();
        }
        expectState(4, 10000);
        assertEquals("1", com.garlevel.util.GlobalStorage.getInstance().getValue("ENTRY_FOR_STORING_DAY_COUNTER"));
        int coins = Coins.getInstance().getCount();

        phone.tap(Util.findControl(MancalaCanvas.getInstance().dailyRewardsContainer, 16));
        phone.waitMs(300);
        assertEquals(coins + 2 * 20, Coins.getInstance().getCount());
        assertEquals("Congratulations! | You got 40 Chips", Phone.text(phone.dialog()));
        phone.answer(true);
        expectState(2, 5000);
    }

    /** Top signs in to Google (the start already does) and opens the leaderboard, signs out; Settings signs in. */
    @Test
    public void googleLeaderboardSignOutAndSignIn() {
        startAtMainMenu();
        MancalaMidlet midlet = phone.activity();
        if (!midlet.isSignedIn()) {
            // a tap while signed out only signs in
            tapMain(MainMenu.ID_GOOGLE_SIGNIN_CONTROL);
            phone.waitMs(200);
            assertEquals(MainMenu.MODE_MAIN, MainMenu.getInstance().getInternalMode());
        }
        assertTrue(midlet.isSignedIn());

        tapMain(MainMenu.ID_GOOGLE_SIGNIN_CONTROL);
        assertEquals(MainMenu.MODE_GOOGLE_PLAY_SERVICE, MainMenu.getInstance().getInternalMode());
        phone.tap(Util.findControl(MainMenu.getInstance().google_play_services, MainMenu.ID_GOOGLE_PLAY_SERVICE_LEADERBOARD));
        phone.waitMs(200);
        assertNotNull(shadowOf(midlet).getNextStartedActivityForResult());
        assertFalse(MancalaCanvas.showLeaderBoard);
        assertEquals(MainMenu.MODE_MAIN, MainMenu.getInstance().getInternalMode());

        tapMain(MainMenu.ID_GOOGLE_SIGNIN_CONTROL);
        phone.tap(Util.findControl(MainMenu.getInstance().google_play_services, MainMenu.ID_GOOGLE_PLAY_SERVICE_SIGN_OUT));
        phone.waitMs(200);
        assertFalse(midlet.isSignedIn());
        assertEquals(MainMenu.MODE_MAIN, MainMenu.getInstance().getInternalMode());

        tapMain(MainMenu.ID_SETTINGS_CONTROL);
        phone.tap(Phone.control(MainMenu.getInstance(), "settingsContainer", MainMenu.ID_SETTINGS_LOGIN_GOOGLE));
        phone.waitMs(300);
        assertTrue(midlet.isSignedIn());
        phone.back();
        assertEquals(MainMenu.MODE_MAIN, MainMenu.getInstance().getInternalMode());
    }

    /** The old-data card opens the store page while old data counts as synced (always, at present). */
    @Test
    public void oldDataCardOpensTheStorePage() {
        startAtMainMenu();
        tapMain(MainMenu.ID_LEAGUES_CONTROL);
        phone.waitMs(300);
        Intent store = shadowOf(phone.activity()).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertEquals(2, MancalaCanvas.getGamestate());
    }
}
