package com.ixdelin.mobile.module.common;

import com.dalvomex.DalvoMex;
import com.ixdelin.mobile.module.common.utils.UserManager;

/**
 * The sign-in state is the user that UserManager keeps; signing out forgets it.
 */
public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn) {
            UserManager.getInstance().clear(DalvoMex.getApplicationContext());
        }
    }
}
