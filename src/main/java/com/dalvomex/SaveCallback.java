package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a save is done, or why it failed. Override done, or internalDone(MLException) to see
 * the result before done.
 */
public abstract class SaveCallback extends MLCallback<Void> {

    public void done(MLException e) {
    }

    public void internalDone(MLException e) {
        done(e);
    }

    @Override
    public void internalDone(Void nothing, MLException e) {
        internalDone(e);
    }
}
