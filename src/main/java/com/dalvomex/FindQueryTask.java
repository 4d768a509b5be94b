/*
 * Runs the given query on the current thread, passes the results to the callback, then calls
 * notifyDone on the object that findObjects returns.
 */
package com.dalvomex;

import com.dalvomex.sdk.ObjectQueries;

final class FindQueryTask implements Runnable {

    final MLQuery query;

    final FindCallback callback;

    FindQueryTask(MLQuery query, FindCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notifyDone() runs on the session thread.
        ObjectQueries.findObjects(query, callback).notifyDone();
    }
}
