/*
 * Sends AccountApi's signIn request on each click and routes the reply to a MyPointsSignCallback
 * bound to the same MyPointsActivity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.AccountApi;

/**
 * Checks in for today's points.
 */
class SignInClickListener implements View.OnClickListener {
    final MyPointsActivity activity;

    SignInClickListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountApi.getInstance().signIn(new MyPointsSignCallback(activity));
    }
}
