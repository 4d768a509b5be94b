package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the user that logged in, or the error.
 */
public abstract class LogInCallback extends MLCallback<MLUser> {

    public abstract void done(MLUser user, MLException e);

    @Override
    public void internalDone(MLUser user, MLException e) {
        done(user, e);
    }
}
