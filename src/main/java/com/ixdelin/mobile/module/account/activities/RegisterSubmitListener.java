/*
 * Validates the registration form and submits it. Phone, password and verification code are
 * checked in that order, stopping at the first failure with an error on that field and focus on
 * it. Valid input clears every error, hides the keyboard, shows progressView and fills
 * activity.params. It then sends the form through registerApply or register, depending on
 * applyMode, with a callback that holds this listener.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.AccountApi;
import com.ixdelin.mobile.module.common.utils.ValidationUtils;

import org.json.JSONObject;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fields are read untrimmed, so spaces count toward the password length and are sent as
        // typed.
        String mPhone = this.activity.phoneLayout.getEditText().getText().toString();
        String mPassword = this.activity.passwordLayout.getEditText().getText().toString();
        String mVerifyCode = this.activity.codeLayout.getEditText().getText().toString();

        if (TextUtils.isEmpty(mPhone)) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_empty_error));
            this.activity.phoneLayout.requestFocus();
        } else if (!ValidationUtils.isPhoneNumber(mPhone)) {
            this.activity.phoneLayout.setError(this.activity.getString(StringIds.fragment_login_tel_invalid_error));
            this.activity.phoneLayout.requestFocus();
        } else if (TextUtils.isEmpty(mPassword)) {
            this.activity.passwordLayout.setError(this.activity.getString(StringIds.fragment_login_password_empty_error));
            this.activity.passwordLayout.requestFocus();
        } else if (mPassword.length() < 6 || mPassword.length() > 20) {
            this.activity.passwordLayout.setError(this.activity.getString(StringIds.fragment_login_password_invalid_error));
            this.activity.passwordLayout.requestFocus();
        } else if (!ValidationUtils.hasLetterAndDigit(mPassword) || ValidationUtils.isAllDigits(mPassword) || ValidationUtils.isAllLetters(mPassword)) {
            this.activity.passwordLayout.setError(this.activity.getString(StringIds.fragment_login_password_safe_error));
            this.activity.passwordLayout.requestFocus();
        } else if (TextUtils.isEmpty(mVerifyCode)) {
            this.activity.codeLayout.setError(this.activity.getString(StringIds.fragment_login_password_code_empty_error));
            this.activity.codeLayout.requestFocus();
        } else {
            // All three fields are cleared, since an earlier attempt may have left a message on
            // any of them.
            this.activity.phoneLayout.setErrorEnabled(false);
            this.activity.phoneLayout.setError("");
            this.activity.passwordLayout.setErrorEnabled(false);
            this.activity.passwordLayout.setError("");
            this.activity.codeLayout.setErrorEnabled(false);
            this.activity.codeLayout.setError("");

            View view = this.activity.getCurrentFocus();
            ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.activity.progressView.setVisibility(View.VISIBLE);

            // On this path phone, password and code are all non-empty, so each of those keys is
            // written; customAttr is added only when the activity holds one.
            try {
                if (!TextUtils.isEmpty(mPhone)) {
                    // params belongs to the activity, so a second submit overwrites these keys
                    // rather than starting from an empty object.
                    this.activity.params.put("phone", mPhone);
                }
                if (!TextUtils.isEmpty(mPassword)) {
                    // The value stored is the result of Md5.encode, not the typed password.
                    this.activity.params.put("password", Md5.encode(mPassword));
                }
                if (!TextUtils.isEmpty(mVerifyCode)) {
                    this.activity.params.put("code", mVerifyCode);
                }
                if (!TextUtils.isEmpty(this.activity.customAttr)) {
                    // customAttr is parsed as a JSON object; if it fails to parse, the exception
                    // drops into the empty catch and the request still goes out with the keys
                    // already put.
                    this.activity.params.put("customAttr", new JSONObject(this.activity.customAttr));
                }
            } catch (Exception e) {

            }
            // applyMode picks the call: registerApply takes params alone, register also takes
            // registerType.
            if (this.activity.applyMode) {
                AccountApi.getInstance().registerApply(this.activity.params, new RegisterApplyCallback(this));
            } else {
                AccountApi.getInstance().register(this.activity.registerType, this.activity.params, new RegisterCallback(this));
            }
        }
    }
}
