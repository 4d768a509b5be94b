/*
 * Runs an MLQuery according to its cache policy, taking results from cached JSON, from the
 * network, or from both, and turning the "results" array into typed MLObjects. process calls
 * beginRequest, then dispatches to queryCache and queryNetwork, which end the request through
 * finishRequest and report through the notify methods. The fallback policies substitute TaskQuery
 * callbacks built from this task, which can reach the private paths through the public static
 * accessors.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.MLLog;
import com.dalvomex.MLObject;
import com.dalvomex.MLQuery;
import com.dalvomex.TaskQuery;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryTask<T extends MLObject> extends RestTask {
    private MLQuery<T> query;
    private MLCallback<List<T>> callback;

    QueryTask(MLQuery<T> query, MLCallback<List<T>> callback) {
        this.query = query;
        this.callback = callback;
    }

    private List<T> parseResults(MLQuery<T> query, JSONArray resultArray) throws JSONException {
        if (resultArray == null) {
            MLLog.d("ML[TaskQuery]", "Nothing found in the response.");
            return null;
        }

        List<T> results = new ArrayList<T>();
        int totalResults = resultArray.length();
        // Objects count as fully fetched only when the query selected no keys; with keys such as
        // [name] selected, fetchAll is false.
        boolean fetchAll = true;
        List<String> selectedKeys = query.getSelectedKeys();
        if (selectedKeys != null && selectedKeys.size() > 0) {
            fetchAll = false;
        }
        for (int i = 0; i < totalResults; i++) {
            JSONObject resultJson = resultArray.getJSONObject(i);
            T object = (T) MLObject.createFromJson(resultJson, query.getClassName(), fetchAll);
            results.add(object);
            MLQuery.RelatedToConstraint relatedTo = query.getRelatedTo();
            // When the query targets a relation, each parsed object is registered with it as
            // already known.
            if (relatedTo != null) {
                relatedTo.getRelation().addKnownObject(object);
            }
        }
        return results;
    }

    /**
     * @param clearOnError Whether to clear the cache when the request fails.
     */
    private void queryNetwork(MLQuery<T> query, MLCallback<List<T>> callback, ApiTask request, boolean clearOnError) {
        try {
            JSONObject responseBody = executeAsObject();
            query.markCacheStart();
            JSONObject parsedBody;
            try {
                parsedBody = request.parseResponse(responseBody);
            } catch (MLException ex) {
                // With clearOnError set, the request is finished with null before the failure goes
                // to the callback.
                if (clearOnError) {
                    query.finishRequest(null);
                }
                notifyDone(callback, null, ex);
                return;
            }
            // finishRequest gets the raw responseBody rather than parsedBody, and it runs before
            // the callback check, so the request is finished even when nobody listens.
            query.finishRequest(responseBody);
            if (callback == null) {
                return;
            }

            JSONArray resultArray = parsedBody.optJSONArray("results");
            // A missing or empty results array is raised as notFound rather than delivered as an
            // empty list.
            if (resultArray == null || resultArray.length() == 0) {
                throw MLExceptionHandler.notFound();
            }

            final List<T> results = parseResults(query, resultArray);
            query.markNetworkStart();
            notifySuccess(callback, results);
        } catch (MLException ex) {
            if (clearOnError) {
                query.finishRequest(null);
            }
            notifyError(callback, ex);
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }
    }

    /**
     * @param clearOnNoCache Whether to clear the cache even when no cached result exists.
     */
    private void queryCache(MLQuery<T> query, MLCallback<List<T>> callback, boolean clearOnNoCache) {
        String content = query.getCachedResult();

        // Example: CACHE_ONLY with nothing cached still calls finishRequest(null), while
        // CACHE_ELSE_NETWORK with nothing cached does not call it here.
        if (clearOnNoCache || content != null) {
            query.finishRequest(null);
        }

        if (content == null) {
            // A missing cache is reported as a null result with a null error, not as a failure.
            notifyDone(callback, null, null);
        } else {
            try {
                JSONObject resultJson = new JSONObject(content);
                // Unlike the network path, getJSONArray throws on a missing results key, and an
                // empty cached array yields an empty list.
                JSONArray resultArray = resultJson.getJSONArray("results");
                final List<T> results = parseResults(query, resultArray);
                notifyDone(callback, results, null);
            } catch (JSONException e) {
                throw MLExceptionHandler.parseJsonError(e);
            }
        }
    }

    // Accessors used by the query callbacks.
    public static MLCallback getCallback(QueryTask task) {
        return task.callback;
    }

    public static MLQuery getQuery(QueryTask task) {
        return task.query;
    }

    public static void queryNetwork(QueryTask task, MLQuery query, MLCallback callback, ApiTask request, boolean clearOnError) {
        task.queryNetwork(query, callback, request, clearOnError);
    }

    public static void queryCache(QueryTask task, MLQuery query, MLCallback callback, boolean clearOnNoCache) {
        task.queryCache(query, callback, clearOnNoCache);
    }

    @Override
    public void process() {
        query.beginRequest();

        switch (query.getCachePolicy()) {
            case IGNORE_CACHE:
            case NETWORK_ONLY:
                queryNetwork(query, callback, request, true);
                break;
            case CACHE_ONLY:
                queryCache(query, callback, true);
                break;
            case CACHE_ELSE_NETWORK:
                // The cache path reports to a CacheElseNetworkCallback built from this task
                // instead of to the caller's callback.
                queryCache(query, new TaskQuery.CacheElseNetworkCallback(this), false);
                break;
            case CACHE_THEN_NETWORK:
                // Both paths report to the same callback, so it can be called twice: once with the
                // cached result, possibly null, and once with the network result.
                queryCache(query, callback, false);
                queryNetwork(query, callback, request, true);
                break;
            case NETWORK_ELSE_CACHE:
                // clearOnError is false here, and the reply goes to a NetworkElseCacheCallback
                // that wraps this task.
                queryNetwork(query, new TaskQuery.NetworkElseCacheCallback(this), request, false);
                break;
        }
    }
}
