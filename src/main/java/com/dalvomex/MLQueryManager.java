package com.dalvomex;

/**
 * Static helpers that run MLQuery requests on DalvoMex.sessionManager.
 */
public final class MLQueryManager {

    private MLQueryManager() {
    }

    public static void countInBackground(MLQuery<? extends MLObject> query, CountCallback callback) {
        DalvoMex.sessionManager.submit(new CountQueryTask(query, callback));
    }

    public static <T extends MLObject> void findAllInBackground(MLQuery<T> query, FindCallback<T> callback) {
        DalvoMex.sessionManager.submit(new FindQueryTask(query, callback));
    }

    public static <T extends MLObject> void getFirstInBackground(MLQuery<T> query, GetCallback<T> callback) {
        // This changes the caller's query: its limit becomes 1. It throws if a request for the
        // query is outstanding.
        query.setLimit(1);
        // The list result is adapted to a single object by FirstResultCallback.
        findAllInBackground(query, new FirstResultCallback(callback));
    }

    /**
     * 从给定的类中根据对象Id获取一个ML对象，结果通过callback返回。
     *
     * @param className 用来获取对象的类型名
     * @param objectId  待获取对象的Id
     * @param callback  获取完成后被调用
     *
     * @return 总是返回{@code null}
     */
    public static <T extends MLObject> MLObject getInBackground(String className, String objectId, GetCallback<T> callback) {
        MLQuery<T> query = MLQuery.getQuery(className);
        query.whereEqualTo("objectId", objectId);
        getFirstInBackground(query, callback);
        return null;
    }

    /**
     * Gets the {@link MLObject} with the given id that matches the given query.
     *
     * @param query
     *          The query to fetch the object with.
     * @param objectId
     *          The id of the object to be fetched.
     *
     * @param callback
     *          Callback method to be called upon completion.
     */
    public static <T extends MLObject> void getInBackground(MLQuery<T> query, String objectId, GetCallback<T> callback) {
        // This adds or replaces an "objectId" equality on the caller's query. It drops any
        // operator conditions on that key.
        query.whereEqualTo("objectId", objectId);
        getFirstInBackground(query, callback);
    }

    /**
     * Gets an {@link MLObject} with a given class and id.
     *
     * @param subclass
     *          The subclass of {@code MLObject} to fetch.
     * @param objectId
     *          The id of the object to be fetched.
     * @param callback
     *          Callback method to be called upon completion.
     */
    public static <T extends MLObject> void getInBackground(Class<T> subclass, String objectId, GetCallback<T> callback) {
        MLQuery<T> query = MLQuery.getQuery(subclass);
        query.whereEqualTo("objectId", objectId);
        getFirstInBackground(query, callback);
    }
}
