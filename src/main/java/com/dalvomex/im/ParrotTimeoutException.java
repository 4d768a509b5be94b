package com.dalvomex.im;

/**
 * Reported when the socket connection times out.
 */
public class ParrotTimeoutException extends ParrotException {

    public ParrotTimeoutException() {
        super("connect timeout");
    }
}
