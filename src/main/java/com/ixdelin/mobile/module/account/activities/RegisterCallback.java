/*
 * Handles the reply to a registration request made through RegisterSubmitListener. A failure is
 * sorted by the code text in the exception message into a verify-code error, a phone error or a
 * general toast. A success saves the response body as login info, returns RESULT_OK, logs the
 * sign-up and closes the screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.view.View;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.analytics.EventTracker;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

/**
 * 注册回调
 */

class RegisterCallback implements ApiCallback<ResponseBody> {

    private final RegisterSubmitListener holder;

    RegisterCallback(RegisterSubmitListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Throwable e) {
        // 301 is checked before 900. A message holding neither, or a null message, ends in the
        // toast.
        if (e.getMessage() != null && e.getMessage().contains(String.valueOf(301))) {
            holder.activity.codeLayout.setError(holder.activity.getString(R.string.fragment_login_verify_wrong));
        } else if (e.getMessage() != null && e.getMessage().contains(String.valueOf(900))) {
            holder.activity.phoneLayout.setError(holder.activity.getString(R.string.fragment_login_user_exist));
        } else {
            ToastUtils.show(holder.activity, R.string.fragment_login_register_failed);
        }
        holder.activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            String result = new String(responseBody.bytes());
            // If reading or saving the body throws, the later steps are skipped. The activity then
            // stays open with no result set, and the catch only hides the progress view.
            UserManager.getInstance().saveLoginInfo(holder.activity, result);
            holder.activity.progressView.setVisibility(View.GONE);
            holder.activity.setResult(Activity.RESULT_OK);
            EventTracker.trackSignUp(holder.activity, holder.activity.phoneLayout.getEditText().getText().toString());

            holder.activity.finish();
        } catch (Exception e) {
            ToastUtils.show("login success,but responseBody data is invalidate");
            holder.activity.progressView.setVisibility(View.GONE);
        }
    }
}
