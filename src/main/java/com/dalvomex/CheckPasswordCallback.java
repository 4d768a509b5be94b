package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a password matches, or why it does not.
 */
public abstract class CheckPasswordCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
