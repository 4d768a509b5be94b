/*
 * Handles the reply to the reset-code request started by ForgetPasswordClickListener. On success
 * it opens ResetPasswordActivity carrying the phone number. On failure it shows either an
 * unregistered-number error on the field or a toast. Both paths finish by hiding loadingView.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

class ForgetPasswordCodeCallback implements ApiCallback<ResponseBody> {
    final ForgetPasswordClickListener parent;
    /**
     * The number that was sent, passed to the reset screen under "INTENT_KEY_RESET_PHONE".
     */
    final String phone;

    ForgetPasswordCodeCallback(ForgetPasswordClickListener parent,
                               String phone) {
        this.parent = parent;
        this.phone = phone;
    }

    @Override
    public void onError(Throwable e) {
        // error code 902 means the phone number is not registered
        if(e.getMessage() != null && e.getMessage().contains(String.valueOf(902))) {
            this.parent.activity.phoneLayout.setError(this.parent.activity.getString(StringIds.fragment_login_user_unexist));
        } else {
            ToastUtils.show(this.parent.activity, StringIds.fragment_login_get_verify_code_failed);
        }
        this.parent.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody result) {
        Intent resetPasswordIntent = new Intent(this.parent.activity, ResetPasswordActivity.class);
        resetPasswordIntent.putExtra("INTENT_KEY_RESET_PHONE", this.phone);
        // Request code 44 comes back to the activity's onActivityResult when ResetPasswordActivity
        // finishes.
        this.parent.activity.startActivityForResult(resetPasswordIntent, 44);
        this.parent.activity.loadingView.setVisibility(View.GONE);
    }
}
