/*
 * Turns a find's list result into one object for a GetCallback: the first element on success, else
 * null with the find's exception.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;

import java.util.List;

final class FirstResultCallback extends FindCallback {

    final GetCallback callback;

    FirstResultCallback(GetCallback callback) {
        this.callback = callback;
    }


    @Override
    public void done(List results, MLException exception) {
        if (callback != null) {
            if (exception == null && results != null && results.isEmpty() == false) {
                callback.internalDone((MLObject) results.get(0), null);
            } else {
                // An empty or null list with no exception gives the callback null and null.
                callback.internalDone(null, exception);
            }
        }
    }
}
