/*
 * Runnable that queries payment order records: it builds a filter body from its constructor
 * arguments, posts it synchronously to the records endpoint on whichever thread runs it, and
 * reports either a parsed MLOrder list or an error to the callback through a PayResultHandler.
 * Network failures (MLException) and JSON failures are passed to that callback rather than thrown.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.MLClient;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLOrder;
import com.dalvomex.MLPayException;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.QueryOrderCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.JSONBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderQueryTask implements Runnable {

    private String channel;
    private String billNum;
    private String status;
    private long startTime;
    private long endTime;
    private int skip;
    private int limit;
    private QueryOrderCallback callback;
    private PayResultHandler resultHandler;

    public OrderQueryTask(String channel, String billNum, String status, long startTime, long endTime, int skip, int limit, QueryOrderCallback callback) {
        this.channel = channel;
        this.billNum = billNum;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
        this.skip = skip;
        this.limit = limit;
        this.callback = callback;
        // The handler is an anonymous subclass with no overrides, so notifyQueryCallback behaves
        // exactly as PayResultHandler defines it.
        this.resultHandler = new PayResultHandler() {
        };
    }

    private JSONObject buildParams() {
        // billNum is always written, even when null, while the other filters are dropped when
        // absent: null strings are skipped and numbers of zero or below are left out, so skip=0
        // with limit=20 sends only limit.
        return new JSONBuilder().putIfNotNull("channel", channel)
                                .putAlways("billNum", billNum)
                                .putIfNotNull("status", status)
                                .putIfLargerThanZero("startTime", startTime)
                                .putIfLargerThanZero("endTime", endTime)
                                .putIfLargerThanZero("skip", skip)
                                .putIfLargerThanZero("limit", limit)
                                .build();
    }

    @Override
    public void run() {
        String path = String.format("%s/maxpay/records", DalvoMex.restApiUrl);
        JSONObject param = buildParams();
        MLRequest request = new MLRequest.Builder().url(path)
                                                   .method(MLRequest.Method.POST)
                                                   .body(MLRequest.Body.from(param))
                                                   .headers(MLHeaders.getDefaultHeaders()).build();
        try {
            JSONObject json = MLClient.newClient().execute(request).parseResponse(JSONObject.class);
            // getInt throws JSONException when the response has no code, which ends in the
            // MLException wrapper at the bottom of this method.
            int code = json.getInt("code");
            String msg = json.optString("err");
            JSONArray array = json.optJSONArray("results");
            // A success code with a null or empty results array is still treated as a failure.
            if (code != 0 || array == null || array.length() == 0) {
                // Only code 0 with no message is replaced by 101 "Object not found."; a non-zero
                // code is passed on with whatever message came, even an empty one, and code 0 with
                // a message keeps code 0.
                if (TextUtils.isEmpty(msg) && code == 0) {
                    code = 101;
                    msg = "Object not found.";
                }
                resultHandler.notifyQueryCallback(callback, null, new MLPayException(code, msg));
            } else {
                List<MLOrder> results = MLOrder.fromJSONArray(array);
                resultHandler.notifyQueryCallback(callback, results, null);
            }
        } catch (MLException error) {
            resultHandler.notifyQueryCallback(callback, null, error);
        } catch (JSONException e) {
            resultHandler.notifyQueryCallback(callback, null, new MLException(e));
        }
    }
}
