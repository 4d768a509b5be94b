/*
 * Result contract for express queries; ExpressInfoRetrofitCallback calls one of the two methods
 * per request.
 */
package com.ixdelin.mobile.module.order.api;

public interface ExpressResultCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable throwable);
}
