package com.ixdelin.mobile.module.account.api;

/**
 * Result of an account request; onSuccess or the failure method is called once per request.
 * Implementors override onFailure or onError: each one hands on to the other, so the failure
 * reaches whichever is overridden.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
        onFailure(throwable);
    }
}
