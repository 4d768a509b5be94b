package com.dalvomex.exception;

import java.io.IOException;

/**
 * An error of the SDK or of the server. The code is the server's errorCode, or one of the
 * constants below for errors found on the client.
 */
public class MLException extends Exception {

    public static final int OTHER_CAUSE = 1;
    public static final int CONNECTION_FAILED = 100;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int OPERATION_FORBIDDEN = 119;
    public static final int USERNAME_TAKEN = 202;
    public static final int INVALID_SESSION_TOKEN = 209;
    public static final int USERNAME_PASSWORD_MISMATCH = 210;
    public static final int INVALID_SMS_CODE = 213;

    private int code;

    public MLException(String message) {
        this(OTHER_CAUSE, message);
    }

    public MLException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * An I/O failure counts as a failed connection, anything else as another cause.
     */
    public MLException(Throwable cause) {
        super(cause);
        this.code = cause instanceof IOException ? CONNECTION_FAILED : OTHER_CAUSE;
    }

    public MLException(String message, Throwable cause) {
        super(message, cause);
        this.code = OTHER_CAUSE;
    }

    public int getCode() {
        return code;
    }
}
