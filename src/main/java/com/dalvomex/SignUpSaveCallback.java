/*
 * Passes a save result to an optional SignUpCallback as the exception, null on success, with a
 * null result.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

public final class SignUpSaveCallback extends SaveCallback {
    final SignUpCallback doneCallback;

    public SignUpSaveCallback(SignUpCallback doneCallback) {
        this.doneCallback = doneCallback;
    }

    @Override
    public void done(MLException e) {
        if (doneCallback != null)
            doneCallback.internalDone(null, e);
    }
}
