package com.ixdelin.mobile.module.order.api;

/**
 * Result contract for order requests; the manager's wrapper callbacks call one of the two methods
 * per request.
 */
public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable throwable);
}
