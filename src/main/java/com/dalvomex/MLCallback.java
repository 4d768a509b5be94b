package com.dalvomex;

import com.dalvomex.exception.MLException;

/**
 * Base of the SDK's callbacks. The SDK hands every result to internalDone; each subclass passes
 * it on to its own done method.
 */
public abstract class MLCallback<T> {

    public abstract void internalDone(T t, MLException e);
}
