/*
 * Reads the server's answer to a batch upload-completion call. If everything completed, it reports
 * success with a null array; otherwise it calls notifyDone with the completed_paths array and a
 * batch-failed error.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BatchUploadCompletionTask extends RestTask {

    private MLCallback<JSONArray> callback;

    BatchUploadCompletionTask(MLCallback<JSONArray> callback) {
        this.callback = callback;
    }

    @Override
    public void process() {
        try {
            JSONObject jsonObject = this.executeAsObject();
            request.parseResponse(jsonObject);
            boolean isAllCompleted = jsonObject.getBoolean("is_all_completed");
            // completed_paths is read before the branch, so it must be present even when
            // everything completed; a missing key raises JSONException, which is rethrown as a
            // parse error.
            JSONArray arr = jsonObject.getJSONArray("completed_paths");
            if (isAllCompleted) {
                notifySuccess(callback, (JSONArray) null);
            } else {
                notifyDone(callback, arr, MLExceptionHandler.batchFailed());
            }
        } catch (MLException e) {
            notifyError(callback, e);
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
    }

}
