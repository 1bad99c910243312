/*
 * Reacts to the end of billing setup. On failure it falls back to asking the server for VIP status
 * through SetupVipQueryCallback. On success it queries the store inventory for the single VIP SKU,
 * and InventoryListener handles the result.
 */
package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.util.inappbilling.IabResult;

import java.util.ArrayList;

final class SetupListener implements IabHelper.OnIabSetupFinishedListener {

    @Override
    public final void onSetupFinished(IabResult result) {
        Logger.debug("PayInAppMgr", "Setup finished.");
        if (!result.isSuccess()) {
            Logger.error("PayInAppMgr", "Error Problem setting up in-app billing: " + result);
            PayInAppManager.QueryVipRequest request = new PayInAppManager.QueryVipRequest(new SetupVipQueryCallback(this));
            ApiClient.getInstance().execute(request);
        } else {
            // Setup may finish after dispose() cleared the helper, in which case the query is
            // skipped.
            if (manager.iabHelper == null)
                return;
            Logger.debug("PayInAppMgr", "Setup successful. Querying inventory.");
            try {
                ArrayList<String> skus = new ArrayList<String>(1);
                skus.add("id_vip_no_ads");

                // Passing the SKU list also asks for its store details, which InventoryListener
                // uses to show the price.
                manager.iabHelper.queryInventoryAsync(skus, manager.queryListener);
            }
            catch (IabHelper.IabAsyncInProgressException e) {
                Logger.error("PayInAppMgr", "Error querying inventory. Another async operation in progress.");
            }
        }
    }


    SetupListener(PayInAppManager manager) {
        this.manager = manager;
    }

    final PayInAppManager manager;
}
