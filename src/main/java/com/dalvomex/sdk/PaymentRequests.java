/*
 * Builds a POST of a JSON array to /payments with the default headers and wraps it in an ApiTask.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLHeaders;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;

import org.json.JSONArray;

public class PaymentRequests {
    public static ApiTask createPayments(JSONArray postParams) {
        String requestUrl = String.format("%s/payments", DalvoMex.restApiUrl);
        MLRequest request = new MLRequest.Builder()
                .url(requestUrl)
                .method(MLRequest.Method.POST)
                .body(MLRequest.Body.from(postParams))
                .headers(MLHeaders.getDefaultHeaders())
                .build();

        // The handler argument is null here, whereas the phone API calls attach SuccessCheckTask
        // or LogInCallbackAdapter.
        return ApiTask.create(request, null);
    }
}
