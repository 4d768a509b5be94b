/*
 * Handles the send-code button on the sign-in screen: it validates the trimmed phone, shows errors
 * on the phone field, and for a valid number starts the request with a LoginCallback in
 * code-request mode.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

/**
 * Checks the phone and asks the server to send it a sign-in code. The button stays disabled until
 * the request fails.
 */
class LoginSendCodeListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSendCodeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.phoneLayout.getEditText().getText().toString().trim();
        // An empty field and a malformed number get different messages; both put focus back on the
        // phone field.
        if (TextUtils.isEmpty(phone)) {
            activity.phoneLayout.setError(activity.getString(R.string.fragment_login_tel_empty_error));
            activity.phoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(phone)) {
            activity.phoneLayout.setError(activity.getString(R.string.fragment_login_tel_invalid_error));
            activity.phoneLayout.requestFocus();
        } else {
            activity.phoneLayout.setError("");
            // Disabling the button before the call blocks repeat taps while the request is in
            // flight.
            activity.codeButton.setEnabled(false);
            AccountApi.getInstance().sendLoginCode(phone, new LoginCallback(activity, true));
        }
    }
}
