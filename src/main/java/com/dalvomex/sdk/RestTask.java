/*
 * Base for one REST call: an ApiTask is attached through setRequest, and the subclass's process
 * runs that task's MLRequest with one of the executeAs helpers and reports through notifyDone.
 * Each helper creates a new MLClient, parses the body as a String, JSONArray or JSONObject, and
 * logs request and response only when the log level is below Log.DEBUG. notifyDone hands the
 * callback to the ApiTask's postOrRun or, with no ApiTask attached, calls it on the current
 * thread.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;
import android.util.Log;

import com.dalvomex.MLCallback;
import com.dalvomex.MLClient;
import com.dalvomex.MLLog;
import com.dalvomex.MLRequest;
import com.dalvomex.MLResponse;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestTask {
    private static final String TAG = "ML[RestTask]";

    /**
     * Must be set before any executeAs call, since they read its request; only notifyDone copes
     * with null.
     */
    public ApiTask request;

    RestTask() {
    }

    private void logResponse(String response) {
        if (DalvoMex.getLogLevel() < Log.DEBUG) {
            MLLog.d(TAG, "Receive Response {\n");
            if (TextUtils.isEmpty(response)) {
                MLLog.d(TAG, "}");

            } else {
                // Bodies over 400 characters are cut, so a 1000-character response logs only its
                // first 400.
                if (response.length() > 400) {
                    MLLog.d(TAG, "\n\tresponse=" + response.substring(0, 400));
                    MLLog.d(TAG, "\n}");
                } else {
                    MLLog.d(TAG, "\n\tresponse=" + response);
                    MLLog.d(TAG, "\n}");
                }
            }
        }
    }

    private void logRequest(ApiTask request) {
        if (DalvoMex.getLogLevel() < Log.DEBUG) {
            MLRequest httpRequest = request.request;
            MLLog.d(TAG, "Send Request {\n");
            MLLog.d(TAG, "\turl=" + httpRequest.getUrl().toString());
            MLLog.d(TAG, "\n\tmethod=" + httpRequest.getMethodAsString());
            MLLog.d(TAG, "\n\tbody=" + httpRequest.getBodyAsString());
            MLLog.d(TAG, "\n}");
        }
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void prepare() {

    }

    abstract void process();

    protected String executeAsString() throws MLException {
        MLResponse response = MLClient.newClient().execute(request.request);
        try {
            // Logging runs only after a successful parse, so a failed parse logs the request but,
            // unlike the array and object variants, not the raw response.
            String result = response.parseResponse(String.class);
            logRequest(request);
            logResponse(result);
            return result;
        } catch (JSONException e) {
            logRequest(request);
            throw new MLException("Unable to parse the response as String.\n" + e.getMessage());
        }
    }

    protected JSONArray executeAsArray() throws MLException {
        MLResponse response = MLClient.newClient().execute(request.request);
        try {
            JSONArray result = response.parseResponse(JSONArray.class);
            logRequest(request);
            logResponse(result.toString());
            return result;
        } catch (JSONException e) {
            logRequest(request);
            // On a parse failure the raw body is logged before the MLException is thrown with the
            // JSON error message.
            logResponse(response.getResponseAsString());
            throw new MLException("Unable to parse the response as JSONArray.\n" + e.getMessage());
        }
    }

    protected JSONObject executeAsObject() throws MLException {
        MLResponse response = MLClient.newClient().execute(request.request);
        try {
            JSONObject result = response.parseResponse(JSONObject.class);
            logRequest(request);
            logResponse(result.toString());

            return result;
        } catch (JSONException e) {
            logRequest(request);
            // Same failure handling as executeAsArray: raw body logged, then an MLException
            // carrying the parse error.
            logResponse(response.getResponseAsString());
            throw new MLException("Unable to parse the response as JSONObject.\n" + e.getMessage());
        }
    }

    <T> void notifyError(MLCallback<T> callback, final MLException error) {
        notifyDone(callback, null, error);
    }

    <T> void notifySuccess(MLCallback<T> callback, T result) {
        notifyDone(callback, result, null);
    }

    public <T> void notifyDone(final MLCallback<T> callback, final T result, final MLException error) {

        // Call it only if the callback is not null.
        if (null != callback) {
            // Without an ApiTask the callback runs synchronously on the calling thread; otherwise
            // postOrRun decides where it runs.
            if (null == request) {
                callback.internalDone(result, error);
            } else {
                request.postOrRun(new Runnable() {

                    @Override
                    public void run() {
                        callback.internalDone(result, error);
                    }
                });
            }

        }
    }

    public void setRequest(ApiTask request) {
        this.request = request;
    }
}
