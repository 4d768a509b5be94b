package com.dalvomex;

import com.dalvomex.sdk.ObjectQueries;

final class CountQueryTask implements Runnable {

    final MLQuery query;

    final CountCallback callback;

    CountQueryTask(MLQuery query, CountCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notifyDone() is called on the session thread, after the submit.
        ObjectQueries.countObjects(query, callback).notifyDone();
    }
}
