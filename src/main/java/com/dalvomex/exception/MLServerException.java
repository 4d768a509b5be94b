package com.dalvomex.exception;

/**
 * An error reply of the file server, or a failed connection to it (code 100).
 */
public class MLServerException extends MLException {

    private int httpStatusCode;

    public MLServerException(int code, String message) {
        super(code, message);
    }

    public MLServerException(String message) {
        super(message);
    }

    public MLServerException(Throwable cause) {
        super(cause);
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }
}
