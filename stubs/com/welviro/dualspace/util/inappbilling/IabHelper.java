/*
 * Stand-in for the store's in-app billing helper; no store is reached. Setup succeeds, the
 * inventory holds each asked item with a price and no purchase, and a purchase ends unpaid: only
 * a test's own call to payNextPurchase() makes the next one pay.
 */
package com.welviro.dualspace.util.inappbilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {
    static final long PRICE_MICROS = 1990000;
    static final String CURRENCY = "USD";

    private static boolean payNext;

    public interface OnIabSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnQueryInventoryFinishedListener {
        void onInventoryQueried(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabAsyncInProgressException extends Exception {
    }

    public IabHelper(Context context, String publicKey) {
    }

    /** For tests only: the next purchase flow pays. */
    public static void payNextPurchase() {
        payNext = true;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(List<String> skus, OnQueryInventoryFinishedListener listener)
            throws IabAsyncInProgressException {
        Inventory inventory = new Inventory();
        for (String sku : skus) {
            inventory.skuDetails.put(sku, new SkuDetails(PRICE_MICROS, CURRENCY));
        }
        listener.onInventoryQueried(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType,
            OnIabPurchaseFinishedListener listener, String payload) throws IabAsyncInProgressException {
        if (!payNext) {
            listener.onPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "User canceled."), null);
            return;
        }
        payNext = false;
        listener.onPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(sku, payload));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
