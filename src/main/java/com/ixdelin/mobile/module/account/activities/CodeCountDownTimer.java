/*
 * Countdown for the send-code button of ChangePhoneCodeReceiveActivity. Each tick disables the
 * button and labels it with the retry text plus the whole seconds left. The finish re-enables it
 * with the plain retry text.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

import com.ixdelin.mobile.module.account.StringIds;

class CodeCountDownTimer extends CountDownTimer {
    final ChangePhoneCodeReceiveActivity activity;

    CodeCountDownTimer(ChangePhoneCodeReceiveActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 5999 ms left shows as "(5)".
        activity.sendCodeButton.setText(activity.getString(StringIds.activity_change_phone_code_retry) + "(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText(StringIds.activity_change_phone_code_retry);
    }
}
