package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the account module's sign-in screen. It is named by class name, so this module builds
 * without the account module.
 */
public class LoginGuard {
    private static final String LOGIN_ACTIVITY = "com.ixdelin.mobile.module.account.activities.LoginActivity";

    /**
     * True when a user is signed in; otherwise the sign-in screen opens and this gives false.
     */
    public static boolean checkLogin(Context context) {
        if (UserManager.getInstance().isLogin(context)) {
            return true;
        }
        startLogin(context);
        return false;
    }

    public static void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, LOGIN_ACTIVITY);
        context.startActivity(intent);
    }
}
