package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Switches the sign-in screen between password and SMS code.
 */
class LoginModeListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginModeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.codeMode = !activity.codeMode;
        activity.showMode();
    }
}
