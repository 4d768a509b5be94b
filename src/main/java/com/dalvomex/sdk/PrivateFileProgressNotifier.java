/*
 * Runnable that PrivateFileDownloadTask posts to the main thread to pass one progress percentage,
 * with no error, to the task's ProgressCallback.
 */
package com.dalvomex.sdk;

class PrivateFileProgressNotifier implements Runnable {

    final PrivateFileDownloadTask owner;
    final int progress;

    PrivateFileProgressNotifier(PrivateFileDownloadTask owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.progressCallback.internalDone(progress, null);
    }
}
