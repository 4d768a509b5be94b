package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the result of a cloud function, or the error.
 */
public abstract class FunctionCallback<T> extends MLCallback<T> {

    public abstract void done(T result, MLException e);

    @Override
    public void internalDone(T result, MLException e) {
        done(result, e);
    }
}
