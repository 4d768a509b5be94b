package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the private file with its metadata (and children for a listed directory), or the error.
 */
public abstract class GetMetaDataCallback extends MLCallback<MLPrivateFile> {

    public abstract void done(MLPrivateFile file, MLException e);

    @Override
    public void internalDone(MLPrivateFile file, MLException e) {
        done(file, e);
    }
}
