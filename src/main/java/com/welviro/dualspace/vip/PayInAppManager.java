/*
 * Coordinates buying the "id_vip_no_ads" item and keeps the VIP flag. The lazily built singleton
 * loads the flag from AppPrefs. init() binds the main activity and, unless the user is already
 * VIP, starts billing setup, which leads on to SetupListener, InventoryListener and the server
 * requests below. launchPurchase() and onActivityResult() drive a purchase to PurchaseListener.
 * dispose() drops the helper, and listeners that see it null stop.
 */
package com.welviro.dualspace.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talrobex.framework.utils.functional.UnaryFunction;
import com.talrobex.framework.utils.log.Logger;
import com.welviro.dualspace.MainActivity;
import com.welviro.dualspace.api.ApiRequest;
import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.util.inappbilling.IabHelper;
import com.welviro.dualspace.util.inappbilling.Purchase;

import org.json.JSONObject;

public class PayInAppManager {
    /**
     * volatile so the double-checked null test in getInstance sees a fully built instance.
     */
    private static volatile PayInAppManager instance = null;
    private PayInAppManager() {
        vip = AppPrefs.isVip();
    }

    public static PayInAppManager getInstance() {
        if (instance == null) {
            synchronized (PayInAppManager.class) {
                if (instance == null) {
                    instance = new PayInAppManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        // The context is cast to MainActivity, so init must receive that activity or a
        // ClassCastException follows.
        activity = (MainActivity) context;
        // A user already known as VIP skips billing setup, so iabHelper stays null.
        if (!vip) {
            iabHelper = new IabHelper(context, publicKey);
            iabHelper.startSetup(new SetupListener(this));
        }
    }

    public final void dispose() {
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }


    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (iabHelper != null && iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.debug("PayInAppMgr", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Accepts a purchase only when its developer payload equals the string launchPurchase sends,
     * and rejects any other payload, including null.
     */
    static boolean verifyPurchase(Purchase purchase) {
        Logger.debug("PayInAppMgr", new Object[]{purchase.toString()});
        if (!TextUtils.equals("DualSpacePayload", purchase.getDeveloperPayload())) {
            Logger.debug("PayInAppMgr", new Object[]{"the payload of a purchase is error"});
            return false;
        } else {
            return true;
        }
    }

    public final void launchPurchase(Activity act) {
        try {
            // The result arrives in purchaseListener. The helper runs one async operation at a
            // time, so a running inventory query makes this throw, and the exception is only
            // logged.
            iabHelper.launchPurchaseFlow(act, "id_vip_no_ads", "inapp", purchaseListener, "DualSpacePayload");
        } catch (IabHelper.IabAsyncInProgressException e) {
            Logger.error("PayInAppMgr", "Error launching purchase flow. Another async operation in progress.");
        }
    }


    /**
     * Tells the server about a completed purchase. Both request classes send empty params, pass
     * the raw reply to their callback and return true whatever success holds.
     */
    public static final class RegisterVipRequest implements ApiRequest {
        @Override
        public final String getApiName() {
            return "guojiVipRegister";
        }

        @Override
        public final JSONObject getParams()
        {
            return new JSONObject();
        }

        @Override
        public final boolean onResult(boolean success, JSONObject result)
        {
            if (callback != null) {
                callback.apply(result);
            }
            return true;
        }

        private UnaryFunction callback;

        public RegisterVipRequest(UnaryFunction callback) {
            this.callback = callback;
        }
    }

    /**
     * Asks the server whether this user is VIP; used when billing setup fails or the store shows
     * no valid purchase.
     */
    public static final class QueryVipRequest implements ApiRequest {
        @Override
        public final String getApiName() {
            return "guojiVipQuery";
        }

        @Override
        public final JSONObject getParams()
        {
            return new JSONObject();
        }

        @Override
        public final boolean onResult(boolean success, JSONObject result)
        {
            if (callback != null) {
                callback.apply(result);
            }
            return true;
        }

        private UnaryFunction callback;

        public QueryVipRequest(UnaryFunction callback) {
            this.callback = callback;
        }
    }


    private String publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
    IabHelper.OnQueryInventoryFinishedListener queryListener = new InventoryListener(this);
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new PurchaseListener(this);
    IabHelper iabHelper;
    public Boolean vip = false;
    MainActivity activity;

}
