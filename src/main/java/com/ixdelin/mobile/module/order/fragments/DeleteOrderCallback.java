/*
 * Handles the reply to an order delete request: both outcomes hide the owner's progress bar, and
 * only success removes the order from the shared list and refreshes the adapter.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.view.View;

import com.ixdelin.mobile.module.order.api.ApiCallback;
import com.ixdelin.mobile.module.order.models.Order;

import okhttp3.ResponseBody;

class DeleteOrderCallback implements ApiCallback<ResponseBody> {

    final OrderListFragment owner;
    final Order order;

    DeleteOrderCallback(OrderListFragment owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onFailure(Throwable e) {
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody result) {
        owner.progressBar.setVisibility(View.GONE);
        // Removes by object, not by index, so rows that shifted since the request do not matter.
        owner.orders.remove(order);
        owner.adapter.notifyDataSetChanged();
    }
}
