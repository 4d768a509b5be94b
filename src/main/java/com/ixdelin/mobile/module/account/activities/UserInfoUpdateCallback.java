/*
 * Handles the reply to a user info update. On success the sent params are stored locally as the
 * user's "customAttr" field, so local data changes only after the server accepts the update. Both
 * outcomes show a message and hide the progress view.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class UserInfoUpdateCallback implements ApiCallback<ResponseBody> {
    final UserInfoActivity activity;
    final JSONObject params;

    UserInfoUpdateCallback(UserInfoActivity activity, JSONObject params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.show(activity, AccountStrings.fragment_account_update_failed);
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // params is the same object given when the request was built.
        UserManager.getInstance().updateUserField(activity, "customAttr", params);
        ToastUtils.show(activity, AccountStrings.fragment_account_update_success);
        activity.progressView.setVisibility(View.GONE);
    }
}
