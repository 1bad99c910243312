/*
 * Handles the server's VIP answer, requested when billing setup fails. A reply with "errno" 0 and
 * a "data" object sets the manager's VIP flag from "is_vip" and saves it to AppPrefs, and the VIP
 * entry is hidden on the UI thread only when the user turned out VIP. Replies that are null or
 * lack "errno" are ignored.
 */
package com.welviro.dualspace.vip;

import com.talrobex.framework.utils.ThreadUtils;
import com.talrobex.framework.utils.functional.UnaryFunction;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.core.AppPrefs;

import org.json.JSONObject;

final class SetupVipQueryCallback implements UnaryFunction {

    @Override
    public final Object apply(Object obj) {
        JSONObject jsonobject = (JSONObject)obj;
        if (jsonobject == null)
            return null;
        if (!jsonobject.has("errno"))
            return null;
        Logger.debug("PayInAppMgr", new Object[]{jsonobject.toString()});

        JSONObject dataobj = jsonobject.optJSONObject("data");
        int i = jsonobject.optInt("errno");
        if (dataobj != null) {
            if (i == 0) {
                // A missing "is_vip" counts as false, which also clears a VIP flag stored earlier.
                setupListener.manager.vip = Boolean.valueOf(dataobj.optBoolean("is_vip", false));
                AppPrefs.setVip(setupListener.manager.vip.booleanValue());
                if (setupListener.manager.vip.booleanValue())
                    if (setupListener.manager.activity != null) {
                        ThreadUtils.runOnUiThread(new DismissRunnable(setupListener.manager));
                    }
            }
        }
        return null;
    }


    SetupVipQueryCallback(SetupListener setupListener) {
        this.setupListener = setupListener;
    }

    final SetupListener setupListener;
}
