package com.ixdelin.mobile.module.account.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forwards a result to AccountApi, so all account requests share the same success and failure
 * rules.
 */
class AccountCallback<T> implements Callback<T> {

    final AccountApi manager;
    final ApiCallback<T> callback;

    AccountCallback(AccountApi manager, ApiCallback<T> callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        manager.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        manager.handleResponse(response, callback);
    }
}
