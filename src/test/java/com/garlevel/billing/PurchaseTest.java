/*
 * Drives MancalaMidlet.doPurchase under Robolectric, once with the default BillingService and once
 * with a subclass that approves every purchase. It checks the toast shown, the coin count,
 * GameActivity.premiumVesion and the stored "premium" value. Setup clears GlobalStorage and builds
 * the activity. Teardown installs a new default BillingService through the static setter, so the
 * approving store does not carry over into the next test.
 */
package com.garlevel.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import com.android.vending.billing.BillingService;
import com.garlevel.mancala.Coins;
import com.garlevel.mancala.Constants;
import com.garlevel.mancala.MancalaMidlet;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying from the shop: MancalaMidlet's catalogue through AppOnBillingActivity.doPurchase and
 * the store under it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** A store that takes every payment; only tests install it. */
    private static class PayingStore extends BillingService {
        @Override
        public void purchase(String sku, PurchaseListener listener) {
            // Approval is reported at once, on the calling thread, with no store round trip.
            listener.onPurchaseFinished(sku, true);
        }
    }

    private MancalaMidlet midlet;

    @Before
    public void start() {
        // A phone's package has its signing certificate; GameActivity.onCreate logs its hash.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.garlevel.mancalaclub").signatures = new Signature[] { new Signature("0a") };
        // The storage outlives a test; start from a new install.
        GlobalStorage.getInstance().clear();
        // The activity is kept so the tests can call doPurchase on it directly.
        midlet = Robolectric.buildActivity(MancalaMidlet.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        BillingService.setService(new BillingService());
    }

    @Test
    public void purchaseWithoutPaymentFailsAndGrantsNothing() {
        int coins = Coins.getInstance().getCount();
        // Index 0 is a coin pack and index 5 is Remove Ads. Without an approving store both fail,
        // so the latest toast reads "Purchase Failed", no coins are added and premium stays off.
        midlet.doPurchase(0);
        midlet.doPurchase(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, Coins.getInstance().getCount());
        assertFalse(GameActivity.premiumVesion);
    }

    @Test
    public void paidPackCreditsItsCoinsAndPaidRemoveAdsSetsPremium() {
        BillingService.setService(new PayingStore());
        // Packs 0 to 4 each add their PACK_TOTAL_COINS entry. The count is read again before every
        // pack: with c coins, pack n must leave c + PACK_TOTAL_COINS[n].
        for (int pack = 0; pack < 5; pack++) {
            int coins = Coins.getInstance().getCount();
            midlet.doPurchase(pack);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("pack " + pack, coins + Constants.PACK_TOTAL_COINS[pack], Coins.getInstance().getCount());
        }
        // Buying coin packs alone must not turn on premium.
        assertFalse(GameActivity.premiumVesion);

        int coins = Coins.getInstance().getCount();
        // Index 5 sets premium both in memory and in storage as "true", and adds no coins.
        midlet.doPurchase(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GameActivity.premiumVesion);
        assertEquals("true", GlobalStorage.getInstance().getValue("premium"));
        assertEquals(coins, Coins.getInstance().getCount());
        assertEquals("Thanks for the purchase.", ShadowToast.getTextOfLatestToast());
    }
}
