/*
 * Finishes a move by updating the target from the source and the server reply, then reports
 * success with a null result.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class MoveFileTask extends JsonResultTask {
    private MLPrivateFile src;
    private MLPrivateFile target;

    MoveFileTask(MLPrivateFile src, MLPrivateFile target, MLCallback callback) {
        super(callback);
        this.src = src;
        this.target = target;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        // A null target skips the update, but success is still reported.
        if (target != null) {
            target.applyUpdateWithFile(src, responseBody);
        }
        notifySuccess(callback, null);
    }
}
