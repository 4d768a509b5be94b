/*
 * Opens ReserveOrderDetailActivity for the tapped row of the reservation order list and passes
 * that order as a Serializable extra.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 预约订单点击监听器
 */

class ReserveOrderItemClickListener implements AdapterView.OnItemClickListener {

    private final ReserveOrderActivity activity;

    ReserveOrderItemClickListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ReserveOrderDetailActivity.class);
        // position indexes orders directly, so the list must show orders in the same order with no
        // rows before them.
        intent.putExtra("reserve_order_intent_key", (Serializable) activity.orders.get(position));
        activity.startActivity(intent);
    }
}
