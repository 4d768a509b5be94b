package com.dalvomex.external.social.common;

import org.json.JSONObject;

/**
 * A way to log in (anonymous, third-party accounts). Its auth data goes to the server under
 * authData.<authType>.
 */
public abstract class AuthenticationProvider {

    public abstract String getAuthType();

    public abstract JSONObject getAuthData();

    /**
     * Forgets the provider's own session when the user logs out or unlinks it.
     */
    public abstract void deauthorize();

    /**
     * Takes up the stored auth data again (null when it was removed); false if it cannot.
     */
    public abstract boolean restoreAuthentication(JSONObject authData);
}
