/*
 * Handles the response to a batch private-file delete. When the server reports all deleted, it
 * marks every given file deleted and reports success. Otherwise it marks only the files whose
 * absolute path appears in deleted_paths, then reports a batch failure.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLPrivateFile;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BatchDeleteFilesTask extends RestTask {

    private MLCallback<Void> callback;
    private List<MLPrivateFile> files;

    BatchDeleteFilesTask(List<MLPrivateFile> files, MLCallback<Void> callback) {
        this.callback = callback;
        this.files = files;
    }

    @Override
    public void process() {
        try {
            JSONObject jsonObject = this.executeAsObject();
            request.parseResponse(jsonObject);
            // getBoolean and getJSONArray throw JSONException when the key is missing; that
            // exception is rethrown below as a parse error rather than passed to the callback.
            boolean isAllDeleted = jsonObject.getBoolean("is_all_deleted");
            if (isAllDeleted) {
                for (MLPrivateFile file : files) {
                    file.markDeleted(new JSONObject());
                }
                notifySuccess(callback, (Void) null);
            } else {
                JSONArray deletedPaths = jsonObject.getJSONArray("deleted_paths");
                int length = deletedPaths.length();
                for (int i = 0; i < length; i++) {
                    Object o = deletedPaths.get(i);
                    // Entries in deleted_paths that are not strings are skipped, and a path that
                    // matches several files marks each of them.
                    if (!(o instanceof String)) {
                        continue;
                    }
                    for (MLPrivateFile file : files) {
                        if (o.equals(file.getAbsolutePath())) {
                            file.markDeleted(new JSONObject());
                        }
                    }
                }
                // A partial deletion still ends in an error, reported after the matched files have
                // been marked.
                notifyError(callback, MLExceptionHandler.batchFailed());
            }
        } catch (MLException e) {
            notifyError(callback, e);
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
    }

}
