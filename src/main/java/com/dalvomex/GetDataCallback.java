package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the content of a downloaded file, or the error.
 */
public abstract class GetDataCallback extends MLCallback<byte[]> {

    public abstract void done(byte[] data, MLException e);

    @Override
    public void internalDone(byte[] data, MLException e) {
        done(data, e);
    }
}
