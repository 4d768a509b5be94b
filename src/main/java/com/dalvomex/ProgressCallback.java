package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the progress of an upload or download, in percent.
 */
public abstract class ProgressCallback extends MLCallback<Integer> {

    public abstract void done(Integer percentDone);

    @Override
    public void internalDone(Integer percentDone, MLException e) {
        done(percentDone);
    }
}
