package com.dalvomex;

import com.dalvomex.external.social.common.AuthenticationProvider;
import com.dalvomex.sdk.UserCommands;

/**
 * Background user jobs.
 */
final class MLUserManager {

    private MLUserManager() {
    }

    /**
     * Logs in with a registered provider's auth data (POST users); the user of the reply becomes
     * the current user.
     */
    static void authenticateWithProvider(String authType, final LogInCallback callback) {
        AuthenticationProvider provider = MLUser.getAuthProviders().get(authType);
        final MLUser user = MLUser.create(MLUser.class);
        user.linkAuthData(authType, provider.getAuthData());
        DalvoMex.sessionManager.execute(new Runnable() {
            @Override
            public void run() {
                UserCommands.logIn(user, callback).notifyDone();
            }
        });
    }
}
