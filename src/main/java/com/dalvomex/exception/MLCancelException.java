package com.dalvomex.exception;

/**
 * The user cancelled the operation.
 */
public class MLCancelException extends MLException {

    public MLCancelException() {
        super(OTHER_CAUSE, "Cancelled.");
    }
}
