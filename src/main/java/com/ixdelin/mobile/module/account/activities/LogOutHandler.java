/*
 * Result handler for an MLParrot logout. Success and error both destroy the MLParrot instance and
 * mark the login manager as logged out, so local state is cleared either way, and only the log
 * message differs.
 */
package com.ixdelin.mobile.module.account.activities;

import com.dalvomex.im.DataHandler;
import com.dalvomex.im.MLParrot;
import com.dalvomex.im.ParrotException;
import com.ixdelin.mobile.module.common.LoginManager;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class LogOutHandler extends DataHandler {
    final SettingsActivity activity;

    LogOutHandler(SettingsActivity activity) {
        this.activity = activity;
    }

    public void onLogOutSuccess(Void object) {
        ToastUtils.log("MLParrot logOut onSuccess");
        MLParrot.getInstance().destroy();
        LoginManager.getInstance().setLoggedIn(false);
    }

    @Override
    public void onError(ParrotException e) {
        ToastUtils.log("MLParrot logOut onError e: " + e.getMessage());
        MLParrot.getInstance().destroy();
        LoginManager.getInstance().setLoggedIn(false);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast to Void succeeds for a null result, and the value is not used afterwards.
        onLogOutSuccess((Void) object);
    }
}
