package com.ixdelin.mobile.module.common.activities;

import android.app.Activity;

import com.dalvomex.PayCallback;
import com.dalvomex.exception.MLException;
import com.ixdelin.mobile.module.common.R;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * Paid: RESULT_OK and the screen closes. Not paid: a toast, and the screen closes with no result.
 */
class PayResultCallback extends PayCallback {
    final PayActivity activity;

    PayResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(String result, MLException e) {
        if (e == null) {
            ToastUtils.show(activity, R.string.activity_pay_success);
            activity.setResult(Activity.RESULT_OK);
        } else {
            ToastUtils.show(activity, R.string.activity_pay_fail);
        }
        activity.finish();
    }
}
