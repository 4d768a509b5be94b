/*
 * Button handler that calls buyAgain directly on the order-submitted activity, without going
 * through an OrderUpdateCallback.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

/**
 * 再次购买
 */
class OrderSubmittedBuyAgainClickListener implements View.OnClickListener {

    final OrderSubmittedActivity activity;

    OrderSubmittedBuyAgainClickListener(OrderSubmittedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.buyAgain();
    }
}
