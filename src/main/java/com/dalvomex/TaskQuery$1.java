package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.QueryTask;

import java.util.List;

public class TaskQuery$1 extends FindCallback {
    final QueryTask task;

    public TaskQuery$1(QueryTask task) {
        this.task = task;
    }

    @Override
    public void done(List list, MLException e) {
        // An error or an empty result is not delivered; the find is retried instead, so this step
        // only hands the caller a non-empty list.
        if (e == null && list != null && list.size() > 0) {
            QueryTask.getCallback(task).internalDone(list, null);
        } else {
            QueryTask.queryNetwork(task, QueryTask.getQuery(task), QueryTask.getCallback(task), task.request, true);
        }
    }
}
