/*
 * Static-only entry point for calling cloud functions; callFunctionInBackground wraps its
 * arguments in a CallFunctionTask, and that task builds the CloudFunctions request when the
 * executor runs it.
 */
package com.dalvomex;

import com.dalvomex.sdk.CloudFunctions;

import java.util.Map;

public final class MLCloudManager {

    private MLCloudManager() {
    }

    /**
     * The name, parameters and callback are passed unchanged to CloudFunctions.callFunction on
     * DalvoMex.sessionManager.
     */
    public static <T> void callFunctionInBackground(String functionName, Map<String, ?> parameters, FunctionCallback<T> callback) {
        DalvoMex.sessionManager.execute(new CallFunctionTask(functionName, parameters, callback));
    }

    /**
     * The raw Map and FunctionCallback fields drop the type parameter T; only the typed signature
     * of callFunctionInBackground ties the callback's result type to the caller.
     */
    static final class CallFunctionTask implements Runnable {
        final String functionName;
        final Map parameters;
        final FunctionCallback callback;

        CallFunctionTask(String functionName, Map parameters, FunctionCallback callback) {
            this.functionName = functionName;
            this.parameters = parameters;
            this.callback = callback;
        }

        @Override
        public void run() {
            CloudFunctions.callFunction(functionName, parameters, callback).notifyDone();
        }
    }
}
