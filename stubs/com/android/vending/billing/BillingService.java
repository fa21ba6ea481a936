/*
 * Stand-in for the Google Play store's in-app billing service: there is no store here to take a
 * payment, so every purchase ends unpaid and no prices are listed. Nothing in the game can make
 * it answer paid; only a test may install its own service (setService) from code among the tests.
 */
package com.android.vending.billing;

import java.util.HashMap;
import java.util.Map;

public class BillingService {

    /**
     * Told how a purchase ended: paid is true only when the store took the payment for sku.
     */
    public interface PurchaseListener {
        void onPurchaseFinished(String sku, boolean paid);
    }

    private static BillingService service = new BillingService();

    public static BillingService getService() {
        return service;
    }

    public static void setService(BillingService billingService) {
        service = billingService;
    }

    /**
     * Localized prices, by SKU, of those skus the store lists; this store lists none.
     */
    public Map<String, String> getPrices(String[] skus) {
        return new HashMap<String, String>();
    }

    /**
     * Asks the player to pay for sku. No payment can be made here, so it ends unpaid at once.
     */
    public void purchase(String sku, PurchaseListener listener) {
        listener.onPurchaseFinished(sku, false);
    }
}
