/*
 * Receives the registration agreement text for RegisterActivity by parsing the JSON body and
 * storing its registerAgreement field, which AgreementClickListener later shows. A network failure
 * is ignored.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 协议文字回调
 */

class AgreementCallback implements ApiCallback<ResponseBody> {

    private final RegisterActivity activity;

    AgreementCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            String result = new String(responseBody.bytes());
            JSONObject jsonObject = new JSONObject(result);
            // If the body is unreadable or lacks the key, agreementText keeps its earlier value
            // and only a toast reports the error.
            activity.agreementText = jsonObject.getString("registerAgreement");
        } catch (Exception e) {
            ToastUtils.show("getAgreementText json error");
        }
    }
}
