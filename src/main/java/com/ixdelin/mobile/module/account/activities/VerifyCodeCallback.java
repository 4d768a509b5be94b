/*
 * Checks the server's verdict on an entered verification code. On success it opens the new phone
 * screen, carrying that code; otherwise it marks the code field as wrong.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 验证码回调
 */
class VerifyCodeCallback implements ApiCallback<ResponseBody> {
    final VerifyCodeClickListener owner;

    /** 验证码 */
    final String verifyCode;

    /**
     * 构造函数
     *
     * @param owner 父亲
     * @param code 验证码
     */
    VerifyCodeCallback(VerifyCodeClickListener owner, String code) {
        this.owner = owner;
        this.verifyCode = code;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        boolean succeed;
        try {
            // A missing or non-boolean "success" field, or an unreadable body, counts as a failed
            // check.
            succeed = (new JSONObject(new String(body.bytes())).getBoolean("success"));
        } catch (Exception e) {
            succeed = false;
        }
        if (succeed) {
            Intent intent = new Intent(owner.activity, NewPhoneActivity.class);
            intent.putExtra("intent_key_verify_code", verifyCode);
            // Started for a result under request code 44, with the code passed on under
            // "intent_key_verify_code".
            owner.activity.startActivityForResult(intent, 44);
        } else {
            owner.activity.codeInputLayout.setError(owner.activity.getString(Strings.fragment_login_verify_wrong));
            owner.activity.codeInputLayout.requestFocus();
        }
        // The progress bar is hidden on both outcomes.
        owner.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Throwable e) {
        // Network or server failures show a general toast rather than marking the code field.
        ToastUtils.show(owner.activity, Strings.fragment_login_verify_unknow_error);
        owner.activity.progressBar.setVisibility(View.GONE);
    }
}
