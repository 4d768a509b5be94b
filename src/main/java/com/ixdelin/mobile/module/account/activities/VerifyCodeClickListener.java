/*
 * Submit handler for the verification code screen. An empty code only sets an error on the input
 * layout. Otherwise the handler clears the error, hides the keyboard and shows the progress bar.
 * It sends the code through bindPhone when the activity has both a bind id and bind type, and
 * through verifyCode otherwise.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.AccountApi;

class VerifyCodeClickListener implements View.OnClickListener {
    final ChangePhoneCodeReceiveActivity activity;

    VerifyCodeClickListener(ChangePhoneCodeReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.codeInputLayout.getEditText().getText().toString();
        // Returning here means no request is sent while the field is empty.
        if (TextUtils.isEmpty(code)) {
            activity.codeInputLayout.setError(activity.getString(StringIds.fragment_login_password_code_empty_error));
            activity.codeInputLayout.requestFocus();
            return;
        }
        // Disabling error display and clearing the text removes an earlier empty-code error.
        activity.codeInputLayout.setErrorEnabled(false);
        activity.codeInputLayout.setError("");
        View focusView = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        // Both bindId and bindType must be non-empty to bind; if either is null or empty the
        // number is only verified.
        if (!TextUtils.isEmpty(activity.bindId) && !TextUtils.isEmpty(activity.bindType)) {
            activity.progressBar.setVisibility(View.VISIBLE);
            // The callbacks receive this listener rather than the activity.
            AccountApi.getInstance().bindPhone(activity.phone, activity.bindType, activity.bindId, code, new BindPhoneCallback(this));
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            // The entered code is also handed to VerifyCodeCallback.
            AccountApi.getInstance().verifyCode(activity.phone, code, new VerifyCodeCallback(this, code));
        }
    }
}
