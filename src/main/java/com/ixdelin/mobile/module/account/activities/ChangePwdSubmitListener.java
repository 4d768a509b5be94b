/*
 * Validates the old, new and confirm password fields of the change password screen. When every
 * check passes, it sends MD5 hashes of the old and new passwords to the account API. The checks
 * run in a fixed order and stop at the first failure, which puts an error on that field and
 * focuses it. A passing submit clears all three field errors, hides the keyboard, shows the
 * progress bar and hands the reply to ChangePwdCallback.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

/**
 * 修改密码提交监听器
 */
class ChangePwdSubmitListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    ChangePwdSubmitListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three inputs are trimmed, so surrounding spaces are neither checked nor sent.
        String oldPassword = activity.oldPasswordLayout.getEditText().getText().toString().trim();
        String newPassword = activity.newPasswordLayout.getEditText().getText().toString().trim();
        String resetPassword = activity.confirmPasswordLayout.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            activity.oldPasswordLayout.setError(activity.getString(Strings.fragment_login_password_empty_error));
            activity.oldPasswordLayout.requestFocus();
        } else if (TextUtils.isEmpty(newPassword)) {
            activity.newPasswordLayout.setError(activity.getString(Strings.fragment_login_password_empty_error));
            activity.newPasswordLayout.requestFocus();
        } else if (newPassword.length() < 6 || newPassword.length() > 20) {
            // The length must be 6 to 20 characters inclusive; for example, a 5-character password
            // stops here.
            activity.newPasswordLayout.setError(activity.getString(Strings.fragment_login_password_invalid_error));
            activity.newPasswordLayout.requestFocus();
        } else if (!ValidationUtils.hasLetterAndDigit(newPassword) || ValidationUtils.isAllDigits(newPassword) || ValidationUtils.isAllLetters(newPassword)) {
            // The password must mix letters and digits; "abcdef" or "123456" fails here.
            activity.newPasswordLayout.setError(activity.getString(Strings.fragment_login_password_safe_error));
            activity.newPasswordLayout.requestFocus();
        } else if (!newPassword.equals(resetPassword)) {
            // The confirmation must match the new password exactly after trimming.
            activity.confirmPasswordLayout.setError(activity.getString(Strings.fragment_login_password_reset_error));
            activity.confirmPasswordLayout.requestFocus();
        } else if (newPassword.equals(oldPassword)) {
            // This check is reached only after all format checks pass, so a new password equal to
            // the old one is reported last.
            activity.newPasswordLayout.setError(activity.getString(Strings.activity_change_pwd_same_as_old_pwd));
            activity.newPasswordLayout.requestFocus();
        } else {
            // Both setErrorEnabled(false) and setError("") are called to remove any error left
            // from an earlier attempt.
            activity.oldPasswordLayout.setErrorEnabled(false);
            activity.oldPasswordLayout.setError("");
            activity.newPasswordLayout.setErrorEnabled(false);
            activity.newPasswordLayout.setError("");
            activity.confirmPasswordLayout.setErrorEnabled(false);
            activity.confirmPasswordLayout.setError("");
            // 隐藏键盘
            View focusView = activity.getCurrentFocus();
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Shown before the call; ChangePwdCallback hides it again on failure.
            activity.progressBar.setVisibility(View.VISIBLE);
            // The API receives MD5 hashes of both passwords, not the plain text.
            AccountApi.getInstance().changePassword(activity.userId, Md5.encode(oldPassword), Md5.encode(newPassword), new ChangePwdCallback(this));
        }
    }
}
