package com.ixdelin.mobile.module.product.api;

/**
 * Result of a list request: the results alone, or the HTTP code (0 without a reply) and the cause.
 */
public interface APICallback<T> {
    void onSuccess(T data);

    void onFailure(int code, Throwable e);
}
