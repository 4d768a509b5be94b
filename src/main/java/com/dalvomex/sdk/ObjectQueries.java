/*
 * Builds POST requests against a class's query endpoint on DalvoMex.restApiUrl and wraps them in
 * ApiTask objects, one for counting matches and one for fetching them. Both check the query and
 * its class name first and serialize the query to JSON. They differ only in the count flag, the
 * limit rewrite and the adapter handed the caller's callback.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.CountCallback;
import com.dalvomex.FindCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLObject;
import com.dalvomex.MLQuery;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.Validator;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectQueries {


    public static <T extends MLObject> ApiTask countObjects(MLQuery<T> query, CountCallback callback) {
        Validator.assertNotNull(query, "Query");
        if (TextUtils.isEmpty(query.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }

        String path = String.format("%s/classes/%s/query", DalvoMex.restApiUrl, query.getClassName());
        JSONObject params;
        try {
            // The -1 limit is rewritten to 0 on the caller's own query object, so the change is
            // still there after this call returns.
            if (query.getLimit() == -1) query.setLimit(0);
            params = query.toJson();
            JSONObject obj = params.optJSONObject("where");
            // The where clause is sent as a JSON string rather than a nested object, e.g.
            // {"where":{"a":1}} becomes {"where":"{\"a\":1}"}; a query without a where object is
            // left unchanged.
            if (obj != null) params.put("where", obj.toString());
            params.put("count", 1);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("query", e);
        }
        MLRequest request = new MLRequest.Builder().url(path).method(MLRequest.Method.POST).body(MLRequest.Body.from(params)).headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, new CountCallbackAdapter(callback));
    }

    public static <T extends MLObject> ApiTask findObjects(MLQuery<T> query, FindCallback<T> callback) {
        Validator.assertNotNull(query, "Query");
        if (TextUtils.isEmpty(query.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }
        String path = String.format("%s/classes/%s/query", DalvoMex.restApiUrl, query.getClassName());
        JSONObject params;
        try {
            params = query.toJson();
            JSONObject obj = params.optJSONObject("where");
            // Same string encoding of the where clause as in countObjects, but no count flag is
            // added and the limit is left as the caller set it.
            if (obj != null) params.put("where", obj.toString());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("query", e);
        }
        MLRequest request = new MLRequest.Builder().url(path).method(MLRequest.Method.POST).body(MLRequest.Body.from(params)).headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, new QueryTask(query, callback));
    }
}
