package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Opens the area dialog of the after-sale return.
 */
class AreaOpenListener implements View.OnClickListener {
    final AfterSaleReturnActivity activity;

    AreaOpenListener(AfterSaleReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAreaDialog();
    }
}
