/*
 * Runs a request whose reply is a JSON array and walks it element by element, sending any failure
 * to one callback. process calls the hooks in a fixed order: parseResults, then checkResultSize,
 * then handleItem for each element without an "error" key, then handleArray for the whole array.
 * handleArray runs only when no element carried an error; by default the hooks do nothing and
 * accept any size.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BatchResultTask extends RestTask {
    protected MLCallback callback;

    BatchResultTask(MLCallback callback) {
        this.callback = callback;
    }

    void parseResults(JSONArray jsonArray) throws MLException {

    }

    boolean checkResultSize(int size) {
        return true;
    }

    void handleItem(int location, JSONObject jsonObject) {

    }

    void handleArray(JSONArray jsonArray) {

    }

    @Override
    public void process() {
        try {
            JSONArray jsonArray = executeAsArray();
            try {
                // Runs before the size check and before the null-callback check, so it sees every
                // reply even when nobody is listening.
                parseResults(jsonArray);
            } catch (MLException ex) {
                notifyError(callback, ex);
                return;
            }

            boolean errorOccurred = false;
            int length = jsonArray.length();
            if (!checkResultSize(length)) {
                throw MLExceptionHandler.batchResultSizeNotMatch();
            }

            if (callback == null) {
                return;
            }
            try {
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Example: with three elements where index 1 has "error", handleItem runs for
                    // indexes 0 and 2, then batchFailed is reported and handleArray is skipped.
                    if (jsonObject.has("error")) {
                        errorOccurred = true;
                        continue;
                    }
                    handleItem(i, jsonObject);
                }
            } catch (JSONException ex) {
                throw MLExceptionHandler.parseJsonError(ex);
            }
            if (errorOccurred) {
                notifyError(callback, MLExceptionHandler.batchFailed());
                return;
            }
            handleArray(jsonArray);
        } catch (MLException ex) {
            notifyError(callback, ex);
        }
    }
}
