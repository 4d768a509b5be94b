/*
 * Passes the usage reply's JSON body unchanged to the GetUsageCallback as its success result.
 */
package com.dalvomex.sdk;

import com.dalvomex.GetUsageCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class UsageStatsTask extends JsonResultTask {

    UsageStatsTask(GetUsageCallback callback) {
        super(callback);
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, responseBody);
    }
}
