/*
 * Closes the order confirmation screen by calling finish on the held OrderConfirmActivity when the
 * attached view is clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class OrderConfirmFinishClickListener implements View.OnClickListener {
    final OrderConfirmActivity activity;

    OrderConfirmFinishClickListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
