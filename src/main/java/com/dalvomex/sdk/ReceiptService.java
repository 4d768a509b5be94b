/*
 * Builds requests to two purchase endpoints under DalvoMex.restApiUrl and returns them wrapped in
 * ApiTask. One sends a receipt's JSON for verification; the other asks for a subscription by id
 * and token. Each method checks its arguments first, so a null argument fails before any request
 * is built. The caller's callback goes to ApiTask inside a method-specific adapter.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLHeaders;
import com.dalvomex.MLReceipt;
import com.dalvomex.MLRequest;
import com.dalvomex.DalvoMex;
import com.dalvomex.RequestCallback;
import com.dalvomex.VerifyReceiptCallback;
import com.dalvomex.utils.JSONBuilder;
import com.dalvomex.utils.Validator;

import org.json.JSONObject;

public class ReceiptService {

    public static ApiTask verifyReceipt(MLReceipt receipt, VerifyReceiptCallback callback) {
        Validator.assertNotNull(receipt, "Receipt");
        String path = String.format("%s/IAP/Verify", DalvoMex.restApiUrl);
        // The body is exactly the receipt's own JSON, with no fields added.
        JSONObject param = receipt.toJson();
        MLRequest request = new MLRequest.Builder().url(path)
                                                   .method(1)
                                                   .body(MLRequest.Body.from(param))
                                                   .headers(MLHeaders.getDefaultHeaders()).build();
        // The callback reaches ApiTask only through SuccessCheckTask.
        return ApiTask.create(request, new SuccessCheckTask(callback));
    }

    /**
     * Both ids are asserted non-null, so putIfNotNull always adds them. The package name needs
     * DalvoMex's application context to be set.
     */
    public static ApiTask getSubscription(String subcriptionId, String token, RequestCallback<JSONObject> callback) {
        Validator.assertNotNull(subcriptionId, "subscriptionId");
        Validator.assertNotNull(token, "token");
        String path = String.format("%s/google/getSubscription", DalvoMex.restApiUrl);
        // The package name sent is the running app's, read from DalvoMex's application context.
        JSONObject param = new JSONBuilder().putIfNotNull("packageName", DalvoMex.getApplicationContext().getPackageName()).putIfNotNull("subscriptionId", subcriptionId).putIfNotNull("token", token).build();
        MLRequest request = new MLRequest.Builder().url(path)
                                                   .method(1)
                                                   .body(MLRequest.Body.from(param))
                                                   .headers(MLHeaders.getDefaultHeaders()).build();
        // The JSONObject callback reaches ApiTask only through SubscriptionAdapter.
        return ApiTask.create(request, new SubscriptionAdapter(callback));
    }
}
