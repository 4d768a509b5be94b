package com.ixdelin.mobile.module.product.api;

/**
 * Result of a product request. The failure reaches onFailure, which hands it on to onFail and then
 * to onError, so an implementor overrides whichever of the three it handles.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    default void onFailure(Throwable throwable) {
        onFail(throwable);
    }

    default void onFail(Throwable throwable) {
        onError(throwable);
    }

    default void onError(Throwable throwable) {
    }
}
