/*
 * Countdown that does nothing on each tick and calls refresh on the VIP screen once the duration
 * has elapsed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.CountDownTimer;

class VipCountDownTimer extends CountDownTimer {
    final VipActivity activity;

    VipCountDownTimer(VipActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.refresh();
    }
}
