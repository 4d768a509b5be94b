/*
 * Button handler that reaches the order screen through its OrderUpdateCallback owner and calls
 * buyAgain there.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 再次购买
 */
class OrderBuyAgainClickListener implements View.OnClickListener {

    final OrderUpdateCallback owner;

    OrderBuyAgainClickListener(OrderUpdateCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.activity.buyAgain();
    }
}
