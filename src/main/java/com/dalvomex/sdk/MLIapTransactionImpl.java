package com.dalvomex.sdk;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.dalvomex.MLIapTransaction;
import com.dalvomex.MLPayException;
import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLCancelException;
import com.dalvomex.exception.MLException;

/**
 * Hands a created bill to the payment app of its channel, Alipay's PayTask, on the calling
 * background thread. Its answer reads "resultStatus={9000};memo={...};result={...}": 9000 is paid
 * (the callback gets the bill id), 6001 cancelled by the user, anything else a failure that keeps
 * the raw answer.
 */
class MLIapTransactionImpl {

    static void requestPayment(Activity activity, MLIapTransaction.PaySource source, String billId, String orderInfo,
                               PayCallback callback) {
        String answer = new PayTask(activity).pay(orderInfo, true);
        String status = field(answer, "resultStatus");
        MLException error = null;
        if ("6001".equals(status)) {
            error = new MLCancelException();
        } else if (!"9000".equals(status)) {
            MLPayException failure = new MLPayException(source.get() + " payment failed (" + status + "): " + field(answer, "memo"));
            failure.setRawMessage(answer);
            error = failure;
        }
        new PayResultHandler() {
        }.notifyPayCallback(callback, error == null ? billId : null, error);
    }

    /** The text between "name={" and the next "}". */
    private static String field(String answer, String name) {
        int start = answer == null ? -1 : answer.indexOf(name + "={");
        if (start < 0) {
            return null;
        }
        start += name.length() + 2;
        int end = answer.indexOf('}', start);
        return end < 0 ? answer.substring(start) : answer.substring(start, end);
    }
}
