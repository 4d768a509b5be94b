/*
 * Opens the card list in selection mode so the user can choose a bank card for a withdrawal.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

/**
 * 银行卡选择监听器
 */
class BankCardSelectListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    BankCardSelectListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyCardActivity.class);
        // This boolean extra tells MyCardActivity that it was opened to pick a card.
        intent.putExtra("intent_key_from_is_select", true);
        // Started for a result, so the choice comes back to the withdrawal activity under request
        // code 11.
        activity.startActivityForResult(intent, 11);
    }
}
