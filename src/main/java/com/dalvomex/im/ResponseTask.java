package com.dalvomex.im;

/**
 * Delivers either the error or the result to the data handler.
 */
class ResponseTask<T> implements Runnable {

    final DataHandler handler;
    final ParrotException error;
    final Object result;

    ResponseTask(DataHandler handler, ParrotException error, Object result) {
        this.handler = handler;
        this.error = error;
        this.result = result;
    }

    @Override
    public void run() {
        // An error takes precedence: when it is set, result is ignored and onSuccess is never
        // called.
        if (error != null) {
            handler.onError(error);
        } else {
            handler.onSuccess(result);
        }
    }
}
