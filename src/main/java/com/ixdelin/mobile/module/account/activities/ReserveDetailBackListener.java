/*
 * Finishes ReserveOrderDetailActivity when the attached view is clicked, returning to the screen
 * that started it.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 返回点击监听器
 */

class ReserveDetailBackListener implements View.OnClickListener {

    private final ReserveOrderDetailActivity activity;

    ReserveDetailBackListener(ReserveOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
