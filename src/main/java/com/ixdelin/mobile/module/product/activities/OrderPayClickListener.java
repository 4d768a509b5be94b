/*
 * Button handler that reaches the order screen through its OrderUpdateCallback owner and calls pay
 * there.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 点击立即支付
 */
class OrderPayClickListener implements View.OnClickListener {

    final OrderUpdateCallback owner;

    OrderPayClickListener(OrderUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.pay();
    }
}
