/*
 * Wraps an upload ApiTask with a check on whether the private file has unsaved changes.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLPrivateFile;
import com.dalvomex.MLRequest;
import com.dalvomex.SaveCallback;

final class DirtyFileSaveTask extends ApiTask {
    final MLPrivateFile file;
    final SaveCallback callback;

    DirtyFileSaveTask(MLRequest request, RestTask task, MLPrivateFile file, SaveCallback callback) {
        super(request, task);
        this.file = file;
        this.callback = callback;
    }

    @Override
    protected boolean isNotifiable() {
        // A clean file completes the callback with a null result and a null error and returns
        // false; a dirty file returns true without touching the callback.
        if (!file.isDirty()) {
            if (callback != null) {
                callback.internalDone(null, null);
            }
            return false;
        }
        return true;
    }
}
