/*
 * Click handler that closes the after-sale return screen by calling finish on its activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AfterSaleReturnCloseListener implements View.OnClickListener {
    final AfterSaleReturnActivity activity;

    AfterSaleReturnCloseListener(AfterSaleReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
