/*
 * Receives the server's answer to the VIP registration sent after a purchase. It only logs the
 * reply, and adds a success line when "errno" is 0 and a "data" object is present; nothing changes
 * on failure.
 */
package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.functional.UnaryFunction;
import com.talrobex.framework.utils.log.Logger;

import org.json.JSONObject;

final class RegisterVipCallback implements UnaryFunction {
    @Override
    public final Object apply(Object obj) {
        JSONObject response = (JSONObject) obj;
        if (response == null)
            return null;
        // Replies without "errno" are dropped before logging.
        if (!response.has("errno"))
            return null;
        Logger.debug("PayInAppMgr", response.toString());
        JSONObject data = response.optJSONObject("data");
        int errno = response.optInt("errno");
        if (data != null)
        {
            if (errno == 0)
                Logger.debug("PayInAppMgr", "Register vip success");
        }
        return null;
    }


    RegisterVipCallback(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    final PurchaseListener purchaseListener;

}
