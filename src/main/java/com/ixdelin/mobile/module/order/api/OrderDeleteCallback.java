/*
 * Retrofit callback for deleting an order that hands both outcomes to the manager. Only a 2xx
 * reply with a body counts as success, which DeleteOrderResultCallback needs before it closes the
 * screen.
 */
package com.ixdelin.mobile.module.order.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderDeleteCallback implements Callback<ResponseBody> {

    final OrderApiManager manager;
    final ApiCallback<ResponseBody> callback;

    OrderDeleteCallback(OrderApiManager manager, ApiCallback<ResponseBody> callback) {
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
