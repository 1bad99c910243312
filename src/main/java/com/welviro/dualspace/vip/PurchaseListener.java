/*
 * Handles the end of a purchase flow. A failed result or a purchase whose payload does not verify
 * shows a "buy failed" toast and stops. A verified "id_vip_no_ads" purchase marks the user VIP in
 * memory and AppPrefs, registers the purchase with the server and hides the VIP entry on the UI
 * thread.
 */
package com.welviro.dualspace.vip;

import android.widget.Toast;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.R;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.application.SuperBoostApplication;
import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.util.inappbilling.IabResult;
import com.welviro.dualspace.util.inappbilling.Purchase;

final class PurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {

    @Override
    public final void onPurchaseFinished(IabResult iabresult, Purchase purchase) {
        Logger.debug("PayInAppMgr", new Object[]{(new StringBuilder()).append("Purchase finished: ").append(iabresult).append(", purchase: ").append(purchase).toString()});
        // Returns silently when the manager was disposed while the flow was open.
        if (manager.iabHelper == null)
            return;

        if (iabresult.isFailure()) {
            Logger.debug("PayInAppMgr", new Object[]{(new StringBuilder()).append("Error purchasing: ").append(iabresult).toString()});
            Toast.makeText(SuperBoostApplication.getInstance(), SuperBoostApplication.getInstance().getString(R.string.buy_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs only after the failure check, since verifyPurchase calls methods on purchase.
        if (!PayInAppManager.verifyPurchase(purchase)) {
            Logger.debug("PayInAppMgr", new Object[]{"Error purchasing. Authenticity verification failed."});
            Toast.makeText(SuperBoostApplication.getInstance(), SuperBoostApplication.getInstance().getString(R.string.buy_failed), Toast.LENGTH_SHORT).show();
            return;
        }

        Logger.debug("PayInAppMgr", new Object[]{"Purchase successful."});
        // A purchase of any other SKU passes verification but changes nothing.
        if (purchase.getSku().equals("id_vip_no_ads")) {
            manager.vip = Boolean.valueOf(true);
            AppPrefs.setVip(manager.vip.booleanValue());

            // report purchase result to server
            PayInAppManager.RegisterVipRequest reg_vip_request = new PayInAppManager.RegisterVipRequest(new RegisterVipCallback(this));
            ApiClient.getInstance().execute(reg_vip_request);

            if (manager.activity != null) {
                ThreadUtils.runOnUiThread(new DismissRunnable(manager));
            }

        }
    }


    PurchaseListener(PayInAppManager manager) {
        this.manager = manager;
    }

    final PayInAppManager manager;
}
