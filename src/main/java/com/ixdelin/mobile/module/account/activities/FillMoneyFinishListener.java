/*
 * Closes the top-up screen when its finish control is clicked, without starting a payment or
 * setting a result.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 完成按钮监听器
 */
class FillMoneyFinishListener implements View.OnClickListener {
    final FillMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FillMoneyFinishListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
