/*
 * Handles the reply to a phone binding request made from the verify code screen. On success it
 * stores the new phone number in the locally saved user, hides the progress bar and closes the
 * screen with RESULT_OK. On failure it either marks the code field as wrong or shows a general
 * error toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

/**
 * 绑定手机回调
 */
class BindPhoneCallback implements ApiCallback<ResponseBody> {
    final VerifyCodeClickListener owner;

    /**
     * 构造函数
     *
     * @param owner 父亲
     */
    BindPhoneCallback(VerifyCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // Saves the number from the activity's phone field, so later reads of the local user see
        // it without a reload.
        UserManager.getInstance().updateUserField(owner.activity, "phone", owner.activity.phone);
        owner.activity.progressBar.setVisibility(View.GONE);
        owner.activity.setResult(Activity.RESULT_OK);
        owner.activity.finish();

    }

    @Override
    public void onFailure(Throwable e) {
        owner.activity.progressBar.setVisibility(View.GONE);
        // Error codes are found by a substring search in the exception message; 903 and 904 both
        // put the same wrong-code error on the code field.
        if (e.getMessage() != null && e.getMessage().contains(String.valueOf(903))) {
            owner.activity.codeInputLayout.setError(owner.activity.getString(Strings.fragment_login_verify_wrong));
            owner.activity.codeInputLayout.requestFocus();
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(904))) {
            owner.activity.codeInputLayout.setError(owner.activity.getString(Strings.fragment_login_verify_wrong));
            owner.activity.codeInputLayout.requestFocus();
        } else {
            // Any other failure, including one with no message, falls through to this toast.
            ToastUtils.show(owner.activity, Strings.fragment_login_verify_unknow_error);
        }
    }
}
