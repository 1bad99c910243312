/*
 * Sends JSON requests to the server one at a time off the main thread: execute queues a
 * RequestTask, whose run calls post and then hands the parsed reply, or null after any failure, to
 * the request's onResult on that background thread.
 */
package com.welviro.dualspace.api;

import android.content.Context;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.IoUtils;
import com.talrobex.framework.utils.log.Logger;
import com.talrobex.framework.utils.wifi.WifiUtils;
import com.welviro.dualspace.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs requests to the server named by the api_base_url setting, off the main thread.
 */
public final class ApiClient {
    private static final ApiClient instance = new ApiClient();

    /**
     * A single thread runs the tasks one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ApiClient getInstance() {
        return instance;
    }

    public final void execute(ApiRequest request) {
        executor.execute(new RequestTask(request));
    }

    /**
     * Sends the request's params plus the device's MAC address and the app's version code, and
     * returns the reply's JSON.
     */
    static JSONObject post(ApiRequest request) throws Exception {
        Context context = AppContext.getContext();
        JSONObject params = request.getParams();
        // Adds the keys to the object getParams returned, overwriting any mac or version the
        // request put there.
        params.put("mac", WifiUtils.getMacAddress());
        params.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        // The API name is appended straight to the base URL, with no separator added.
        URL url = new URL(context.getString(R.string.api_base_url) + request.getApiName());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        InputStream in = null;
        try {
            // Connecting may take 5 seconds and each read 10; a timeout throws and ends as a
            // failed result.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            // Enabling output makes HttpURLConnection send a POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(params.toString().getBytes("UTF-8"));
            out.close();
            in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // A reply that is not a JSON object throws JSONException, which RequestTask reports as
            // a failure.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            IoUtils.closeQuietly(in);
            connection.disconnect();
        }
    }

    /**
     * Catches every Exception from post, including one thrown by getParams, logs it, and passes
     * success false with a null result.
     */
    static final class RequestTask implements Runnable {
        final ApiRequest request;

        RequestTask(ApiRequest request) {
            this.request = request;
        }

        @Override
        public final void run() {
            JSONObject result = null;
            try {
                result = post(request);
            } catch (Exception e) {
                Logger.warn("ApiClient", request.getApiName() + " failed", e);
            }
            request.onResult(result != null, result);
        }
    }
}
