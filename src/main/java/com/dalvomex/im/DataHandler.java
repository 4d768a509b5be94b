/*
 * Callback base for one typed result; postResponse wraps the data or error in a ResponseTask and
 * posts it to the given Android Handler.
 */
package com.dalvomex.im;

import android.os.Handler;

public abstract class DataHandler<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(ParrotException error);

    public void postResponse(Handler handler, T data, ParrotException error) {
        handler.post(new ResponseTask<T>(this, error, data));
    }
}
