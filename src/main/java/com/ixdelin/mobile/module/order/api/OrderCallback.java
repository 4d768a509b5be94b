/*
 * Retrofit callback for a single order fetch that hands both outcomes to the manager, so the
 * null-body and error-code rules of handleResponse apply to the detail request.
 */
package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.order.models.Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderCallback implements Callback<Order> {

    final OrderApiManager manager;
    final ApiCallback<Order> callback;

    OrderCallback(OrderApiManager manager, ApiCallback<Order> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<Order> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<Order> call, Response<Order> response) {
        manager.handleResponse(response, callback);
    }
}
