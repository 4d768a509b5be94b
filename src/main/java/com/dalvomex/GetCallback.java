package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the object that was fetched, or the error.
 */
public abstract class GetCallback<T> extends MLCallback<T> {

    public abstract void done(T object, MLException e);

    @Override
    public void internalDone(T object, MLException e) {
        done(object, e);
    }
}
