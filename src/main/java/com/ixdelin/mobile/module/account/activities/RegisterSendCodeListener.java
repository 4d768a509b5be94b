/*
 * Validates the phone on the registration form before a code is sent: empty and malformed numbers
 * each get their own error and focus, and only a valid number clears the error and calls
 * RegisterActivity.sendVerifyCode.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

class RegisterSendCodeListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSendCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(this.activity.phoneLayout.getEditText().getText().toString().trim())) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_empty_error));
            this.activity.phoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(this.activity.phoneLayout.getEditText().getText().toString().trim())) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_invalid_error));
            this.activity.phoneLayout.requestFocus();
        } else {
            // Turning error mode off as well as clearing the text removes the space the error line
            // took under the field.
            this.activity.phoneLayout.setErrorEnabled(false);
            this.activity.phoneLayout.setError("");

            this.activity.sendVerifyCode();
        }
    }
}
