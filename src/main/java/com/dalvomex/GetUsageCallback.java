package com.dalvomex;

import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Receives the usage statistics of the private files, or the error.
 */
public abstract class GetUsageCallback extends MLCallback<JSONObject> {

    public abstract void done(JSONObject usage, MLException e);

    @Override
    public void internalDone(JSONObject usage, MLException e) {
        done(usage, e);
    }
}
