/*
 * Click handler that closes the secure-account screen by calling finish on the activity passed to
 * its constructor.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AccountSecureCloseListener implements View.OnClickListener {
    final AccountSecureActivity activity;

    AccountSecureCloseListener(AccountSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
