/*
 * Click listener that finishes the BalanceInOutDetailActivity it holds on any click, closing that
 * detail screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class BalanceDetailBackListener implements View.OnClickListener {
    final BalanceInOutDetailActivity activity;

    BalanceDetailBackListener(BalanceInOutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
