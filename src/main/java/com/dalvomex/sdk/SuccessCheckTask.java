/*
 * Treats a JSON reply as success when it has "success": true, or lacks "success" but has "number"
 * equal to 1. Any other reply becomes an MLUndefinedException sent to notifyError.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLUndefinedException;

import org.json.JSONObject;

/**
 * 返回success的task
 */
class SuccessCheckTask extends RestTask {
    private MLCallback callback;

    SuccessCheckTask(MLCallback callback) {
        this.callback = callback;
    }

    @Override
    public void process() {
        try {
            JSONObject responseBody = executeAsObject();
            // The return value is ignored; the checks below read the raw responseBody.
            request.parseResponse(responseBody);
            // "success" takes precedence: {"success": false, "number": 1} fails, because number is
            // never consulted.
            if (responseBody.has("success")) {
                if (responseBody.optBoolean("success")) {
                    notifySuccess(callback, null);
                    return;
                }
            } else  if (responseBody.has("number")) {
                int number = responseBody.optInt("number");
                if(number == 1) {
                    notifySuccess(callback, null);
                    return;
                }
            }
            // 否则作为未知异常处理
            throw new MLUndefinedException();
        } catch (MLException ex) {
            notifyError(callback, ex);
        }
    }
}
