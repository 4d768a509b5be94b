/*
 * Refreshes the after-sale order list with each search's results.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.Order;
import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * Shows the orders found for after-sale service.
 */
class AfterSaleOrdersCallback implements ApiCallback<MaxResponse<Order>> {
    final AfterSaleActivity activity;

    AfterSaleOrdersCallback(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Order> response) {
        // The shared list is cleared and refilled in place, since the adapter holds the same
        // object.
        activity.orders.clear();
        activity.orders.addAll(response.getResults());
        activity.applyList.getAdapter().notifyDataSetChanged();
    }

    /**
     * A failed search leaves the current list on screen.
     */
    @Override
    public void onFailure(Throwable e) {
    }
}
