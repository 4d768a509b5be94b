/*
 * Turns a successful save reply into an update of the object and a success call with no result.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;

import java.util.Map;

import org.json.JSONObject;

/**
 * Applies a save reply (objectId, createdAt, updatedAt) together with the changes that were sent.
 */
class SaveCallbackAdapter extends JsonResultTask {

    private final MLObject object;
    private final Map<String, Processor> changes;

    SaveCallbackAdapter(MLObject object, Map<String, Processor> changes, SaveCallback callback) {
        super(callback);
        this.object = object;
        this.changes = changes;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        // The object is updated before the callback runs, so the callback sees the saved state.
        object.handleSaveResult(responseBody, changes);
        notifySuccess(callback, null);
    }
}
