/*
 * Click listener that closes the order detail screen and returns the current order status to the
 * caller as a RESULT_OK extra.
 */
package com.ixdelin.mobile.module.order.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OrderDetailCloseListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailCloseListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hand the current order status back to the caller before closing
        if (activity.order != null) {
            // The extra named intent_order_id_key holds the status value, and when no order has
            // loaded yet the screen finishes without setting any result.
            Intent intent = new Intent().putExtra("intent_order_id_key", activity.order.getOrderStatus());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
