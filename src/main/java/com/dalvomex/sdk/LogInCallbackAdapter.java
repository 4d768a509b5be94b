package com.dalvomex.sdk;

import com.dalvomex.LogInCallback;
import com.dalvomex.MLUser;
import com.dalvomex.exception.MLException;

import java.util.Map;

import org.json.JSONObject;

/**
 * Makes the user of a log-in reply the current user and hands it to the callback.
 */
class LogInCallbackAdapter extends JsonResultTask {

    private final MLUser user;
    private final Map<String, Processor> changes;

    LogInCallbackAdapter(MLUser user, Map<String, Processor> changes, LogInCallback callback) {
        super(callback);
        this.user = user;
        this.changes = changes;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, user.loginWithResponse(responseBody, changes));
    }
}
