/*
 * Reacts to RegisterActivity's verification code request. Success needs no action; failure shows a
 * toast and undoes the countdown state on verifyTimer and the button.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * 验证码回调
 */

class RegisterCodeCallback implements ApiCallback<ResponseBody> {

    private final RegisterActivity activity;

    RegisterCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, R.string.fragment_login_get_verify_code_failed);
        // Cancelling the timer before re-enabling the button stops a later onTick from disabling
        // it again.
        activity.verifyTimer.cancel();
        activity.verifyCodeButton.setEnabled(true);
        activity.verifyCodeButton.setText(R.string.activity_register_get_verify_code);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
    }
}
