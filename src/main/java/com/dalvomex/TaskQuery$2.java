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
        // On success the returned list is not delivered and the find continues; only an error ends
        // the task, with this list.
        if (e == null) {
            QueryTask.continueFind(task, QueryTask.getQuery(task), QueryTask.getCallback(task), true);
        } else {
            task.done(QueryTask.getCallback(task), list, e);
        }
    }
}
