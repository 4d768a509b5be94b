package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Told when a phone number was verified, or why it was not.
 */
public abstract class VerifyPhoneCallback extends MLCallback<Void> {

    public abstract void done(MLException e);

    @Override
    public void internalDone(Void nothing, MLException e) {
        done(e);
    }
}
