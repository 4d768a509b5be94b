/*
 * Click handler that closes the after-sale screen by calling finish on its activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AfterSaleCloseListener implements View.OnClickListener {
    final AfterSaleActivity activity;

    AfterSaleCloseListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
