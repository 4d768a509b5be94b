/*
 * Receives the result of an order status update for the detail screen and dismisses the loading
 * dialog in both cases.
 */
package com.ixdelin.mobile.module.order.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.OrderStringRes;
import com.ixdelin.mobile.module.order.api.ApiCallback;

import okhttp3.ResponseBody;

/**
 * previousStatus is the value put back on the order if the update request fails.
 */
class OrderStatusCallback implements ApiCallback<ResponseBody> {

    final OrderDetailActivity activity;
    final int previousStatus;

    OrderStatusCallback(OrderDetailActivity activity, int previousStatus) {
        this.activity = activity;
        this.previousStatus = previousStatus;
    }

    @Override
    public void onFailure(Throwable throwable) {
        ToastUtils.show(activity, OrderStringRes.toast_update_order_error);
        activity.loadingDialog.dismiss();
        // Only the model is rolled back here; bindOrderData is not called on failure, so the view
        // keeps whatever it last showed.
        activity.order.setOrderStatus(previousStatus);
    }

    @Override
    public void onSuccess(ResponseBody data) {
        activity.loadingDialog.dismiss();
        // On success the screen is redrawn from the order's current status field, which this
        // callback does not change.
        activity.bindOrderData();
    }
}
