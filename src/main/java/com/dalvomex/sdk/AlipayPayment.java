package com.dalvomex.sdk;

import android.app.Activity;

import com.dalvomex.MLIapTransaction;
import com.dalvomex.DalvoMex;
import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLException;

import java.util.Map;

import org.json.JSONObject;

public class AlipayPayment {

    /**
     * Alipay payment. A non-positive cost is reported to the callback as an error.
     */
    public static void payWithAlipay(final Activity activity, String goodsInfo, int cost,
                                     String billTitle, Integer webserverBill, Map<String, String> attachFields,
                                     final PayCallback callback) {
        if (cost <= 0) {
            callback.internalDone(null, new MLException(new IllegalArgumentException("total fee must > 0")));
            return;
        }
        DalvoMex.sessionManager.execute(new BillCreateTask(MLIapTransaction.PaySource.ALIPAY_APP, activity, billTitle, webserverBill,
                attachFields, callback, goodsInfo, cost, new PayResultHandler() {
            @Override
            public void onPaymentSuccess(BillCreateTask task, String objectId, JSONObject result) {
                MLIapTransactionImpl.requestPayment(activity, MLIapTransaction.PaySource.ALIPAY_APP, callback);
            }
        }));
    }

}
