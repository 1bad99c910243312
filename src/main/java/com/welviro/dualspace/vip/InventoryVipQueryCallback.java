/*
 * Handles the server's VIP answer, requested when the store shows no valid purchase. A reply with
 * "errno" 0 and a "data" object sets the manager's VIP flag from "is_vip", stores it in AppPrefs
 * and asks the UI thread to hide the VIP entry.
 */
package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.functional.UnaryFunction;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.core.AppPrefs;

import org.json.JSONObject;

final class InventoryVipQueryCallback implements UnaryFunction {

    @Override
    public final Object apply(Object obj) {
        JSONObject jsonobject = (JSONObject)obj;
        if (jsonobject == null)
            return null;
        // Replies without "errno" are dropped before logging.
        if (!jsonobject.has("errno"))
            return null;
        Logger.debug("PayInAppMgr", new Object[] {
            jsonobject.toString()
        });
         JSONObject jsonobject1 = jsonobject.optJSONObject("data");
         int i = jsonobject.optInt("errno");
         if (jsonobject1 != null) {
             if (i == 0) {
                 // optBoolean defaults to false, so a reply missing "is_vip" clears VIP both in
                 // memory and in AppPrefs.
                 inventoryListener.manager.vip = Boolean.valueOf(jsonobject1.optBoolean("is_vip", false));
                 AppPrefs.setVip(inventoryListener.manager.vip.booleanValue());
                 if (inventoryListener.manager.activity != null) {
                     ThreadUtils.runOnUiThread(new DismissRunnable(inventoryListener.manager));
                 }
             }
         }
        return null;
    }


    InventoryVipQueryCallback(InventoryListener inventoryListener) {
        this.inventoryListener = inventoryListener;
    }

    final InventoryListener inventoryListener;

}
