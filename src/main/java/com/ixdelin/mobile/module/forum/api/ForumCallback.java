package com.ixdelin.mobile.module.forum.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit result to an ApiCallback: a 2xx with a body succeeds, anything else fails with
 * the status code and error body in the message.
 */
class ForumCallback<T> implements Callback<T> {

    final ApiCallback<T> callback;

    ForumCallback(ApiCallback<T> callback) {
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
            callback.onFailure(new Throwable(message));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(t);
    }
}
