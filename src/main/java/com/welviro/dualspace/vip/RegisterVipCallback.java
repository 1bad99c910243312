package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.functional.UnaryFunction;
import com.talrobex.framework.utils.log.Logger;

import org.json.JSONObject;

final class RegisterVipCallback implements UnaryFunction {
    public final Object apply(Object obj) {
        JSONObject jsonobject = (JSONObject)obj;
        if (jsonobject == null)
            return null;
        if (!jsonobject.has("errno"))
            return null;
        Logger.debug("PayInAppMgr", new Object[]{jsonobject.toString()});
        JSONObject jsonobject1 = jsonobject.optJSONObject("data");
        int i = jsonobject.optInt("errno");
        if (jsonobject1 != null)
        {
            if (i == 0)
                Logger.debug("PayInAppMgr", new Object[] {"Register vip success"});
        }
        return null;
    }


    RegisterVipCallback(PurchaseListener p) {
        super();
        purchaseListener = p;
    }

    final PurchaseListener purchaseListener;

}
