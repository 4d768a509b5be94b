package com.dalvomex;

import com.dalvomex.sdk.ReceiptService;

final class MLReceiptManager$2 implements Runnable {

    /**
     * Holds the userToken argument of getSubscriptionInBackground.
     */
    final String appId;

    final String productId;

    final RequestCallback callback;

    MLReceiptManager$2(String appId, String productId, RequestCallback callback) {
        this.appId = appId;
        this.productId = productId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Arguments are forwarded in constructor order: userToken, then subscriptionId.
        ReceiptService.getSubscription(appId, productId, callback).notifyDone();
    }
}
