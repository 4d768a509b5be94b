/*
 * Handles the verify-code request from the order confirmation screen; a success changes nothing on
 * screen.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

class OrderVerifyCallback implements ApiCallback<ResponseBody> {
    final OrderConfirmActivity activity;

    OrderVerifyCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {

    }

    /**
     * Cancels countDownTimer so further ticks stop disabling the button and overwriting its text.
     * After the failure toast, it re-enables the button with the get-code label.
     */
    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity.context,
                ProductResourceIds.fragment_login_get_verify_code_failed);
        activity.countDownTimer.cancel();
        activity.verifyCodeButton.setEnabled(true);
        activity.verifyCodeButton.setText(
                ProductResourceIds.activity_register_get_verify_code);
    }
}
