package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the id of the paid bill, or the error.
 */
public abstract class PayCallback extends MLCallback<String> {

    public abstract void done(String billId, MLException e);

    @Override
    public void internalDone(String billId, MLException e) {
        done(billId, e);
    }
}
