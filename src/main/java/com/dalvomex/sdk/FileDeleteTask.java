/*
 * Completes a file-delete request: the reply body goes to the MLPrivateFile's markDeleted before
 * the DeleteCallback hears success with a null value; if markDeleted throws MLException, success
 * is not reported.
 */
package com.dalvomex.sdk;

import com.dalvomex.DeleteCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class FileDeleteTask extends JsonResultTask {

    private final MLPrivateFile file;

    FileDeleteTask(MLPrivateFile file, DeleteCallback callback) {
        super(callback);
        this.file = file;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        file.markDeleted(responseBody);
        notifySuccess(callback, null);
    }
}
