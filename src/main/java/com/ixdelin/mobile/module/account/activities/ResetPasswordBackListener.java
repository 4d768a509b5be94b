/*
 * Finishes ResetPasswordActivity when the attached view is clicked, without setting a result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 重置密码回退监听器
 */

class ResetPasswordBackListener implements View.OnClickListener {

    private final ResetPasswordActivity activity;

    ResetPasswordBackListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
