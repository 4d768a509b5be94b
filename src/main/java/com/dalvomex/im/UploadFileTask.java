package com.dalvomex.im;

import java.io.File;

/**
 * Runnable for MLParrot.uploadFile(File): runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class UploadFileTask implements Runnable {

    final IMService owner;
    final DataHandler<String> handler;
    final File file;

    UploadFileTask(IMService owner, DataHandler<String> handler, File file) {
        this.owner = owner;
        this.handler = handler;
        this.file = file;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.uploadFile(file, null), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
