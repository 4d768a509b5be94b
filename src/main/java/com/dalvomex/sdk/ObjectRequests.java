/*
 * Builds ApiTasks for single and batch object operations against the REST API: an analytics post,
 * fetch, delete, save, and batch save or delete. Each method validates its input and throws at
 * once on a missing class name or object id, or on a batch over 50. It then builds an MLRequest
 * with the default headers and pairs it with an adapter or result task that applies the response
 * to the objects. Saves skip the network when nothing is dirty, and the batch methods send a
 * single body for all objects to restApiUrl/batch.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.DeleteCallback;
import com.dalvomex.GetCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLObject;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.Validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client-side Object REST API.
 */
public class ObjectRequests {

    /**
     * Posts params to DalvoMex.analyticsAtUrl with no callback, so the response is not tied to any
     * object.
     */
    public static ApiTask postAnalytics(JSONObject params) {
        String url = DalvoMex.analyticsAtUrl;
        MLRequest request = new MLRequest.Builder()
                .url(url)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        return ApiTask.create(request, null);
    }

    public static ApiTask deleteObject(MLObject object, DeleteCallback callback) {
        Validator.assertNotNull(object, "Object");
        if (TextUtils.isEmpty(object.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }
        if (TextUtils.isEmpty(object.getObjectId())) {
            throw MLExceptionHandler.missingObjectId();
        }
        // validateDelete runs only after both checks pass, so an invalid object throws without
        // being modified.
        object.validateDelete();
        // For example, class Post with id a1 gives restApiUrl/classes/Post/a1.
        String url = String.format("%s/classes/%s/%s", DalvoMex.restApiUrl,
                object.getClassName(), object.getObjectId());
        MLRequest request = new MLRequest.Builder()
                .url(url).method(MLRequest.Method.DELETE)
                .headers(MLHeaders.getDefaultHeaders()).build();
        return new ApiTask(request, new DeleteCallbackAdapter(object, callback)) {
            @Override
            public JSONObject parseResponse(JSONObject response) throws MLException {
                JSONObject validObj = super.parseResponse(response);
                // A response whose number field equals 0 is treated as a failed delete even though
                // the base parse accepted it; a missing number key is not a failure.
                if (response.has("number") && response.optInt("number") == 0) {
                    throw MLExceptionHandler.deleteFailed();
                }
                return validObj;
            }
        };
    }

    public static <T extends MLObject> ApiTask fetchObject(T object, GetCallback<T> callback) {
        Validator.assertNotNull(object, "Object");
        if (TextUtils.isEmpty(object.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }
        if (TextUtils.isEmpty(object.getObjectId())) {
            throw MLExceptionHandler.missingObjectId();
        }
        String url = String.format("%s/classes/%s/%s", DalvoMex.restApiUrl,
                object.getClassName(), object.getObjectId());
        MLRequest request = new MLRequest.Builder().url(url)
                .method(MLRequest.Method.GET)
                .headers(MLHeaders.getDefaultHeaders()).build();
        return new ApiTask(request, new GetCallbackAdapter(object, callback));
    }

    public static ApiTask saveObject(MLObject object, SaveCallback callback) {
        Validator.assertNotNull(object, "Object");
        if (TextUtils.isEmpty(object.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }
        object.validateSave();
        // An object with no pending changes completes at once through ApiTask.completed, without
        // sending any request.
        if (!object.isDirty()) {
            return ApiTask.completed(callback, null, null);
        }

        object.beginOperation();

        // With no id the path is classes/Post, and with an existing id it is classes/Post/a1;
        // saveRequest reads the id again to choose POST or PUT.
        String path = String.format("classes/%s%s", object.getClassName(),
                object.getObjectId() == null ? "" : "/" + object.getObjectId());
        return saveRequest(path, null, object, callback);
    }

    /**
     * Runs the same checks as saveObject, so callers that pass their own path and session token
     * get them too.
     */
    public static ApiTask saveRequest(String path, String session,
                                      MLObject object, SaveCallback callback) {
        Validator.assertNotNull(object, "Object");
        if (TextUtils.isEmpty(object.getClassName())) {
            throw MLExceptionHandler.missingClassName();
        }
        object.validateSave();
        if (!object.isDirty()) {
            return ApiTask.completed(callback, null, null);
        }

        object.beginOperation();
        String url = String.format("%s/%s", DalvoMex.restApiUrl, path);
        // POST is used when the object has no id yet; PUT is used for an object that already has
        // one.
        int method = object.getObjectId() == null ? MLRequest.Method.POST : MLRequest.Method.PUT;

        // The same change map is encoded into the body and handed to SaveCallbackAdapter, so the
        // response is applied against exactly the changes that were sent.
        Map<String, Processor> assoc = object.collectChanges();
        JSONObject objectToSend = object.toJSONObjectForSaving(assoc, AssociationEncoder.getAssociationInstance());
        Map<String, String> headers = MLHeaders.getDefaultHeaders();
        MLHeaders.addSessionToken(headers, session);
        MLRequest request = new MLRequest.Builder()
                .url(url).method(method)
                .body(MLRequest.Body.from(objectToSend))
                .headers(headers).build();
        return new ApiTask(request, new SaveCallbackAdapter(object, assoc, callback)) {
            @Override
            public JSONObject parseResponse(JSONObject response) throws MLException {
                JSONObject validObj = super.parseResponse(response);
                // As with delete, a number field equal to 0 in the response is reported through
                // updateFailed.
                if (response.has("number") && response.optInt("number") == 0) {
                    throw MLExceptionHandler.updateFailed();
                }
                return validObj;
            }
        };
    }

    public static <T extends MLObject> ApiTask deleteBatch(List<T> objList,
                                                           DeleteCallback callback) {
        Validator.assertNotNull(objList, "Objects");
        // More than 50 objects throws before any request is built; exactly 50 is allowed.
        if (objList.size() > 50) {
            throw MLExceptionHandler.batchOverflow();
        }
        for (T obj : objList) {
            Validator.assertNotNull(obj, "Object");
            if (TextUtils.isEmpty(obj.getClassName())) {
                throw MLExceptionHandler.missingClassName();
            }
            if (TextUtils.isEmpty(obj.getObjectId())) {
                throw MLExceptionHandler.missingObjectId();
            }
            // beginOperation runs inside the validation loop, so the objects before one that fails
            // a check have already had it called.
            obj.beginOperation();
        }

        String url = String.format("%s/batch", DalvoMex.restApiUrl);
        // buildDeleteBatch makes one body for all objects; BatchSaveTask checks the result count
        // against objList and marks each object by its index.
        JSONObject params = MLObject.buildDeleteBatch(objList);
        MLRequest request = new MLRequest.Builder()
                .url(url).method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders()).build();
        return new ApiTask(request, new BatchSaveTask<>(objList, callback));
    }

    public static <T extends MLObject> ApiTask saveBatch(List<T> objList, SaveCallback callback) {
        Validator.assertNotNull(objList, "Objects");
        if (objList.size() > 50) {
            throw MLExceptionHandler.batchOverflow();
        }

        // Every object is checked before any beginOperation call, so a failed check leaves all
        // objects untouched.
        boolean dirty = false;
        for(T obj : objList) {
            Validator.assertNotNull(obj, "Object");
            if (TextUtils.isEmpty(obj.getClassName())) {
                throw MLExceptionHandler.missingClassName();
            }
            if (obj.isDirty()) {
                dirty = true;
            }
        }

        // The batch is sent if even one object is dirty, and then every object, clean ones
        // included, goes through beginOperation and collectChanges.
        if (!dirty) {
            return ApiTask.completed(callback, null, null);
        }

        for (T obj : objList) {
            obj.beginOperation();
        }

        String url = String.format("%s/batch", DalvoMex.restApiUrl);
        // assoc is index-aligned with objList; BatchSaveResultTask relies on that order to pair
        // each result with its object and change map.
        List<Map<String, Processor>> assoc = new ArrayList<>();
        for (T obj : objList) {
            assoc.add(obj.collectChanges());
        }
        JSONObject objectToSend = MLObject.buildSaveBatch(objList, assoc,
                AssociationEncoder.getAssociationInstance());
        MLRequest request = new MLRequest.Builder()
                .url(url).method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(objectToSend))
                .headers(MLHeaders.getDefaultHeaders()).build();
        return new ApiTask(request, new BatchSaveResultTask(objList, assoc, callback));
    }
}
