/*
 * Checks the phone number typed on the forgot-password screen and, if it passes, asks AccountApi
 * to send a reset code. An empty or malformed number puts an error on phoneLayout and focuses it.
 * A valid number clears the error, hides the keyboard and shows loadingView.
 * ForgetPasswordCodeCallback then receives the trimmed number and hides loadingView when the
 * request ends.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so leading or trailing spaces are neither validated nor sent.
        String mPhone = this.activity.phoneLayout.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_empty_error));
            this.activity.phoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(mPhone)) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_invalid_error));
            this.activity.phoneLayout.requestFocus();
        } else {
            // Disabling the error and emptying it removes a message left by an earlier failed
            // attempt.
            this.activity.phoneLayout.setErrorEnabled(false);
            this.activity.phoneLayout.setError("");

            View view = this.activity.getCurrentFocus();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.activity.loadingView.setVisibility(View.VISIBLE);
            AccountApi.getInstance().sendForgetPasswordCode(mPhone, new ForgetPasswordCodeCallback(this, mPhone));
        }
    }
}
