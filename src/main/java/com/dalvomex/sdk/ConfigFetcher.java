/*
 * Builds a POST request that asks the cconfigs/keys endpoint for remote config values for this app
 * and installation, optionally limited to the given keys. The result goes to a CloudConfigTask
 * that wraps the callback.
 */
package com.dalvomex.sdk;

import com.dalvomex.ConfigCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFetcher {
    public static ApiTask fetchConfig(Collection<String> keys, ConfigCallback callback) {
        String endPoint = String.format("%s/cconfigs/keys", DalvoMex.restApiUrl);

        JSONObject params = new JSONObject();
        try {
            // Each JSONException is rethrown as the unchecked error from encodeJsonError, which
            // names the field that failed.
            params.put("appId", DalvoMex.getAppId());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("appId", e);
        }

        String installId = MLInstallation.getCurrentInstallationId();
        try {
            // In org.json, putting a null value removes the key, so a missing installation id
            // leaves installId out of the body.
            params.put("installId", installId);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("installId", e);
        }

        // Null or empty keys omit the field, so the request carries no key filter.
        if (keys != null && keys.size() > 0) {
            try {
                params.put("keys", new JSONArray(keys));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("keys", e);
            }
        }

        MLRequest request = new MLRequest.Builder()
                .url(endPoint)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        return ApiTask.create(request, new CloudConfigTask(callback));
    }
}
