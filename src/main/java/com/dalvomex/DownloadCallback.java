package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the local path of a downloaded private file, or the error.
 */
public abstract class DownloadCallback extends MLCallback<String> {

    public abstract void done(String localPath, MLException e);

    @Override
    public void internalDone(String localPath, MLException e) {
        done(localPath, e);
    }
}
