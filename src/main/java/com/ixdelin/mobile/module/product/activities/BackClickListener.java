/*
 * Handles the back button on the order detail screen: once an order has loaded, it returns
 * RESULT_OK with the order's status under the "intent_order_id_key" extra, then closes the screen
 * in either case.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;

    BackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.order != null) {
            Intent intent = new Intent().putExtra("intent_order_id_key",
                    activity.order.getOrderStatus());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
