/*
 * Handles the reply to a registration apply request made through RegisterSubmitListener. On
 * failure it picks an error by searching the exception message for a code, then hides the progress
 * view. On success it shows a dialog whose button closes the screen, and records a sign-up event
 * with the entered phone number.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

/**
 * 注册申请回调
 */

class RegisterApplyCallback implements ApiCallback<ResponseBody> {

    /**
     * Package-visible so ApplyDialogClickListener can reach the activity through it.
     */
    final RegisterSubmitListener holder;

    RegisterApplyCallback(RegisterSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable e) {
        // Matching is by substring of the message. 900 is tested first and marks the phone field,
        // then 905; any other message, or none, falls back to a toast.
        if (e.getMessage() != null && e.getMessage().contains(String.valueOf(900))) {
            holder.activity.phoneLayout.setError(holder.activity.getString(R.string.fragment_login_user_exist));
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(905))) {
            holder.activity.phoneLayout.setError(holder.activity.getString(R.string.fragment_login_user_already_apply));
        } else {
            ToastUtils.show(holder.activity, R.string.fragment_login_apply_failed);
        }
        holder.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(final ResponseBody responseBody) {
        new AlertDialog.Builder(holder.activity)
                .setMessage(holder.activity.getString(R.string.fragment_login_apply_dialog_message))
                .setPositiveButton(holder.activity.getString(R.string.fragment_login_apply_dialog_confirm), new ApplyDialogClickListener(this)).show();
        // The phone number is read from the field when the reply arrives, not when the request was
        // sent.
        EventTracker.trackSignUp(holder.activity, holder.activity.phoneLayout.getEditText().getText().toString());
    }
}
