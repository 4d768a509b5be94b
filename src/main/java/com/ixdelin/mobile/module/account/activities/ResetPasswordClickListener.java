/*
 * Validates the reset password form and, if it passes, sends the reset request. Each check stops
 * at the first failure by setting an error on that field and focusing it. Only after all checks
 * pass are the errors cleared, the keyboard hidden and the progress view shown. The password is
 * hashed with Md5.encode before AccountApi.resetPassword, and ResetPasswordResultCallback handles
 * the reply.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

class ResetPasswordClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three inputs are trimmed, so spaces at either end never count toward the length or
        // the match.
        String code = activity.codeLayout.getEditText().getText().toString().trim();
        String password = activity.passwordLayout.getEditText().getText().toString().trim();
        String confirm = activity.confirmLayout.getEditText().getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            activity.codeLayout.setError(activity.getString(StringIds.fragment_login_password_code_empty_error));
            activity.codeLayout.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            activity.passwordLayout.setError(activity.getString(StringIds.fragment_login_password_empty_error));
            activity.passwordLayout.requestFocus();
            return;
        }

        // Length bounds are inclusive: 6 through 20 characters pass, while 5 or 21 fail.
        if (password.length() < 6 || password.length() > 20) {
            activity.passwordLayout.setError(activity.getString(StringIds.fragment_login_password_invalid_error));
            activity.passwordLayout.requestFocus();
            return;
        }

        // A password made only of digits, such as "123456", or only of letters is rejected here.
        if (!ValidationUtils.hasLetterAndDigit(password) || ValidationUtils.isAllDigits(password) || ValidationUtils.isAllLetters(password)) {
            activity.passwordLayout.setError(activity.getString(StringIds.fragment_login_password_safe_error));
            activity.passwordLayout.requestFocus();
            return;
        }

        // Compared after trimming, so a confirmation of "abc123 " matches "abc123".
        if (!password.equals(confirm)) {
            activity.confirmLayout.setError(activity.getString(StringIds.fragment_login_password_reset_error));
            activity.confirmLayout.requestFocus();
            return;
        }

        // Errors are cleared only once everything passes, so a field flagged earlier stays marked
        // until the whole form is valid.
        activity.codeLayout.setErrorEnabled(false);
        activity.codeLayout.setError("");
        activity.passwordLayout.setErrorEnabled(false);
        activity.passwordLayout.setError("");
        activity.confirmLayout.setErrorEnabled(false);
        activity.confirmLayout.setError("");
        // The focused view supplies the window token used to hide the keyboard.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Progress stays visible until the result callback hides it.
        activity.progressView.setVisibility(View.VISIBLE);
        AccountApi.getInstance().resetPassword(activity.account, code, Md5.encode(password), new ResetPasswordResultCallback(this));
    }
}
