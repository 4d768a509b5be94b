/*
 * Wraps a prepared REST request together with the RestTask that processes its result and the
 * handler on which work is posted. The constructor links the listener back to this task and
 * defaults to the main handler from the rest worker. notifyDone hands the result to the listener
 * when isNotifiable allows it. completed builds a task with no request that reports a known result
 * straight to a callback.
 */
package com.dalvomex.sdk;

import android.os.Handler;

import com.dalvomex.MLCallback;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.Validator;

import org.json.JSONObject;

public class ApiTask {
    public MLRequest request;
    public RestTask listener;
    private Handler handler;

    /**
     * Used where the outcome is already known: notifyDone skips the listener and calls the
     * callback, if there is one, with the given result and error.
     */
    public static <T> ApiTask completed(final MLCallback<T> callback, final T result,
                                        final MLException e) {
        return new ApiTask(null, null) {
            @Override
            public void notifyDone() {
                if (callback != null) {
                    callback.internalDone(result, e);
                }
            }
        };
    }

    public static ApiTask create(MLRequest request, RestTask restTask) {
        return new ApiTask(request, restTask);
    }

    ApiTask(MLRequest request, RestTask restTask) {
        this.request = request;
        setListener(restTask);
        setHandler(DalvoMex.restWorker.getMainHandler());
    }

    public ApiTask useMainHandler() {
        this.handler = DalvoMex.restWorker.getMainHandler();
        return this;
    }

    public ApiTask setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    /**
     * Returns the response unchanged when the validator finds no error; otherwise throws the
     * exception it reports.
     */
    public JSONObject parseResponse(JSONObject response) throws MLException {
        MLException exception = Validator.validate(response);
        if (exception != null) {
            throw exception;
        }
        return response;
    }

    /**
     * Calls setRequest on the listener so it can reach this task; a null listener is stored but
     * makes notifyDone do nothing.
     */
    public void setListener(RestTask listener) {
        this.listener = listener;
        if (listener != null) {
            listener.setRequest(this);
        }
    }

    /**
     * Posts to the handler when one is set; after setHandler(null) the runnable runs at once on
     * the calling thread.
     */
    public void postOrRun(Runnable runnable) {
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Override this method to control whether the result is delivered to the listener.
     * By default it's always true.
     */
    protected boolean isNotifiable() {
        return true;
    }

    public void notifyDone() {
        if (isNotifiable() && listener != null) {
            listener.process();
        }
    }

    public MLRequest getRequest() {
        return request;
    }
}
