package com.ixdelin.mobile.module.common.api;

/**
 * The outcome of one server call: the parsed reply, or the cause of the failure.
 */
public interface ResponseCallback<T> {
    void onSuccess(T t);

    void onError(Throwable e);
}
