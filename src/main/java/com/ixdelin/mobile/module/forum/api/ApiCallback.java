package com.ixdelin.mobile.module.forum.api;

/**
 * Result of a forum request; onSuccess or onFailure runs once per request. Callers override
 * onFailure, or onError, which onFailure hands on to.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    default void onFailure(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }
}
