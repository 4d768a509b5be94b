/*
 * Runnable that fetches a subscription through ReceiptService with its stored id, token and
 * callback, then calls notifyDone on the returned object from whatever thread runs the task.
 */
package com.dalvomex;

import com.dalvomex.sdk.ReceiptService;

final class GetSubscriptionTask implements Runnable {

    final String userToken;

    final String subscriptionId;

    final RequestCallback callback;

    GetSubscriptionTask(String userToken, String subscriptionId, RequestCallback callback) {
        this.userToken = userToken;
        this.subscriptionId = subscriptionId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // ReceiptService takes the subscription id first, then the user's token.
        ReceiptService.getSubscription(subscriptionId, userToken, callback).notifyDone();
    }
}
