/*
 * Creates a payment bill on the server and reports the outcome through a PayResultHandler. The
 * constructor only stores the bill details. run() turns them into a JSON body, POSTs it to the
 * /maxpay/bill endpoint and reads back code, err and id. Non-zero codes and caught exceptions
 * reach the pay callback through the handler's notifyPayCallback. A zero code goes to the
 * handler's onPaymentSuccess together with this task.
 */
package com.dalvomex.sdk;

import android.app.Activity;

import com.dalvomex.MLClient;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLIapTransaction;
import com.dalvomex.MLPayException;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.JSONBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillCreateTask implements Runnable {

    private Activity activity;

    private MLIapTransaction.PaySource channel;

    private String billNum;

    private Integer billTimeout;

    private String subject;

    private int totalFee;

    private PayCallback payCallback;

    private Map<String, String> extras;

    private PayResultHandler dispatcher;

    private static DiskCache payRequestCache = new DiskCache(DalvoMex.getInternalFile("PayRequestCache"), 5 * 1024 * 1024, 500);

    public BillCreateTask(
            MLIapTransaction.PaySource channel,
            Activity activity,
            String billNum,
            Integer billTimeout,
            Map<String, String> extras,
            PayCallback payCallback,
            String subject,
            int totalFee,
            PayResultHandler dispatcher) {
        this.channel = channel;
        this.billNum = billNum;
        this.billTimeout = billTimeout;
        this.dispatcher = dispatcher;
        this.extras = extras;
        this.payCallback = payCallback;
        this.subject = subject;
        this.totalFee = totalFee;
        this.activity = activity;
    }

    /**
     * channel, billNum, totalFee and subject are always written. extras, wrapped as a JSON object,
     * and billTimeout go through JSONBuilder's conditional puts, so an absent value can leave that
     * key out.
     */
    private JSONObject buildBillJson() {
        return new JSONBuilder()
                .putAlways("channel", channel.get())
                .putAlways("billNum", this.billNum)
                .putAlways("totalFee", this.totalFee)
                .putAlways("subject", this.subject)
                .putIfNotEmpty("extras", JSONBuilder.wrap(extras).build())
                .putIfNotNull("billTimeout", billTimeout)
                .build();
    }

    @Override
    public void run() {
        String requestUrl = String.format("%s/maxpay/bill", DalvoMex.restApiUrl);
        JSONObject json = buildBillJson();

        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(json))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        try {
            JSONObject result = MLClient.newClient().execute(request).parseResponse(JSONObject.class);

            // getInt throws JSONException when code is missing, and the catch below turns it into
            // an MLException. err and id fall back to empty strings through optString.
            int code = result.getInt("code");
            String err = result.optString("err");
            String id = result.optString("id");
            // A non-zero code such as 1 with err "x" reaches the callback as MLPayException(1,
            // "x"), with a null bill id.
            if (code != 0) {
                dispatcher.notifyPayCallback(payCallback, null, new MLPayException(code, err));
            } else {
                // A JSONException or MLException thrown from onPaymentSuccess is caught below as
                // well, so a failing success step still reaches the pay callback.
                dispatcher.onPaymentSuccess(this, id, result);
            }
        } catch (MLException e) {
            dispatcher.notifyPayCallback(payCallback, null, e);
        } catch (JSONException e) {
            dispatcher.notifyPayCallback(payCallback, null, new MLException(e));
        }
    }

}
