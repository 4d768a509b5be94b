/*
 * Builds ApiTask objects for installation records. A fetch is a GET on the REST installations path
 * for the object's id, and the response goes through a GetCallbackAdapter. A save is handed to
 * ObjectRequests.saveRequest with a relative installations path.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.GetCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLInstallation;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.utils.Validator;

public class InstallationRequests {

    public static <T extends MLInstallation> ApiTask fetchInstallation(T object, GetCallback<T> callback) {
        // A missing object id throws before any request is built.
        if (TextUtils.isEmpty(object.getObjectId())) {
            throw MLExceptionHandler.missingObjectId();
        }
        String url = String.format("%s/installations/%s", DalvoMex.restApiUrl, object.getObjectId());
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.GET).headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, new GetCallbackAdapter<T>(object, callback));
    }

    /**
     * Saves this installation to the server.
     */
    public static ApiTask saveInstallation(MLInstallation obj, SaveCallback callback) {
        Validator.assertNotNull(obj, "Object");
        if (TextUtils.isEmpty(obj.getClassName())) {
            throw MLExceptionHandler.missingClassName();
         }
   
        // onLoaded runs before the dirty check. A clean installation yields a task that is already
        // completed with null results, so no request is made.
        obj.onLoaded();
        if (!obj.isDirty()) {
            return ApiTask.completed(callback, null, null);
        }

        obj.validateSave();
        // With no object id the path is "installations"; with id "abc" it is "installations/abc".
        String url = String.format("installations%s", (obj.getObjectId() == null ? "" : "/" + obj.getObjectId()));
        return ObjectRequests.saveRequest(url, null, obj, callback);
    }
}
