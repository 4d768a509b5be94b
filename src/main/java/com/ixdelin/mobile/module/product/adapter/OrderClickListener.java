/*
 * Opens OrderDetailActivity for the order captured at bind time, passing its id under the extra
 * key intent_order_id_key; OrderNoSpan uses the same key, so both taps reach the same screen.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.product.models.Order;

class OrderClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    final Order order;

    OrderClickListener(OrderAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("intent_order_id_key", order.getId());
        adapter.context.startActivity(intent);
    }
}
