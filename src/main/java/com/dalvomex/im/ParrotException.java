/*
 * Checked exception for IM client errors, carrying an optional numeric code alongside the message.
 */
package com.dalvomex.im;

public class ParrotException extends Exception {

    public static final int ILLEGAL_PARAMS = 5001;

    public static final int DATABASE_ERROR = 5002;

    public static final int AUTH_ERROR = 5003;

    public static final int OBJECT_NOT_FOUND = 5004;

    public static final int PARAMS_ERROR = 5005;

    public static final int UPLOAD_ERROR = 5006;

    public static final int IMAGE_ERROR = 5007;

    /**
     * Stays 0 when the message-only or cause constructor is used. The code constructor is what
     * IMUtils and LoginCallback use when parsing server replies.
     */
    private int code;

    public ParrotException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ParrotException(String message) {
        super(message);
    }

    public ParrotException(Throwable cause) {
        super(cause);
    }

    public int getCode() {
        return code;
    }
}
