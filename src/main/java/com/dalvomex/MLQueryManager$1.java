package com.dalvomex;

import com.dalvomex.sdk.ObjectQueries;

final class MLQueryManager$1 implements Runnable {

    final MLQuery query;

    final CountCallback callback;

    MLQueryManager$1(MLQuery query, CountCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notifyDone() is called on the session thread, after the submit.
        ObjectQueries.countObjects(query, callback).notifyDone();
    }
}
