/*
 * Handles the server reply for the password sign-in, the code sign-in and the code request,
 * updating LoginActivity's progress view, code button and field errors. One instance is made per
 * request, and isSendCodeRequest decides which branch each outcome takes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

/**
 * Result of a sign-in, or (isSendCodeRequest) of a sign-in code request. A sign-in reply is the user with
 * its session token; it is stored and the screen closes with RESULT_OK. Refusals: 902 no such
 * user, 901 wrong password, 301 wrong code.
 */
class LoginCallback implements ApiCallback<ResponseBody> {
    final LoginActivity activity;
    /**
     * True for the request from LoginSendCodeListener, false for a sign-in from
     * LoginSubmitListener.
     */
    final boolean isSendCodeRequest;

    LoginCallback(LoginActivity activity, boolean isSendCodeRequest) {
        this.activity = activity;
        this.isSendCodeRequest = isSendCodeRequest;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        if (isSendCodeRequest) {
            // A code request needs no action on success; only onFailure turns the code button back
            // on.
            return;
        }
        try {
            // The raw body text goes whole to UserManager; if reading or saving throws, the screen
            // stays open and a toast reports the failure instead.
            UserManager.getInstance().saveLoginInfo(activity, new String(body.bytes()));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            ToastUtils.show(activity, R.string.fragment_login_login_failed);
        }
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.progressView.setVisibility(View.GONE);
        if (isSendCodeRequest) {
            // Re-enables the button that LoginSendCodeListener disabled, so the user can ask for a
            // code again.
            activity.codeButton.setEnabled(true);
            ToastUtils.show(activity, R.string.fragment_login_get_verify_code_failed);
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(902))) {
            activity.phoneLayout.setError(activity.getString(R.string.fragment_login_user_unexist));
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(901))) {
            activity.passwordLayout.setError(activity.getString(R.string.fragment_login_password_mismatch));
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(301))) {
            activity.codeLayout.setError(activity.getString(R.string.fragment_login_verify_wrong));
        } else {
            ToastUtils.show(activity, R.string.fragment_login_login_failed);
        }
    }
}
