/*
 * Walks a nested graph of JSONObject, JSONArray, Map, List and, optionally, MLObject values,
 * asking the subclass's accept about each node. traverse starts a fresh identity set on each call
 * and descends depth first. setRecursive and setCheckFilter are chainable and must be set before
 * traverse for them to count. A node that accept rejects is skipped together with everything
 * beneath it.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectTraverser {
    /**
     * Decides whether a node is visited and descended into. For the root it is asked only when
     * checkFilter is set.
     */
    protected abstract boolean accept(Object data);

    private boolean recursive;

    private boolean checkFilter;

    /**
     * 遍历数据集合，保留 in 中的对象，value 是自己本身
     *
     * @param data 带遍历的对象，不会被修改
     * @param in   保存子对象的变量
     */
    private void collectNested(Object data, boolean childNode, IdentityHashMap<Object, Object> in) {

        // The identity map visits each instance at most once, so shared or cyclic references stop
        // instead of recursing forever. Equal but distinct objects are still both visited.
        if (data != null && !in.containsKey(data) && (!childNode || accept(data))) {
            in.put(data, data);
            if (data instanceof JSONObject) {
                JSONObject json = (JSONObject) data;
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                        // A value that cannot be read is printed and skipped, and the walk goes on
                        // with the other keys.
                        collectNested(json.get(key), true, in);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data instanceof JSONArray) {
                JSONArray array = (JSONArray) data;
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    try {
                        collectNested(array.get(i), true, in);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (data instanceof Map) {
                // Only map values are walked; keys are never passed to accept.
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    collectNested(entry.getValue(), true, in);
                }
            } else if (data instanceof List) {
                for (Object item : (List<?>) data) {
                    collectNested(item, true, in);
                }
            } else if (data instanceof MLObject && recursive) {
                MLObject obj = (MLObject) data;
                for (String key : obj.keySet()) {
                    collectNested(obj.get(key), true, in);
                }
            }
        }
    }

    public ObjectTraverser setRecursive(boolean recursive) {
        this.recursive = recursive;
        return this;
    }

    public ObjectTraverser setCheckFilter(boolean checkFilter) {
        this.checkFilter = checkFilter;
        return this;
    }

    public void traverse(Object object) {
        IdentityHashMap<Object, Object> possibleSet = new IdentityHashMap<Object, Object>();
        // checkFilter is passed as childNode, so when it is false the root is taken without
        // calling accept.
        collectNested(object, checkFilter, possibleSet);
    }

}
