/*
 * Counts down on RegisterActivity's verification code button. Each tick disables the button and
 * shows the whole seconds left; when time runs out the button is enabled again with its original
 * label.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

import com.ixdelin.mobile.module.account.R;

/**
 * 验证码倒计时
 */

class VerifyCodeTimer extends CountDownTimer {

    private final RegisterActivity activity;

    VerifyCodeTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.verifyCodeButton.setEnabled(true);
        activity.verifyCodeButton.setText(R.string.activity_register_get_verify_code);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.verifyCodeButton.setEnabled(false);
        // Integer division drops the fraction; for example, 59500 ms shows "59s".
        activity.verifyCodeButton.setText(millisUntilFinished / 1000 + "s");
    }
}
