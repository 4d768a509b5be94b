/*
 * Refreshable hook that closes the account activity whenever refresh() is invoked, instead of
 * reloading anything.
 */
package com.ixdelin.mobile.module.account.activities;

class AccountFinishListener implements Refreshable {

    final AccountActivity activity;

    AccountFinishListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.finish();
    }
}
