/*
 * Click handler that closes the account screen by calling finish on the activity it received when
 * constructed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AccountCloseClickListener implements View.OnClickListener {
    final AccountActivity activity;

    AccountCloseClickListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
