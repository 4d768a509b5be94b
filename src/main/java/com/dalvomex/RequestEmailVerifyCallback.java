package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a verification e-mail was requested, or why it failed.
 */
public abstract class RequestEmailVerifyCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
