/*
 * Receives the order fetched for the detail screen. On success it shows the item list in place of
 * the progress bar and binds the data; on failure it toasts an error and hides only the bar.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.api.ApiCallback;
import com.ixdelin.mobile.module.order.models.Order;

class OrderDetailCallback implements ApiCallback<Order> {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Order data) {
        // The order is stored before bindOrderData runs, and OrderDetailCloseListener later reads
        // this same field.
        activity.order = data;
        activity.progressBar.setVisibility(View.GONE);
        activity.orderItemList.setVisibility(View.VISIBLE);
        activity.bindOrderData();
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.show(activity, OrderStringRes.toast_get_order_error);
        activity.progressBar.setVisibility(View.GONE);
    }
}
