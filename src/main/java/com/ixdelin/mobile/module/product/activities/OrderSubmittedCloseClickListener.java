/*
 * Close button handler that ends the order-submitted activity by calling finish on it.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 关闭按钮被点击
 */
class OrderSubmittedCloseClickListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    OrderSubmittedCloseClickListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
