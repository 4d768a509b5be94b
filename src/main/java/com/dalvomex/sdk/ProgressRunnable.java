/*
 * Delivers one progress percentage, as an Integer with a null error, to the upload task's
 * progressCallback on the thread it is posted to.
 */
package com.dalvomex.sdk;

class ProgressRunnable implements Runnable {
    final UploadProgressListener owner;
    final int progress;

    ProgressRunnable(UploadProgressListener uploadProgressListener, int i) {
        this.owner = uploadProgressListener;
        this.progress = i;
    }

    @Override
    public void run() {
        this.owner.owner.progressCallback.internalDone(Integer.valueOf(this.progress), null);
    }
}
