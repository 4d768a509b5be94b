/*
 * Adapts Retrofit's callback for express queries onto ExpressResultCallback. Transport failures
 * are forwarded as they are, and a non-2xx reply becomes a failure with a fixed message.
 */
package com.ixdelin.mobile.module.order.api;

import com.ixdelin.mobile.module.order.models.ExpressInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExpressInfoRetrofitCallback implements Callback<ExpressInfo> {

    final ExpressApiManager manager;
    final ExpressResultCallback<ExpressInfo> callback;

    ExpressInfoRetrofitCallback(ExpressApiManager manager, ExpressResultCallback<ExpressInfo> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ExpressInfo> call, Throwable t) {
        callback.onFailure(t);
    }

    @Override
    public void onResponse(Call<ExpressInfo> call, Response<ExpressInfo> response) {
        if (response.isSuccessful()) {
            // A 2xx reply is passed on even when its body is null; the null-body check in
            // OrderApiManager.handleResponse does not apply here.
            callback.onSuccess(response.body());
        } else {
            callback.onFailure(new Throwable("Request not success"));
        }
    }
}
