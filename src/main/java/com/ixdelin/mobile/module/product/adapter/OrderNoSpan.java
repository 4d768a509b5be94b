/*
 * Clickable span over an order's bill number that opens OrderDetailActivity with the order's id
 * under intent_order_id_key. It receives taps only because OrderAdapter sets LinkMovementMethod on
 * the text view. The constructor hands the context to NoUnderlineSpan, while onClick starts the
 * activity from the adapter's context.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.widget.NoUnderlineSpan;

class OrderNoSpan extends NoUnderlineSpan {

    final OrderAdapter adapter;
    final Order order;

    OrderNoSpan(OrderAdapter adapter, Context context, Order order) {
        super(context);
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("intent_order_id_key", order.getId());
        adapter.context.startActivity(intent);
    }
}
