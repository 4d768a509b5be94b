/*
 * Builds a POST request to the server's functions endpoint for a named function, with the
 * parameter map encoded as the JSON body. It wraps the request in an ApiTask whose
 * FunctionCallbackAdapter delivers the result to the callback.
 */
package com.dalvomex.sdk;

import com.dalvomex.FunctionCallback;
import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.utils.Validator;

import java.util.Map;

import org.json.JSONObject;

public class CloudFunctions {
    public static <T> ApiTask callFunction(String name, Map<String, ?> parameters,
                                           FunctionCallback<T> callback) {
        Validator.assertNotNull(name, "Function name");
        // The name is inserted as given; for example, the name hello gives restApiUrl followed by
        // /functions/hello.
        String endPoint = String.format("%s/functions/%s", DalvoMex.restApiUrl, name);

        JSONObject paramsObj = null;
        // Null parameters leave paramsObj null, and the body is built from that null.
        if (parameters != null) {
            paramsObj = (JSONObject) ValueEncoder.encodeValue(parameters, PointerEncoder.getInstance());
        }
        MLRequest request = new MLRequest.Builder()
                .url(endPoint)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(paramsObj))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        return ApiTask.create(request, new FunctionCallbackAdapter(callback));
    }
}
