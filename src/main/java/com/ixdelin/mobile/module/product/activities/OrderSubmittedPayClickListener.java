/*
 * Pay button handler that calls pay directly on the order-submitted activity it was built with.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 点击立即支付
 */
class OrderSubmittedPayClickListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    OrderSubmittedPayClickListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pay();
    }
}
