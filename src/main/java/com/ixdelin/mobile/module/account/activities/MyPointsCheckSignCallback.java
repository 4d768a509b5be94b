/*
 * Reads whether the user has already signed in today's check and, if so, puts signButton into its
 * signed state: signed text, btn_bg background, disabled. The body is parsed as JSON with a
 * boolean "result" field. Toasts appear on failure, on success, for the raw JSON and on a parse
 * error.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.ButtonBackgroundIds;
import com.ixdelin.mobile.module.account.StringIds;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class MyPointsCheckSignCallback implements ApiCallback<ResponseBody> {
    final MyPointsActivity activity;

    MyPointsCheckSignCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show("checkSign fail");
    }

    @Override
    public void onSuccess(ResponseBody result) {
        ToastUtils.show("checkSign success");
        try {
            JSONObject object = new JSONObject(new String(result.bytes()));
            ToastUtils.show(object.toString());
            // getBoolean throws if "result" is missing or not readable as a boolean; that lands in
            // the catch below and leaves the button unchanged.
            if(object.getBoolean("result")) {
                this.activity.signButton.setText(this.activity.getString(StringIds.activity_my_points_signed));
                this.activity.signButton.setBackgroundResource(ButtonBackgroundIds.btn_bg);
                this.activity.signButton.setEnabled(false);
            }
        } catch (Exception e) {
            ToastUtils.show("checkSign exception");
        }
    }
}
