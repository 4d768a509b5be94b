package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a delete is done, or why it failed.
 */
public abstract class DeleteCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
