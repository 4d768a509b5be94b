package com.dalvomex.sdk;

import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;

import org.json.JSONObject;

public class ObjectRequests {

    /**
     * Builds an API task with no callback that sends params as the request body to the analytics
     * URL with default headers.
     */
    public static ApiTask postObject(JSONObject params) {
        String url = DalvoMex.analyticsAtUrl;
        MLRequest request = new MLRequest.Builder()
                .url(url)
                .method(1)
                .body(MLRequest.Body.from(params))
                .headers(MLHeaders.getDefaultHeaders())
                .build();
        return ApiTask.create(request, null);
    }
}
