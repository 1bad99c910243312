/*
 * Handles the inventory query that SetupListener starts. It decides VIP status from the stored
 * "id_vip_no_ads" purchase and saves it to the manager and AppPrefs. A non-VIP user also triggers
 * a server VIP query and, when store details exist, a price display; a VIP user gets the entry
 * hidden. UI work is posted to the UI thread and skipped when no activity is set.
 */
package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.util.inappbilling.IabResult;
import com.welviro.dualspace.util.inappbilling.Inventory;
import com.welviro.dualspace.util.inappbilling.Purchase;
import com.welviro.dualspace.util.inappbilling.SkuDetails;

final class InventoryListener implements IabHelper.OnQueryInventoryFinishedListener {

    @Override
    public final void onInventoryQueried(IabResult iabresult, Inventory inventory) {
        Purchase purchase;
        Logger.debug("PayInAppMgr", new Object[] {"Query inventory finished."});
        // A null helper means dispose() ran before the query finished, so the result is ignored.
        if (manager.iabHelper == null) {
            return;
        }

        if (iabresult.isFailure()) {
            Logger.error("PayInAppMgr", (new StringBuilder()).append("Failed to query inventory: ").append(iabresult).toString());
            return;
        }

        Logger.debug("PayInAppMgr", new Object[] {"Query inventory was successful."});
        purchase = inventory.getPurchase("id_vip_no_ads");
        if (purchase == null) {
            Logger.debug("PayInAppMgr", new Object[] {"purchase is null"});
        }
        else{
            Logger.debug("PayInAppMgr", new Object[] {purchase.toString()});
        }

        Boolean flag;
        // A purchase only counts when its payload matches the one launchPurchase sends; no
        // purchase means not VIP.
        if ((purchase == null) || (!manager.verifyPurchase(purchase)))
            flag = Boolean.valueOf(false);
        else
            flag =  Boolean.valueOf(true);

        manager.vip = flag;
        Logger.debug("PayInAppMgr", new Object[] {(new StringBuilder()).append("User is ").append(manager.vip.booleanValue() ? "VIP" : "NOT VIP").toString()});
        AppPrefs.setVip(manager.vip.booleanValue());
        if (!manager.vip.booleanValue()) {
            // The local non-VIP result is not final: the server reply may still set VIP and hide
            // the entry.
            PayInAppManager.QueryVipRequest queryvip_request = new PayInAppManager.QueryVipRequest(new InventoryVipQueryCallback(this));
            ApiClient.getInstance().execute(queryvip_request);

            SkuDetails skudetails = inventory.getSkuDetails("id_vip_no_ads");
            if (skudetails != null) {
                // Micros are millionths of the unit, e.g. 4990000 / 1E06 = 4.99, formatted as
                // "4.99 " and followed by the currency code to give "4.99 USD"; the default locale
                // decides the decimal separator.
                String s = String.format("%.2f ", new Object[] {
                        Double.valueOf(skudetails.getPriceAmountMicros() / 1E06)
                });
                String priceText = (new StringBuilder()).append(s).append(skudetails.getPriceCurrencyCode()).toString();
                if (manager.activity != null) {
                    ThreadUtils.runOnUiThread(new ShowPriceRunnable(this, priceText));
                }
            }
        }
        else{
            if (manager.activity!=null) {
                ThreadUtils.runOnUiThread(new DismissRunnable(manager));
            }
        }
    }


    InventoryListener(PayInAppManager manager) {
        this.manager = manager;
    }

    final PayInAppManager manager;
}
