package com.dalvomex.exception;

/**
 * A request or a wait that ran out of time. Counted as a failed connection.
 */
public class MLTimeoutException extends MLException {

    public MLTimeoutException() {
        this("Request timed out.");
    }

    public MLTimeoutException(String message) {
        super(CONNECTION_FAILED, message);
    }
}
