/*
 * Both lists hold FavorProduct entries; callers must check resultList and its produceResults for
 * null before reading.
 */
package com.ixdelin.mobile.module.common.models;

import java.util.List;

/**
 * The favourites that match a product: {"resultList": {"produceResults": [...] or null},
 * "favorProduct": [...]}.
 */
public class FavorList {
    /**
     * Null when the reply has no resultList object.
     */
    private ResultList resultList;
    private List<FavorProduct> favorProduct;

    public ResultList getResultList() {
        return resultList;
    }

    public List<FavorProduct> getFavorProduct() {
        return favorProduct;
    }

    public static class ResultList {
        private List<FavorProduct> produceResults;

        public List<FavorProduct> getProduceResults() {
            return produceResults;
        }
    }
}
