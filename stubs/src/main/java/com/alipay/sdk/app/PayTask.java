package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's payment SDK (alipaySdk.jar), which no registry serves. It takes no
 * payment: pay answers at once with Alipay's result status 6001, "cancelled by the user" (not
 * paid), whatever the order.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={Payment cancelled.};result={}";
    }
}
