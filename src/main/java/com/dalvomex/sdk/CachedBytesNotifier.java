/*
 * Runnable that FileDownloadTask.process posts to the main thread to hand already-cached file
 * bytes to the task's callback as a success.
 */
package com.dalvomex.sdk;

class CachedBytesNotifier implements Runnable {

    final FileDownloadTask task;
    final byte[] bytes;

    CachedBytesNotifier(FileDownloadTask task, byte[] bytes) {
        this.task = task;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        task.notifySuccess(task.callback, bytes);
    }
}
