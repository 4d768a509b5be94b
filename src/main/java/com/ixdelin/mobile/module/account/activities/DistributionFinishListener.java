/*
 * Closes the distribution screen when its finish control is clicked; no request is sent and no
 * result is set for the caller.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成监听器
 */
class DistributionFinishListener implements View.OnClickListener {
    final DistributionActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    DistributionFinishListener(DistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
