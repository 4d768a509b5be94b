package com.dalvomex.sdk;

import com.dalvomex.GetMetaDataCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Fills the file with its metadata and, for a listed directory, its children.
 */
class MetaDataTask extends JsonResultTask {

    private final MLPrivateFile file;

    MetaDataTask(MLPrivateFile file, GetMetaDataCallback callback) {
        super(callback);
        this.file = file;
    }

    @Override
    protected void handleResponse(JSONObject responseBody) throws MLException {
        file.parseChildren(responseBody);
        notifySuccess(callback, file);
    }
}
