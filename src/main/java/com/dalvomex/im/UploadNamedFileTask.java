package com.dalvomex.im;

import java.io.File;

/**
 * Runnable for MLParrot.uploadFile(File, String): runs the blocking call and posts either the result or the
 * ParrotException through owner.handler.
 */
class UploadNamedFileTask implements Runnable {

    final IMService owner;
    final DataHandler<String> handler;
    final File file;
    final String type;

    UploadNamedFileTask(IMService owner, DataHandler<String> handler, File file, String type) {
        this.owner = owner;
        this.handler = handler;
        this.file = file;
        this.type = type;
    }

    @Override
    public void run() {
        try {
            handler.postResponse(owner.handler, owner.personalService.uploadFile(file, type), null);
        } catch (ParrotException e) {
            handler.postResponse(owner.handler, null, e);
        }
    }
}
