/*
 * Closes the forgotten password screen when its finish control is clicked, discarding anything
 * entered and setting no result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成监听器
 */
class ForgetPasswordFinishListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    ForgetPasswordFinishListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
