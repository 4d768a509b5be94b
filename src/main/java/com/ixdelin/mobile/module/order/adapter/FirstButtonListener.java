/*
 * Forwards a click on a row's first button to OrderAdapter.performAction. It passes the button's
 * text as read at click time, so the action follows whatever label getView last set for the order
 * status.
 */
package com.ixdelin.mobile.module.order.adapter;

import android.view.View;

class FirstButtonListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final OrderViewHolder holder;
    final int position;

    FirstButtonListener(OrderAdapter adapter, OrderViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String action = holder.buttonFirst.getText().toString();
        adapter.performAction(position, action);
    }
}
