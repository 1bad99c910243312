/*
 * Sends the number of chosen apps and the stored launch count to the server as one reportStats
 * request, no more than once per 24 hours measured from the time kept in AppPrefs. Callers use the
 * static report, so the instance plays no part in sending.
 */
package com.welviro.dualspace.stats;

import com.welviro.dualspace.api.ApiClient;
import com.welviro.dualspace.api.ApiRequest;
import com.welviro.dualspace.core.AppListManager;
import com.welviro.dualspace.core.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

/**
 * Reports the number of chosen apps and of launches to the server, at most once a day.
 */
public final class StatsManager {
    private static final StatsManager instance = new StatsManager();

    public static StatsManager getInstance() {
        return instance;
    }

    public static void report() {
        // The gap is 86,400,000 ms: a call 23 hours after the last report returns here, while a
        // call 25 hours after goes on.
        if (System.currentTimeMillis() - AppPrefs.getLastStatsTime() < TimeUnit.DAYS.toMillis(1)) {
            return;
        }
        // The stored time is updated before the request is sent, not on its result.
        AppPrefs.updateStatsTime();
        ApiClient.getInstance().execute(new StatsRequest(AppListManager.getInstance().getApps().size(),
                AppPrefs.getLaunchCount()));
    }

    static final class StatsRequest implements ApiRequest {
        final int apps;
        final int launches;

        StatsRequest(int apps, int launches) {
            this.apps = apps;
            this.launches = launches;
        }

        @Override
        public final String getApiName() {
            return "reportStats";
        }

        @Override
        public final JSONObject getParams() throws JSONException {
            // For example {"apps":3,"launches":17}.
            return new JSONObject().put("apps", apps).put("launches", launches);
        }

        @Override
        public final boolean onResult(boolean success, JSONObject result) {
            return success;
        }
    }
}
