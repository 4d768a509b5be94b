/*
 * Closes the withdrawal screen when its finish control is clicked, without submitting the form or
 * setting a result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成监听器
 */
class FetchMoneyFinishListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FetchMoneyFinishListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
