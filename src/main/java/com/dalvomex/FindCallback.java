package com.dalvomex;

import com.dalvomex.exception.MLException;

import java.util.List;

/**
 * Receives the objects that a query found, or the error.
 */
public abstract class FindCallback<T> extends MLCallback<List<T>> {

    public abstract void done(List<T> objects, MLException e);

    @Override
    public void internalDone(List<T> objects, MLException e) {
        done(objects, e);
    }
}
