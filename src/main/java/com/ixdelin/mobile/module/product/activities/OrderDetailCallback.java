/*
 * Receives a loaded order for the detail screen, stores it on OrderDetailActivity, swaps the
 * progress view for the content view and redraws.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Order;

class OrderDetailCallback implements ApiCallback<Order> {

    private final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order order) {
        activity.order = order;
        activity.progressView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        // The redraw comes last, once the order is stored and the content is visible.
        activity.refreshView();
    }

    @Override
    public void onError(Throwable e) {
        // On failure a toast is shown and the spinner is hidden, but the content view stays
        // hidden.
        ToastUtils.show(activity, ProductResourceIds.toast_get_order_error);
        activity.progressView.setVisibility(View.GONE);
    }
}
