package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.util.inappbilling.IabResult;

import java.util.ArrayList;

final class SetupListener implements IabHelper.OnIabSetupFinishedListener {

    // OnIabSetupFinishedListener
    public final void onSetupFinished(IabResult iabresult) {
        Logger.debug("PayInAppMgr", new Object[]{"Setup finished."});
        if (!iabresult.isSuccess()) {
            Logger.error("PayInAppMgr", (new StringBuilder())
                    .append("Error ")
                    .append("Problem setting up in-app billing: ")
                    .append(iabresult)
                    .toString());
            com.welviro.dualspace.vip.PayInAppManager.QueryVipRequest queryvipreq = new com.welviro.dualspace.vip.PayInAppManager.QueryVipRequest(new SetupVipQueryCallback(this));
            ApiClient.getInstance().execute(queryvipreq);

            return;
        } else {

            if (manager.iabHelper == null)
                return;
            Logger.debug("PayInAppMgr", new Object[] {"Setup successful. Querying inventory."});
            try {
                ArrayList<String> arraylist = new ArrayList<String>(1);
                arraylist.add("id_vip_no_ads");

                manager.iabHelper.queryInventoryAsync(arraylist, manager.queryListener);
                return;
            }
            catch (IabHelper.IabAsyncInProgressException iabasyncinprogressexception) {
                Logger.error("PayInAppMgr", "Error querying inventory. Another async operation in progress.");
            }

            return;
        }
    }


    SetupListener(PayInAppManager m1) {
        super();
        manager = m1;
    }

    final PayInAppManager manager;
}
