/*
 * Finishes ReserveOrderActivity when the attached view is clicked; no result is set.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 返回监听器
 */

class ReserveOrderBackListener implements View.OnClickListener {

    private final ReserveOrderActivity activity;

    ReserveOrderBackListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
