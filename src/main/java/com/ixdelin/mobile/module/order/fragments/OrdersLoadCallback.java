package com.ixdelin.mobile.module.order.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.api.ApiCallback;
import com.ixdelin.mobile.module.order.models.Order;

class OrdersLoadCallback implements ApiCallback<MaxResponse<Order>> {

    final OrderListFragment owner;

    OrdersLoadCallback(OrderListFragment owner) {
        this.owner = owner;
    }

    /**
     * totalCount is taken only while it is still 0, so later pages never update it.
     */
    @Override
    public void onSuccess(MaxResponse<Order> result) {
        if (owner.totalCount == 0) {
            //total count
            owner.totalCount = result.getCount();
        }

        // A response that arrives while not loading is a fresh load and replaces the list. A paged
        // load appends and clears the flag. An empty page keeps the list and clears the flag.
        if (result.getResults().size() > 0) {
            if (!owner.loading) {
                owner.orders.clear();
            } else {
                owner.loading = false;
            }
            owner.orders.addAll(result.getResults());
            // The next request starts right after the rows already held.
            owner.offset = owner.orders.size();
            owner.adapter.notifyDataSetChanged();
        } else {
            owner.loading = false;
        }
        // The empty view is attached only after a response, so it is not shown while the first
        // load runs.
        owner.listView.setEmptyView(owner.emptyView);
        owner.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        owner.loading = false;
        owner.listView.setEmptyView(owner.emptyView);
        ToastUtils.show(owner.context, OrderStringRes.toast_get_order_error);
        owner.progressBar.setVisibility(View.GONE);
    }
}
