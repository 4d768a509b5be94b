/*
 * Handles a tap in the bank choice dialog by writing the chosen bank name into the withdrawal form
 * and closing the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

/**
 * 银行选择列表监听器
 */
class BankPickerItemListener implements DialogInterface.OnClickListener {
    final BankPickerListener owner;

    /**
     * 构造函数
     *
     * @param owner 父亲
     */
    BankPickerItemListener(BankPickerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped index, and it matches bankNames because the dialog was built from
        // that same array.
        owner.activity.bankNameView.setText(owner.activity.bankNames[which]);
        dialog.dismiss();
    }
}
