/*
 * Click listener that finishes the BalanceInOutListActivity it holds on any click, closing the
 * balance list screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class BalanceListBackListener implements View.OnClickListener {
    final BalanceInOutListActivity activity;

    BalanceListBackListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
