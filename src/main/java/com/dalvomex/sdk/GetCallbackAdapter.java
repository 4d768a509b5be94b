package com.dalvomex.sdk;

import com.dalvomex.GetCallback;
import com.dalvomex.MLObject;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Merges a fetched object's fields into the object and hands it to the callback.
 */
class GetCallbackAdapter<T extends MLObject> extends JsonResultTask {

    private final T object;

    GetCallbackAdapter(T object, GetCallback<T> callback) {
        super(callback);
        this.object = object;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        object.mergeFromJson(responseBody);
        notifySuccess(callback, object);
    }
}
