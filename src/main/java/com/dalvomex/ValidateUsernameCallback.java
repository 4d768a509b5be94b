package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a username is free, or why it is not.
 */
public abstract class ValidateUsernameCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
