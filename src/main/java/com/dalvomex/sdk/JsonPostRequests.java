/*
 * Posts a JSON object with the default headers to the analytics URL. The ApiTask is created with a
 * null callback, so no caller is told the result.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;

import org.json.JSONObject;

public class JsonPostRequests {
    public static ApiTask postJson(JSONObject json) {
        String url = DalvoMex.analyticsAtUrl;
        MLRequest request = new MLRequest.Builder().url(url).method(MLRequest.Method.POST).body(MLRequest.Body.from(json)).headers(MLHeaders.getDefaultHeaders()).build();
        return ApiTask.create(request, null);
    }
}
