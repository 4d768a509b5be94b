package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a password reset was requested, or why it failed.
 */
public abstract class RequestPasswordResetCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
