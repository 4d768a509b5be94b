package com.ixdelin.mobile.module.account.api;

/**
 * Result of an account request; onSuccess or onFailure is called once per request.
 * Implementors override onFailure or onError: onFailure hands on to onError, so the failure
 * reaches whichever is overridden, and a callback that overrides neither ignores it.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }
}
