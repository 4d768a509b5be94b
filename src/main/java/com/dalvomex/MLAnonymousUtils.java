/*
 * Supports anonymous login through one shared AnonymousProvider, which is created and registered
 * with MLUser when the class loads. Login, link checks and background authentication all use that
 * provider's auth type.
 */
package com.dalvomex;

import com.dalvomex.external.social.common.AnonymousProvider;

import java.util.Set;

public final class MLAnonymousUtils {
    private static AnonymousProvider provider;

    static {
        if (provider == null) {
            provider = new AnonymousProvider();
        }
        MLUser.registerAuthProvider(provider);
    }

    private MLAnonymousUtils() {
    }

    static <T extends MLUser> void loginAnonymous(Class<T> subclass) {
        MLUser.createWithAuthData(subclass, provider.getAuthType(), provider.getAuthData());
    }

    public static boolean isLinked(MLUser user) {
        // A user counts as linked when its auth data keys include the provider's auth type.
        Set authKeys = user.getAuthDataKeys();
        return authKeys.contains(provider.getAuthType());
    }

    public static void loginInBackground(LogInCallback callback) {
        MLUserManager.authenticateWithProvider(provider.getAuthType(), callback);
    }
}
