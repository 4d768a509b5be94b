/*
 * Validates the withdrawal form when the confirm button is clicked. If the amount fits every
 * limit, it shows the progress bar and asks the activity to submit the withdrawal.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.Strings;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

/**
 * 提现确认监听器
 */
class FetchMoneyConfirmListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FetchMoneyConfirmListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All four fields must be non-empty before the amount is parsed.
        if (TextUtils.isEmpty(activity.amountEdit.getText())
                || TextUtils.isEmpty(activity.cardNumberEdit.getText())
                || TextUtils.isEmpty(activity.holderNameEdit.getText())
                || TextUtils.isEmpty(activity.bankNameView.getText())) {
            ToastUtils.show(activity, Strings.activity_fetch_money_confirm_error);
        } else {
            Double money = Double.valueOf(activity.amountEdit.getText().toString());
            // lowMoney, highMoney and balance are divided by 100 before comparing, while the daily
            // room (dayHighMoney minus fetchedMoney) is compared as it is; for example, a lowMoney
            // of 1000 makes 10.0 the minimum.
            if (money < activity.lowMoney / 100.0
                    || money > activity.highMoney / 100.0
                    || money > activity.dayHighMoney - activity.fetchedMoney
                    || money > activity.balance / 100.0) {
                // Any limit breach shows one shared toast, without saying which limit failed.
                ToastUtils.show(activity, Strings.activity_fetch_money_post_error);
            } else {
                // 显示加载动画
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.submitFetchMoney();
            }
        }
    }
}
