package com.ixdelin.mobile.module.forum.api;

import com.ixdelin.mobile.module.common.api.ResponseCallback;

/**
 * Result of a forum request; onSuccess or onError runs once per request. Callers override onError,
 * or onFailure, which onError hands on to.
 */
public interface ApiCallback<T> extends ResponseCallback<T> {

    @Override
    default void onError(Throwable throwable) {
        onFailure(throwable);
    }

    default void onFailure(Throwable throwable) {
    }
}
