package com.dalvomex.exception;

/**
 * A reply that is neither an error nor the expected success.
 */
public class MLUndefinedException extends MLException {

    public MLUndefinedException() {
        super(OTHER_CAUSE, "Undefined response.");
    }
}
