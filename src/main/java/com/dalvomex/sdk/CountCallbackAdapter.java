package com.dalvomex.sdk;

import com.dalvomex.CountCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Hands the "count" of a query reply to the callback.
 */
class CountCallbackAdapter extends JsonResultTask {

    CountCallbackAdapter(CountCallback callback) {
        super(callback);
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, responseBody.optInt("count"));
    }
}
