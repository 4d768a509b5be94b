/*
 * Runs a countdown on the verify-code button. Each tick disables the button and shows the
 * remaining whole seconds, and the finish re-enables it with the get-code label.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.CountDownTimer;

import com.ixdelin.mobile.module.product.ProductResourceIds;

class OrderVerifyCountDownTimer extends CountDownTimer {
    final OrderConfirmActivity activity;

    OrderVerifyCountDownTimer(OrderConfirmActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.verifyCodeButton.setEnabled(true);
        activity.verifyCodeButton.setText(ProductResourceIds.pro_order_confirm_register_get_verify_code);
    }

    /**
     * Integer division drops the fraction, so 59500 ms left shows "59s" and anything under 1000 ms
     * shows "0s".
     */
    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyCodeButton.setEnabled(false);
        activity.verifyCodeButton.setText(String.valueOf(millisUntilFinished / 1000) + "s");
    }
}
