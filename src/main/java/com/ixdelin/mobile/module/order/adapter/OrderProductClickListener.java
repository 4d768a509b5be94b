/*
 * Does the same as OrderCardClickListener but is attached to the row's product area. It puts the
 * bound order's id into an OrderDetailActivity intent under intent_order_id_key and hands it, with
 * the row position, to the fragment's startOrderStateForResult.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.order.models.Order;

class OrderProductClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final Order order;
    final int position;

    OrderProductClickListener(OrderAdapter adapter, Order order, int position) {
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
