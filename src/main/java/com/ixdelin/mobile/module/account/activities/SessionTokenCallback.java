/*
 * Replaces the locally saved user record with fresh user JSON from the server, while keeping the
 * current session token.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 保存用户信息回调
 */
class SessionTokenCallback implements ApiCallback<ResponseBody> {
    final ExchangePointsActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    SessionTokenCallback(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(new String(body.bytes()));
            // The token is copied from the stored user into the new JSON before saving, so the
            // save does not drop it.
            json.put("sessionToken", UserManager.getInstance().getSessionToken(activity));
            // Any read, parse or save error is swallowed, leaving the old record in place.
            UserManager.getInstance().saveUserJson(activity, json);
        } catch (Exception e) {
            // do nothing.
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // do nothing.
    }
}
