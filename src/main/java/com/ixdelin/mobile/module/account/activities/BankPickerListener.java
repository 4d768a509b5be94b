/*
 * Shows a single-choice dialog of bank names when the bank field is tapped, once the names have
 * been loaded.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 银行选择监听器
 */
class BankPickerListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    BankPickerListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until BankListCallback has filled bankNames with at least one entry.
        if (activity.bankNames != null && activity.bankNames.length > 0) {
            // A checked index of -1 means no bank starts out selected.
            new android.support.v7.app.AlertDialog.Builder(activity)
                    .setSingleChoiceItems(activity.bankNames, -1, new BankPickerItemListener(this))
                    .show();
        }
    }
}
