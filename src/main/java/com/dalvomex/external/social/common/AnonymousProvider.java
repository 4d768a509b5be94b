package com.dalvomex.external.social.common;

import com.dalvomex.utils.MLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in without an account: each log-in sends a new random id, so the server makes a new
 * anonymous user.
 */
public class AnonymousProvider extends AuthenticationProvider {

    @Override
    public String getAuthType() {
        return "anonymous";
    }

    @Override
    public JSONObject getAuthData() {
        try {
            return new JSONObject().put("id", MLUtils.getUUID());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void deauthorize() {
    }

    @Override
    public boolean restoreAuthentication(JSONObject authData) {
        return true;
    }
}
