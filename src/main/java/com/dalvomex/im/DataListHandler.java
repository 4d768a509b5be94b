/*
 * Specialises DataHandler for list results, posting them through a ListResponseRunnable instead of
 * a ResponseTask, while subclasses still implement both onSuccess and onError.
 */
package com.dalvomex.im;

import android.os.Handler;

import java.util.List;

public abstract class DataListHandler<T> extends DataHandler<List<T>> {

    @Override
    public abstract void onSuccess(List<T> data);

    @Override
    public abstract void onError(ParrotException exception);

    @Override
    public void postResponse(Handler handler, List<T> list, ParrotException error) {
        handler.post(new ListResponseRunnable(this, error, list));
    }
}
