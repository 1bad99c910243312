package com.welviro.dualspace.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One call to the app's server.
 */
public interface ApiRequest {
    /**
     * Appended to the api_base_url string to form the request URL.
     */
    String getApiName();

    JSONObject getParams() throws JSONException;

    /**
     * Gets the server's JSON reply, or false and null when the call failed.
     */
    boolean onResult(boolean success, JSONObject result);
}
