/*
 * Finishes an order-delete request on the detail screen. The progress view is hidden in both
 * outcomes; only success also closes the screen, and the response body is never read.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import okhttp3.ResponseBody;

import com.ixdelin.mobile.module.product.api.ApiCallback;

class OrderDeleteCallback implements ApiCallback<ResponseBody> {

    private final OrderDetailActivity activity;

    OrderDeleteCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressView.setVisibility(View.GONE);
        activity.finish();
    }
}
