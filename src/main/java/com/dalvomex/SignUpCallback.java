package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a sign-up is done, or why it failed.
 */
public abstract class SignUpCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    public void internalDone(MLException e) {
        done(e);
    }

    @Override
    public void internalDone(Void nothing, MLException e) {
        internalDone(e);
    }
}
