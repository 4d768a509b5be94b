package com.dalvomex;

import org.json.JSONObject;

/**
 * Static helpers that queue receipt calls on DalvoMex.sessionManager. Results arrive through the
 * given callbacks.
 */
public final class MLReceiptManager {

    private MLReceiptManager() {
    }

    /**
     * GooglePlay Or Amazon Receipts verification
     * 在后台验证收据，验证结果通过callback返回。
     *
     * @param receipt   客户端付款成功后由各平台返回的信息
     */
    public static void verifyReceiptInBackground(MLReceipt receipt, VerifyReceiptCallback callback) {
        DalvoMex.sessionManager.submit(new VerifyReceiptTask(receipt, callback));
    }

    /**
     * 在后台获取订阅产品的信息，结果通过callback返回。
     *
     * @param subscriptionId 订阅服务产品的Id
     */
    public static void getSubscriptionInBackground(String userToken, String subscriptionId, RequestCallback<JSONObject> callback) {
        // The userToken and subscriptionId go to the task's fields of the same names, in that
        // order.
        DalvoMex.sessionManager.submit(new GetSubscriptionTask(userToken, subscriptionId, callback));
    }
}
