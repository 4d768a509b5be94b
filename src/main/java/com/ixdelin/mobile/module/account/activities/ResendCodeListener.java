/*
 * Click listener that requests a new verification code from ChangePhoneCodeReceiveActivity and
 * restarts its countdown, which disables the send button while it runs.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class ResendCodeListener implements View.OnClickListener {
    final ChangePhoneCodeReceiveActivity activity;

    ResendCodeListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCode();
        activity.countDownTimer.start();
    }
}
