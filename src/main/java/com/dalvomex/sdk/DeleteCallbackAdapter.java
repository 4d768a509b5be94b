/*
 * Completes a delete request for an MLObject: when the reply arrives, the object gets
 * markProcessed(true) and the DeleteCallback hears success with a null value. The reply body is
 * not read.
 */
package com.dalvomex.sdk;

import com.dalvomex.DeleteCallback;
import com.dalvomex.MLObject;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class DeleteCallbackAdapter extends JsonResultTask {

    private final MLObject object;

    DeleteCallbackAdapter(MLObject object, DeleteCallback callback) {
        super(callback);
        this.object = object;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        object.markProcessed(true);
        notifySuccess(callback, null);
    }
}
