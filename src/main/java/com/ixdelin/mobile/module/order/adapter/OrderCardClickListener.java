/*
 * Opens OrderDetailActivity for one order when the row's status label is tapped. The order id goes
 * into the intent under intent_order_id_key, and the fragment starts it for a result together with
 * the row position. The order and position are captured when the row is bound.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.order.models.Order;

class OrderCardClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;
    final int position;

    OrderCardClickListener(OrderAdapter adapter, Order order, int position) {
        this.adapter = adapter;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("intent_order_id_key", order.getId());
        adapter.fragment.startOrderStateForResult(intent, position);
    }
}
