/*
 * Fetches the points-rules text into activity.describe, where MyPointsDescribeListener reads it
 * when the rules screen opens. A failed request leaves describe as it was. A body that does not
 * parse or lacks "result" shows a toast instead.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class MyPointsDescribeCallback implements ApiCallback<ResponseBody> {
    final MyPointsActivity activity;

    MyPointsDescribeCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        // do nothing
    }

    @Override
    public void onSuccess(ResponseBody result) {
        try {
            JSONObject object = new JSONObject(new String(result.bytes()));
            activity.describe = object.getString("result");
        } catch (Exception e) {
            ToastUtils.show("fetchIntegralDescribe json error");
        }
    }
}
