/*
 * Starts the top-up payment when the confirm button is clicked, provided an amount has been typed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * 确认按钮监听器
 */
class FillMoneyConfirmListener implements View.OnClickListener {
    final FillMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FillMoneyConfirmListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; this listener does not range-check the value itself.
        if (!TextUtils.isEmpty(activity.moneyEdit.getText())) {
            activity.submitPayment();
        } else {
            // An empty field shows a toast and starts nothing.
            ToastUtils.show(activity, Strings.activity_fill_money_confirm_error);
        }
    }
}
