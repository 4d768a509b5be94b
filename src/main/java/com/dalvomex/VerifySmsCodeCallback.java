package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when an SMS code was verified, or why it was not.
 */
public abstract class VerifySmsCodeCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
