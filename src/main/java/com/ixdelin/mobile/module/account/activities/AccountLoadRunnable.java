/*
 * Runnable that calls loadAccount on the account activity it holds each time it runs.
 */
package com.ixdelin.mobile.module.account.activities;

class AccountLoadRunnable implements Runnable {
    final AccountActivity activity;

    AccountLoadRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadAccount();
    }
}
