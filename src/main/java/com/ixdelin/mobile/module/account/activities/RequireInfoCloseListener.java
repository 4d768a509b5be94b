/*
 * Finishes RequireInfoActivity on click without setting a result, exactly as
 * RequireInfoCancelListener does.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完善资料关闭监听器
 */

class RequireInfoCloseListener implements View.OnClickListener {

    private final RequireInfoActivity activity;

    RequireInfoCloseListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
