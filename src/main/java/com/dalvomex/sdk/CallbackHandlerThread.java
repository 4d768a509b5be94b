/*
 * A HandlerThread that also holds a main-thread Handler. Work can run on this thread through a
 * worker handler, and results can be posted back to the UI thread.
 */
package com.dalvomex.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class CallbackHandlerThread extends HandlerThread {

    private Handler mainHandler;
    private Handler workerHandler;

    public CallbackHandlerThread(String name) {
        super(name);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Call only after start(), because getLooper returns null before the thread runs. Each call
     * replaces the stored worker handler.
     */
    public Handler createWorkerHandler() {
        workerHandler = new Handler(this.getLooper());
        return workerHandler;
    }

    public void postToMain(Runnable r) {
        // mainHandler is set in the constructor and never reassigned, so after construction the
        // inline run is not reached.
        if (mainHandler != null) {
            mainHandler.post(r);
        } else {
            r.run();
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getWorkerHandler() {
        return workerHandler;
    }
}
