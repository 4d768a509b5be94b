/*
 * Base for tasks whose reply is one JSON object; failures from the request, from parseResponse or
 * from handleResponse all go to notifyError.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * 1. request return json
 * 2. parse response and handle it
 */
class JsonResultTask extends RestTask {
    protected MLCallback callback;

    JsonResultTask(MLCallback<?> callback) {
        this.callback = callback;
    }

    /**
     * The default does nothing, so success is reported only by an override.
     */
    protected void handleResponse(JSONObject responseBody) throws MLException {
    }

    @Override
    public void process() {
        try {
            JSONObject responseBody = executeAsObject();
            responseBody = request.parseResponse(responseBody);
            handleResponse(responseBody);
        } catch (MLException ex) {
            notifyError(callback, ex);
        }
    }
}
