/*
 * Forwards download progress from the byte transfer to the task's ProgressCallback by posting a
 * ProgressNotifier to the main thread.
 */
package com.dalvomex.sdk;

import com.dalvomex.DalvoMex;
import com.dalvomex.utils.SourceHandle;

class DownloadProgressListener extends SourceHandle.ProgressCallback {

    final FileDownloadTask task;

    DownloadProgressListener(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onProgress(int progress) {
        if (task.progressCallback != null) {
            DalvoMex.restWorker.postToMain(new ProgressNotifier(this, progress));
        }
        // Returns true on every call, whether or not a progress callback is set.
        return true;
    }
}
