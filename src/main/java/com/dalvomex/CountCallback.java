package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Receives the number of objects that a query matches, or the error (then the count is 0).
 */
public abstract class CountCallback extends MLCallback<Integer> {

    public abstract void done(int count, MLException e);

    @Override
    public void internalDone(Integer count, MLException e) {
        done(count == null ? 0 : count, e);
    }
}
