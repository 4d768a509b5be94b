package com.dalvomex.sdk;

import com.dalvomex.FunctionCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Hands the function's "result" to the callback, decoded (objects become maps, lists...).
 */
class FunctionCallbackAdapter extends JsonResultTask {

    FunctionCallbackAdapter(FunctionCallback<?> callback) {
        super(callback);
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        notifySuccess(callback, JsonDecoder.getInstance().decode(responseBody.opt("result")));
    }
}
