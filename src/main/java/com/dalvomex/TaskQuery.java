package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.sdk.QueryTask;

import java.util.List;

/**
 * The callbacks of the cache policies that fall back from one source to the other.
 */
public class TaskQuery {

    public static class CacheElseNetworkCallback extends FindCallback {
        final QueryTask task;

        public CacheElseNetworkCallback(QueryTask task) {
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

    public static class NetworkElseCacheCallback extends FindCallback {
        final QueryTask task;

        public NetworkElseCacheCallback(QueryTask task) {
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
}
