/*
 * Reads the withdrawal limits and the amount already withdrawn from a JSON reply into the
 * withdrawal activity. It then tells the activity the quota is loaded, so
 * FetchMoneyConfirmListener checks against these values.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 额度回调
 */
class FetchMoneyQuotaCallback implements ApiCallback<ResponseBody> {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FetchMoneyQuotaCallback(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(new String(body.bytes()));
            // optLong gives 0 for a missing key, but a missing "quota" object makes optJSONObject
            // return null; the resulting exception skips onQuotaLoaded.
            activity.dayHighMoney = json.optJSONObject("quota").optLong("dayHighMoney");
            activity.highMoney = json.optJSONObject("quota").optLong("highMoney");
            activity.lowMoney = json.optJSONObject("quota").optLong("lowMoney");
            // optDouble yields NaN when "money" is absent.
            activity.fetchedMoney = json.optDouble("money");
            activity.onQuotaLoaded();
        } catch (Exception e) {
            // do nothing.
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // do nothing.
    }
}
