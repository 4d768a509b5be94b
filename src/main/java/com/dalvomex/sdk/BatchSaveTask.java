/*
 * Result handler that ObjectRequests uses for batch deletes. Each result item marks the object at
 * the same index as processed, the finished array reports success, and the result count must equal
 * the object count.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLObject;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BatchSaveTask<T extends MLObject> extends BatchResultTask {

    private List<T> objects;

    BatchSaveTask(List<T> objects, MLCallback callback) {
        super(callback);
        this.objects = objects;
    }

    @Override
    void handleItem(int index, JSONObject object) {
        T t = objects.get(index);
        t.markProcessed(true);
    }

    @Override
    void handleArray(JSONArray array) {
        notifySuccess(callback, null);
    }

    @Override
    boolean checkResultSize(int size) {
        return objects.size() == size;
    }
}
