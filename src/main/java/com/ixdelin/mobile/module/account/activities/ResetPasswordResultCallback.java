/*
 * Handles the reset password reply. On success it returns RESULT_OK and closes the screen. An
 * error whose message mentions 301 flags the verification code field, and any other error shows a
 * failure toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class ResetPasswordResultCallback implements ApiCallback<ResponseBody> {

    final ResetPasswordClickListener listener;

    ResetPasswordResultCallback(ResetPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        // The status is matched by substring, so any message containing "301" takes this branch.
        if (e.getMessage() != null && e.getMessage().contains(String.valueOf(301))) {
            listener.activity.codeLayout.setError(listener.activity.getString(StringIds.fragment_login_verify_wrong));
            listener.activity.codeLayout.requestFocus();
        } else {
            ToastUtils.show(listener.activity, StringIds.activity_reset_password_failed);
        }

        listener.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody value) {
        // The result is set before finish so the caller receives RESULT_OK.
        listener.activity.setResult(Activity.RESULT_OK);
        listener.activity.finish();
        ToastUtils.show(listener.activity, StringIds.activity_reset_password_success);
        listener.activity.progressView.setVisibility(View.GONE);
    }
}
