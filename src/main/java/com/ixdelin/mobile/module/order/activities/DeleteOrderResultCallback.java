/*
 * Receives the result of an order delete request for the detail screen. It hides the progress bar
 * in both cases, and it closes the screen only when the request succeeds.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.order.api.ApiCallback;

import okhttp3.ResponseBody;

class DeleteOrderResultCallback implements ApiCallback<ResponseBody> {

    final OrderDetailActivity activity;

    DeleteOrderResultCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.progressBar.setVisibility(View.GONE);
        activity.finish();
    }
}
