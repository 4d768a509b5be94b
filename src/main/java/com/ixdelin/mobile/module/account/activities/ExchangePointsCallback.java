/*
 * Handles the reply to a points exchange. It reads the new points total from the JSON body, stores
 * it in the local user, lowers the remaining exchangeable amount, and switches the screen into its
 * done state with a fade-in. Both the success path and the parse-failure path ask the activity to
 * reload user info; a request failure only shows a toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 兑换积分回调
 */
class ExchangePointsCallback implements ApiCallback<ResponseBody> {
    final ExchangePointsActivity activity;

    /**
     * The amount this request exchanged, kept so it can be subtracted once the server confirms.
     */
    final long exchangedPoints;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    ExchangePointsCallback(ExchangePointsActivity activity, long exchangedPoints) {
        this.activity = activity;
        this.exchangedPoints = exchangedPoints;
    }

    @Override
    public void onSuccess(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(new String(body.bytes()));
            // getInt throws if "integral" is missing, which sends control to the catch block
            // instead of the done state.
            int integral = json.getInt("integral");
            ToastUtils.log("integral=======" + integral);
            UserManager.getInstance().updateUserField(activity, "integral", Integer.valueOf(integral));
            ToastUtils.log("integral save success");
            // For example, a maxMoney of 1000 with 300 exchanged points leaves 700.
            activity.maxMoney = activity.maxMoney - exchangedPoints;
            ToastUtils.log("integral mMaxMoney======" + activity.maxMoney);
            activity.showMaxMoney();
            // Clears the input so the same amount is not sent again.
            activity.pointsEdit.setText("");

            activity.progressBar.setVisibility(View.GONE);
            // Any running view animation is stopped before the 500 ms alpha fade from 0 to 1.
            activity.doneLayout.clearAnimation();
            activity.doneLayout.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(activity.doneLayout, "alpha", 0.0f, 1.0f).setDuration(500L).start();

            activity.titleView.setText(Strings.activity_exchange_points_done_title);
            // ExchangePointsClickListener compares against this text to tell that the done state
            // is showing.
            activity.actionView.setText(Strings.activity_exchange_point_done);
            activity.reloadUserInfo();
        } catch (Exception e) {
            ToastUtils.log("integral failed");
            ToastUtils.show(activity, Strings.activity_exchange_points_failed);
            activity.progressBar.setVisibility(View.GONE);
            activity.reloadUserInfo();
        }

    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.log(e.getMessage());
        ToastUtils.show(activity, Strings.activity_exchange_points_failed);
        activity.progressBar.setVisibility(View.GONE);
    }
}
