/*
 * Completes an operation involving two private files: when the response arrives, the target file,
 * if present, applies the update for the source file, and the callback then always gets success.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class PrivateFilePairTask extends JsonResultTask {

    private MLPrivateFile sourceFile;
    private MLPrivateFile targetFile;

    PrivateFilePairTask(MLPrivateFile sourceFile, MLPrivateFile targetFile, MLCallback callback) {
        super(callback);
        this.sourceFile = sourceFile;
        this.targetFile = targetFile;
    }

    @Override
    protected void handleResponse(JSONObject response) throws MLException {
        if (targetFile != null) {
            targetFile.applyUpdateForChild(sourceFile, response);
        }
        notifySuccess(callback, null);
    }
}
