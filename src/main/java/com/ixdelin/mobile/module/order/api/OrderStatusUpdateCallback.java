/*
 * Retrofit callback for a status update that hands both outcomes to the manager. Any non-2xx or
 * body-less reply reaches the caller's onFailure, where OrderStatusCallback restores the previous
 * status.
 */
package com.ixdelin.mobile.module.order.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderStatusUpdateCallback implements Callback<ResponseBody> {

    final OrderApiManager manager;
    final ApiCallback<ResponseBody> callback;

    OrderStatusUpdateCallback(OrderApiManager manager, ApiCallback<ResponseBody> callback) {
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
