/*
 * Click handler that closes the after-sale progress-detail screen by calling finish on its
 * activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AfterSaleProgressCloseListener implements View.OnClickListener {
    final AfterSaleProgressDetailActivity activity;

    AfterSaleProgressCloseListener(AfterSaleProgressDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
