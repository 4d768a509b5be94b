package com.ixdelin.mobile.module.common.models;

import java.util.List;

/**
 * A list reply of the REST server: {"count": n, "results": [...]}, count being the number of
 * matches before paging.
 */
public class MaxResponse<T> {
    private int count;
    private List<T> results;

    public int getCount() {
        return count;
    }

    public List<T> getResults() {
        return results;
    }
}
