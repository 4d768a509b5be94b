package com.dalvomex.sdk;

import com.dalvomex.RequestCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Hands the subscription reply to the callback as it is.
 */
class SubscriptionAdapter extends JsonResultTask {

    SubscriptionAdapter(RequestCallback<JSONObject> callback) {
        super(callback);
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, responseBody);
    }
}
