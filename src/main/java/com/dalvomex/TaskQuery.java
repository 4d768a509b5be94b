package com.dalvomex;

import com.dalvomex.sdk.QueryTask;

/**
 * The callbacks of the cache policies that fall back from one source to the other.
 */
public class TaskQuery {

    public static class CacheElseNetworkCallback extends TaskQuery$1 {
        public CacheElseNetworkCallback(QueryTask task) {
            super(task);
        }
    }

    public static class NetworkElseCacheCallback extends TaskQuery$2 {
        public NetworkElseCacheCallback(QueryTask task) {
            super(task);
        }
    }
}
