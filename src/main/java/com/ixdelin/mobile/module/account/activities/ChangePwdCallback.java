/*
 * Handles the server reply to a password change sent by ChangePwdSubmitListener: it closes the
 * screen on success or shows where the change failed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * 修改密码回调
 */
class ChangePwdCallback implements ApiCallback<ResponseBody> {
    final ChangePwdSubmitListener owner;

    /**
     * 构造函数
     *
     * @param owner 父亲
     */
    ChangePwdCallback(ChangePwdSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // The screen is finished before the toast is shown; the toast still uses the activity as
        // its context.
        owner.activity.finish();
        ToastUtils.show(owner.activity, Strings.activity_change_pwd_success_toast);
    }

    @Override
    public void onFailure(Throwable e) {
        // A message containing 901 is reported as a wrong old password on that field; every other
        // failure shows a generic toast.
        if (e.getMessage() != null && e.getMessage().contains(String.valueOf(901))) {
            owner.activity.oldPasswordLayout.setError(owner.activity.getString(Strings.fragment_login_password_mismatch));
            owner.activity.oldPasswordLayout.requestFocus();
        } else {
            ToastUtils.show(owner.activity, Strings.activity_reset_password_failed);
        }
        // The progress bar is hidden on every failure path.
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
