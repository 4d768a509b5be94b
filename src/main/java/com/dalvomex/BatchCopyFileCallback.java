package com.dalvomex;

import com.dalvomex.exception.MLException;

import org.json.JSONArray;

/**
 * Receives the paths that a batch copy completed, or the error.
 */
public abstract class BatchCopyFileCallback extends MLCallback<JSONArray> {

    public abstract void done(JSONArray completedPaths, MLException e);

    @Override
    public void internalDone(JSONArray completedPaths, MLException e) {
        done(completedPaths, e);
    }
}
