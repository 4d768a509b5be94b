/*
 * Fetches the cloud configuration as a JSON array and gives the callback one MLCloudConfig built
 * from it, or an error.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLCloudConfig;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import org.json.JSONArray;

class CloudConfigTask extends RestTask {
    private MLCallback<MLCloudConfig> callback;

    CloudConfigTask(MLCallback<MLCloudConfig> callback) {
        this.callback = callback;
    }

    @Override
    public void process() {
        JSONArray jsonArray = null;
        try {
            jsonArray = executeAsArray();
            // A null or zero-length array is reported as notFound for MLCloudConfig instead of
            // building an empty config.
            if (jsonArray == null || jsonArray.length() == 0) {
                notifyError(callback, MLExceptionHandler.notFound("MLCloudConfig"));
                return;
            }
            final MLCloudConfig config = new MLCloudConfig(jsonArray);
            notifySuccess(callback, config);

        } catch (MLException ex) {
            notifyError(callback, ex);
        }
    }
}
