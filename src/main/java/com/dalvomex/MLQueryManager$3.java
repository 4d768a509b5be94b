package com.dalvomex;

import com.dalvomex.sdk.ObjectQueries;

final class MLQueryManager$3 implements Runnable {

    final MLQuery query;

    final FindCallback callback;

    MLQueryManager$3(MLQuery query, FindCallback callback) {
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        // notifyDone() runs on the session thread.
        ObjectQueries.findObjects(query, callback).notifyDone();
    }
}
