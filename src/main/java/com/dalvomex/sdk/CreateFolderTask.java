/*
 * Completes a folder-creation request: the reply JSON is applied to the MLPrivateFile, which is
 * marked clean, before the SaveCallback hears success with a null value.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLPrivateFile;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

class CreateFolderTask extends JsonResultTask {

    private final MLPrivateFile file;

    CreateFolderTask(MLPrivateFile file, SaveCallback callback) {
        super(callback);
        this.file = file;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        // An MLException from applying the reply leaves handleResponse here, so success is not
        // reported.
        file.applyJsonAndMarkClean(responseBody);
        notifySuccess(callback, null);
    }
}
