/*
 * Loads the largest amount that can currently be exchanged and shows it on the exchange screen,
 * hiding that view if the value cannot be read. ExchangePointsCallback later subtracts each
 * exchange from this value.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 最大可兑换额度回调
 */
class MaxMoneyCallback implements ApiCallback<ResponseBody> {
    final ExchangePointsActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    MaxMoneyCallback(ExchangePointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(new String(body.bytes()));
            // getLong throws if "result" is missing or not numeric, which hides the view in the
            // catch block.
            activity.maxMoney = json.getLong("result");
            ToastUtils.log("mMaxMoney======" + activity.maxMoney);
            activity.showMaxMoney();
        } catch (Exception e) {
            // INVISIBLE keeps the view's space in the layout.
            activity.maxMoneyView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.maxMoneyView.setVisibility(View.INVISIBLE);
    }
}
