package com.garlevel.billing;

import android.app.Activity;
import android.os.Bundle;

import com.android.vending.billing.BillingService;

import java.util.Hashtable;
import java.util.Map;

/**
 * In-app purchases through the app store. The subclass lists what can be bought (initCatalog;
 * an item is named by its index there), doPurchase(index) asks the store for it, and the answer
 * comes back as itemPurchaseSuccess(sku) when the store reports that item paid, or as
 * itemPurchaseFailed() otherwise. The localized prices the store lists are kept by SKU.
 */
public abstract class AppOnBillingActivity extends Activity {

    /**
     * MANAGED items are bought once and stay owned (remove ads); UNMANAGED ones can be bought
     * again and again (coin packs).
     */
    public enum Managed {
        MANAGED, UNMANAGED
    }

    public static class CatalogEntry {
        public String sku;
        public String name;
        public Managed managed;

        public CatalogEntry(String sku, String name, Managed managed) {
            this.sku = sku;
            this.name = name;
            this.managed = managed;
        }
    }

    private CatalogEntry[] catalog;
    private final Hashtable<String, String> skuPrices = new Hashtable<String, String>();

    public abstract CatalogEntry[] initCatalog();

    public abstract void itemPurchaseSuccess(String sku);

    public abstract void itemPurchaseFailed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CatalogEntry[] entries = getCatalog();
        String[] skus = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            skus[i] = entries[i].sku;
        }
        skuPrices.putAll(BillingService.getService().getPrices(skus));
    }

    private CatalogEntry[] getCatalog() {
        if (catalog == null) {
            catalog = initCatalog();
        }
        return catalog;
    }

    /**
     * The index of sku in the catalogue, or -1 when it is not there.
     */
    public int getSKUIndex(String sku) {
        CatalogEntry[] entries = getCatalog();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].sku.equals(sku)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The SKU of the item at index: the key of its price in getSkuPrices.
     */
    public String getSKUName(int index) {
        return getCatalog()[index].sku;
    }

    public Map<String, String> getSkuPrices() {
        return skuPrices;
    }

    /**
     * Buys the item at index. Only the store's report that this very item was paid grants it;
     * any other answer, or an index outside the catalogue, fails the purchase.
     */
    public void doPurchase(int index) {
        CatalogEntry[] entries = getCatalog();
        if (index < 0 || index >= entries.length) {
            itemPurchaseFailed();
            return;
        }
        final String sku = entries[index].sku;
        BillingService.getService().purchase(sku, new BillingService.PurchaseListener() {
            @Override
            public void onPurchaseFinished(String paidSku, boolean paid) {
                if (paid && sku.equals(paidSku)) {
                    itemPurchaseSuccess(paidSku);
                } else {
                    itemPurchaseFailed();
                }
            }
        });
    }
}
