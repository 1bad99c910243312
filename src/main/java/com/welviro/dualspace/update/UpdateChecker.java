/*
 * The first getInstance call creates the single checker and sends one checkUpdate request, and a
 * good reply stores its version_code in AppPrefs. hasNewVersion compares that stored value with
 * this package's installed version code, so it is only as current as the last stored reply.
 */
package com.welviro.dualspace.update;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrobex.framework.utils.AppContext;
import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.api.ApiRequest;
import com.welviro.dualspace.core.AppPrefs;

import org.json.JSONObject;

/**
 * Asks the server once for the newest version code and keeps it in {@link AppPrefs}.
 */
public final class UpdateChecker {
    private static UpdateChecker instance;

    /**
     * Synchronized so that two first calls cannot both create a checker and send two requests.
     */
    public static synchronized UpdateChecker getInstance() {
        if (instance == null) {
            instance = new UpdateChecker();
            ApiClient.getInstance().execute(new UpdateRequest());
        }
        return instance;
    }

    /**
     * True when the newest version known is above the installed one.
     */
    public final boolean hasNewVersion() {
        Context context = AppContext.getContext();
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            // A stored 42 against an installed 41 gives true; equal codes give false.
            return AppPrefs.getNewestVersion() > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static final class UpdateRequest implements ApiRequest {

        @Override
        public final String getApiName() {
            return "checkUpdate";
        }

        @Override
        public final JSONObject getParams() {
            return new JSONObject();
        }

        @Override
        public final boolean onResult(boolean success, JSONObject result) {
            JSONObject data = result == null ? null : result.optJSONObject("data");
            // A null reply, a missing data object, or an errno that is missing (read as -1) or not
            // 0 all leave the stored version unchanged.
            if (data == null || result.optInt("errno", -1) != 0) {
                return false;
            }
            // A missing version_code is stored as 0, which counts as no newer version for any
            // installed code above 0.
            AppPrefs.setNewestVersion(data.optInt("version_code"));
            return true;
        }
    }
}
