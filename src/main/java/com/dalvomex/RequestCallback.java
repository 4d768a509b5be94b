package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the reply of a request, or the error.
 */
public abstract class RequestCallback<T> extends MLCallback<T> {

    public abstract void done(T result, MLException e);

    @Override
    public void internalDone(T result, MLException e) {
        done(result, e);
    }
}
