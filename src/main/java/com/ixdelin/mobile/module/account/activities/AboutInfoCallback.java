package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 关于信息回调
 */

class AboutInfoCallback implements ApiCallback<ResponseBody> {

    private final AboutActivity activity;

    AboutInfoCallback(AboutActivity activity) {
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
            // getString throws when a key is missing. That skips every later assignment and both
            // setText calls, while fields already assigned keep their new values.
            activity.serviceText = jsonObject.getString("service");
            activity.lawText = jsonObject.getString("law");
            activity.sloganText = jsonObject.getString("slogan");
            activity.copyrightText = jsonObject.getString("copyright");
            activity.sloganView.setText(activity.sloganText);
            activity.copyrightView.setText(activity.copyrightText);
        } catch (Exception e) {

        }
    }
}
