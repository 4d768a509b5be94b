package com.dalvomex;

import com.dalvomex.exception.MLException;

import java.util.List;

/**
 * Receives the orders that were found, or the error.
 */
public abstract class QueryOrderCallback extends MLCallback<List<MLOrder>> {

    public abstract void done(List<MLOrder> orders, MLException e);

    @Override
    public void internalDone(List<MLOrder> orders, MLException e) {
        done(orders, e);
    }
}
