package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Switches the after-sale screen between the orders and the progress list.
 */
class AfterSaleTabListener implements View.OnClickListener {
    final AfterSaleActivity activity;
    final boolean apply;

    AfterSaleTabListener(AfterSaleActivity activity, boolean apply) {
        this.activity = activity;
        this.apply = apply;
    }

    @Override
    public void onClick(View v) {
        activity.showTab(apply);
    }
}
