/*
 * Click listener that finishes the order screen it holds; it sets no result and does nothing else.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class OrderCloseListener implements View.OnClickListener {

    final OrderActivity activity;

    OrderCloseListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
