/*
 * Handles the reply that fetches the VIP code. It stores the "code" value and calls loadVipInfo,
 * and any read or parse error is routed to onFailure.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

class VipCodeCallback implements ApiCallback<ResponseBody> {
    final VipActivity activity;

    VipCodeCallback(VipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {

        // Visibility tells the two cases apart. A hidden progress view means a refresh of an
        // already shown code, while a visible one means the first load, which also hides the
        // spinner.
        if(activity.progressView.getVisibility() == View.GONE){
            ToastUtils.show(activity, AccountStrings.activity_vip_refresh_failed);
        }else{
            ToastUtils.show(activity, AccountStrings.activity_vip_get_failed);
            activity.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(ResponseBody response) {
        try {
            String result = new String(response.bytes());
            JSONObject totalInfo = new JSONObject(result);
            // getString throws when "code" is missing, so that case ends in onFailure as well.
            activity.vipCode = totalInfo.getString("code");
            activity.loadVipInfo();
        } catch (Exception e) {
            // Parse errors are logged and then handled like a request failure.
            ToastUtils.log("======add address get id failed");
            onFailure(e);
        }

    }
}
