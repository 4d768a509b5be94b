/*
 * Starts a UnionPay app payment. It rejects a non-positive amount, then hands a BillCreateTask to
 * the session manager. When the bill is created, the handler opens MLUnionPaymentActivity with the
 * response's tn value and the payment id.
 */
package com.dalvomex;

import android.app.Activity;
import android.content.Intent;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.BillCreateTask;
import com.dalvomex.sdk.PayResultHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class UnionPayUtils {
    static PayCallback callback;

    public static void pay(final Activity activity, String productId, int amount, String subject, Integer sourceType, Map<String, String> client, PayCallback cb) {
        // A zero or negative amount reports an IllegalArgumentException wrapped in MLException
        // straight to cb and queues no task, so cb must not be null on this path.
        if (amount <= 0) {
            cb.internalDone(null, new MLException(new IllegalArgumentException("total fee must > 0")));
        } else {
            DalvoMex.sessionManager.execute(new BillCreateTask(MLIapTransaction.PaySource.UNIPAY_APP, activity, subject, sourceType,
                    client, cb, productId, amount, new PayResultHandler() {

                @Override
                public void onPaymentSuccess(BillCreateTask qLiner, String payId, JSONObject json) throws JSONException, MLException {
                    // getString throws JSONException when the response has no tn. The handler's
                    // signature lets that exception propagate, and the activity is not started.
                    String tn = json.getString("tn");
                    Intent intent = new Intent();
                    intent.setClass(activity, MLUnionPaymentActivity.class);
                    intent.putExtra("tn", tn);
                    intent.putExtra("id", payId);
                    activity.startActivity(intent);
                }
            }));
        }
    }

}
