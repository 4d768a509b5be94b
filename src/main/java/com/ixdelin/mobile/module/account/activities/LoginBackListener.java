/*
 * Toolbar back handler for the sign-in screen; it finishes without setting a result itself.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Closes the sign-in screen when clicked.
 */
class LoginBackListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
