package com.ixdelin.mobile.module.common.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit result to a ResponseCallback: a 2xx reply with a body to onSuccess; anything
 * else to onError, with the status code and error body in the message.
 */
public class CommonCallback<T> implements Callback<T> {
    private final ResponseCallback<T> callback;

    public CommonCallback(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            String message = " error code : " + response.code();
            try {
                message += " error body : " + response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onError(new Throwable(message));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.onError(t);
    }
}
