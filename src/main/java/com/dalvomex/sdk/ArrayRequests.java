/*
 * Sends a JSON array as one POST to DalvoMex.trackEventUrl with the default headers, and returns
 * it wrapped in an ApiTask that has no callback.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;

import org.json.JSONArray;

public class ArrayRequests {

    public static ApiTask postArray(JSONArray array) {
        String url = DalvoMex.trackEventUrl;
        MLRequest request = new MLRequest.Builder()
                .url(url)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(array))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        return ApiTask.create(request, null);
    }
}
