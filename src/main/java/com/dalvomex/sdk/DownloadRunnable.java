/*
 * Runs a private-file download on the executor thread, then records the local path on the file and
 * reports it, or reports the MLException.
 */
package com.dalvomex.sdk;

import com.dalvomex.exception.MLException;

class DownloadRunnable implements Runnable {

    final PrivateFileDownloadTask task;

    DownloadRunnable(PrivateFileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            String outFilePath = task.downloadToFile();
            // A cancelled task gets no success callback, even if a path came back, and its file
            // keeps its old local path.
            if (!task.isCancelled()) {
                task.file.setLocalPath(outFilePath);
                task.notifySuccess(task.callback, outFilePath);
            }
        } catch (MLException e) {
            task.notifyError(task.callback, e);
        }
    }
}
