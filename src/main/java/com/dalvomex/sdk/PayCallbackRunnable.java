/*
 * Defers a pay result. PayResultHandler passes it to restWorker.postToMain, and run() hands billId
 * and error to the callback's internalDone.
 */
package com.dalvomex.sdk;

import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLException;

class PayCallbackRunnable implements Runnable {
    final PayResultHandler outer;
    final PayCallback callback;
    final String billId;
    final MLException error;

    PayCallbackRunnable(PayResultHandler outer, PayCallback callback, String billId, MLException error) {
        this.outer = outer;
        this.callback = callback;
        this.billId = billId;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.internalDone(this.billId, this.error);
    }
}
