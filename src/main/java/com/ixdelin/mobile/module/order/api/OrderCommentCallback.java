/*
 * Retrofit callback for posting comments that routes network failures to handleFailure and every
 * response to handleResponse. A body-less success reply therefore reaches the caller as a failure.
 */
package com.ixdelin.mobile.module.order.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCommentCallback implements Callback<ResponseBody> {

    final OrderApiManager manager;
    final ApiCallback<ResponseBody> callback;

    OrderCommentCallback(OrderApiManager manager, ApiCallback<ResponseBody> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        manager.handleResponse(response, callback);
    }
}
