package com.dalvomex.sdk;

import android.app.Activity;

import com.dalvomex.MLIapTransaction;
import com.dalvomex.MLPayException;
import com.dalvomex.PayCallback;

/**
 * Hands a created bill to the payment app of its channel. The payment SDKs (alipaySdk.jar) are not
 * part of this build, and MLPayManager checks for them before a bill is made; without one the
 * bill stays unpaid.
 */
class MLIapTransactionImpl {

    static void requestPayment(Activity activity, MLIapTransaction.PaySource source, PayCallback callback) {
        callback.internalDone(null, new MLPayException(source.get() + " payment is not available."));
    }
}
