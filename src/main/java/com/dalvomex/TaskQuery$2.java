package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.QueryTask;

import java.util.List;

public class TaskQuery$2 extends FindCallback {
    final QueryTask task;

    public TaskQuery$2(QueryTask task) {
        this.task = task;
    }

    @Override
    public void done(List list, MLException e) {
        // On success the list is delivered; on an error the cached result is read instead.
        if (e != null) {
            QueryTask.queryCache(task, QueryTask.getQuery(task), QueryTask.getCallback(task), true);
        } else {
            task.notifyDone(QueryTask.getCallback(task), list, e);
        }
    }
}
