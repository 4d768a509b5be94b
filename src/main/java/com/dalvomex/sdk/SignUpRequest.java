/*
 * Completes a sign-up request: the reply and the sent changes go to the user, then the callback
 * gets success with no value.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLUser;
import com.dalvomex.SignUpCallback;
import com.dalvomex.exception.MLException;

import java.util.Map;

import org.json.JSONObject;

/**
 * Applies a sign-up reply (objectId, sessionToken...) to the user, who becomes the current user.
 */
class SignUpRequest<T extends MLUser> extends JsonResultTask {

    private final T user;
    private final Map<String, Processor> changes;

    SignUpRequest(T user, Map<String, Processor> changes, SignUpCallback callback) {
        super(callback);
        this.user = user;
        this.changes = changes;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        // Applied before notifying, so the callback sees the signed-up user.
        user.handleSignUpResponse(responseBody, changes);
        notifySuccess(callback, null);
    }
}
