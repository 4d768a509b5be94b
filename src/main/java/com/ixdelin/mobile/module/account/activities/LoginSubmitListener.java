/*
 * Submit handler on the sign-in screen. The checks run top to bottom and stop at the first
 * failure, which sets an error on that field and focuses it; only when all pass are the errors
 * cleared, the progress view shown and one of two AccountApi sign-in calls made with a
 * LoginCallback.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

/**
 * Checks the phone and the password or code, then signs in.
 */
class LoginSubmitListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneLayout.getEditText().getText().toString().trim();
        // The password is read untrimmed, so leading or trailing spaces stay part of it, while
        // phone and code are trimmed.
        String password = activity.passwordLayout.getEditText().getText().toString();
        String code = activity.codeLayout.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            activity.phoneLayout.setError(activity.getString(R.string.fragment_login_tel_empty_error));
            activity.phoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            activity.phoneLayout.setError(activity.getString(R.string.fragment_login_tel_invalid_error));
            activity.phoneLayout.requestFocus();
        } else if (!activity.codeMode && TextUtils.isEmpty(password)) {
            activity.passwordLayout.setError(activity.getString(R.string.fragment_login_password_empty_error));
            activity.passwordLayout.requestFocus();
        } else if (activity.codeMode && TextUtils.isEmpty(code)) {
            activity.codeLayout.setError(activity.getString(R.string.fragment_login_password_code_empty_error));
            activity.codeLayout.requestFocus();
        } else {
            // Errors from earlier attempts are cleared on all three fields before the request;
            // LoginCallback may set one again on a refusal.
            activity.phoneLayout.setError("");
            activity.passwordLayout.setError("");
            activity.codeLayout.setError("");
            activity.progressView.setVisibility(View.VISIBLE);
            if (activity.codeMode) {
                AccountApi.getInstance().loginByCode(phone, code, new LoginCallback(activity, false));
            } else {
                // The password is sent as its Md5.encode result rather than as typed.
                AccountApi.getInstance().login(phone, Md5.encode(password), new LoginCallback(activity, false));
            }
        }
    }
}
