/*
 * Executor job for FileDownloadTask: fetches the file's URL through logResponse, then stores the
 * bytes on the file and reports them, or reports the MLException.
 */
package com.dalvomex.sdk;

import com.dalvomex.exception.MLException;

class UrlDownloadRunnable implements Runnable {

    final FileDownloadTask task;

    UrlDownloadRunnable(FileDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            byte[] response = task.logResponse(task.mlFile.getUrl());
            // A cancelled task gets no success callback, and the file's data is left unchanged.
            if (!task.isCancelled()) {
                task.mlFile.setData(response);
                task.notifySuccess(task.callback, response);
            }
        } catch (MLException e) {
            task.notifyError(task.callback, e);
        }
    }
}
