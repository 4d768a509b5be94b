/*
 * Executor job that performs the upload, then passes its error, or null on success, to the
 * callback unless the task was cancelled in the meantime.
 */
package com.dalvomex.sdk;

import com.dalvomex.exception.MLException;

class UploadRunnable implements Runnable {
    final FileUploadTask owner;

    UploadRunnable(FileUploadTask fileUploadTask) {
        this.owner = fileUploadTask;
    }

    @Override
    public void run() {
        FileUploadTask task = this.owner;
        MLException exception = task.upload();
        if (!task.isCancelled()) {
            task.notifyDone(task.callback, null, exception);
        }
    }
}
