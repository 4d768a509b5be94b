/*
 * Relays upload progress of a FileUploadTask to the main thread and answers whether the upload is
 * still wanted.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLFileManager;
import com.dalvomex.DalvoMex;
import com.dalvomex.utils.SourceHandle;

class UploadProgressListener extends SourceHandle.ProgressCallback {
    final FileUploadTask owner;

    UploadProgressListener(FileUploadTask fileUploadTask) {
        this.owner = fileUploadTask;
    }

    @Override
    public boolean onProgress(int percentDone) {
        boolean isUploading;
        FileUploadTask task = this.owner;
        // A cancelled task is unregistered and false is returned. Otherwise progress is posted
        // only when a progressCallback exists, and true is returned.
        if (task.isCancelled()) {
            MLFileManager.unregister(task.taskId);
            isUploading = false;
        } else {
            if (task.progressCallback != null) {
                DalvoMex.restWorker.postToMain(new ProgressRunnable(this, percentDone));
            }
            isUploading = true;
        }
        return isUploading;
    }
}
