package com.dalvomex;

import com.dalvomex.sdk.ReceiptService;

final class GetSubscriptionTask implements Runnable {

    /**
     * Holds the userToken argument of getSubscriptionInBackground.
     */
    final String appId;

    final String productId;

    final RequestCallback callback;

    GetSubscriptionTask(String appId, String productId, RequestCallback callback) {
        this.appId = appId;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // ReceiptService takes the subscription id first, then the user's token.
        ReceiptService.getSubscription(productId, appId, callback).notifyDone();
    }
}
