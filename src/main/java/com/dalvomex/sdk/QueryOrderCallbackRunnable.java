/*
 * Defers an order-query result. PayResultHandler.notifyQueryCallback passes it to
 * restWorker.postToMain, and run() hands the orders list and the error to the callback's
 * internalDone.
 */
package com.dalvomex.sdk;

import com.dalvomex.QueryOrderCallback;
import com.dalvomex.exception.MLException;

import java.util.List;

class QueryOrderCallbackRunnable implements Runnable {
    final PayResultHandler outer;
    final QueryOrderCallback callback;
    final List orders;
    final MLException error;

    QueryOrderCallbackRunnable(PayResultHandler outer, QueryOrderCallback callback, List orders, MLException error) {
        this.outer = outer;
        this.callback = callback;
        this.orders = orders;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.internalDone(this.orders, this.error);
    }
}
