/*
 * Runnable that DownloadProgressListener posts to the main thread to pass one progress value, with
 * no error, to the download task's ProgressCallback.
 */
package com.dalvomex.sdk;

class ProgressNotifier implements Runnable {

    final DownloadProgressListener owner;
    final int progress;

    ProgressNotifier(DownloadProgressListener owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.task.progressCallback.internalDone(progress, null);
    }
}
