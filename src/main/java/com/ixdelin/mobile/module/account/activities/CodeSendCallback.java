/*
 * Result handler for sending a verification SMS. Success does nothing. Failure shows a toast,
 * restores the send button to its enabled retry state and stops the countdown, so the user can ask
 * again at once.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class CodeSendCallback implements ApiCallback<ResponseBody> {
    final ChangePhoneCodeReceiveActivity activity;

    CodeSendCallback(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {

    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, StringIds.toast_failed_to_send_sms);
        // The button is reset by hand here because cancel does not call onFinish.
        activity.sendCodeButton.setText(activity.getString(StringIds.activity_change_phone_code_retry));
        activity.sendCodeButton.setEnabled(true);
        activity.countDownTimer.cancel();
    }
}
