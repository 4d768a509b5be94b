package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Any reply that is not an error counts as success.
 */
class SimpleCallbackRequest extends JsonResultTask {

    SimpleCallbackRequest(MLCallback callback) {
        super(callback);
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, null);
    }
}
