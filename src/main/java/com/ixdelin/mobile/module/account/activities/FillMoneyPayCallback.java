/*
 * Receives the outcome of the payment started for a top-up and closes the screen afterwards on
 * both paths.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;

import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLException;
import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * 充值支付回调
 */
class FillMoneyPayCallback extends PayCallback {
    final FillMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FillMoneyPayCallback(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(String result, MLException e) {
        // A null exception means the payment succeeded; only then is RESULT_OK set for the caller.
        if (e == null) {
            // Uses the application context, which outlives the activity that is finished right
            // after this toast.
            ToastUtils.show(activity.getApplicationContext(),
                    activity.getString(Strings.maccount_activity_pay_success));
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            e.printStackTrace();
            ToastUtils.show(activity.getApplicationContext(),
                    activity.getString(Strings.maccount_activity_pay_fail));
            // On failure no result is set, so the caller gets the default result.
            activity.finish();
        }
    }
}
