/*
 * Retrofit callback for the paged order list that hands both outcomes to the manager. A 2xx list
 * reply is delivered to the caller only when its body decoded to a non-null MaxResponse; anything
 * else arrives through onFailure.
 */
package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.models.Order;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OrderListCallback implements Callback<MaxResponse<Order>> {

    final OrderApiManager manager;
    final ApiCallback<MaxResponse<Order>> callback;

    OrderListCallback(OrderApiManager manager, ApiCallback<MaxResponse<Order>> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<Order>> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<Order>> call, Response<MaxResponse<Order>> response) {
        manager.handleResponse(response, callback);
    }
}
