/*
 * Keeps the withdrawal amount field a well-formed money value while the user types: at most two
 * decimals, a leading zero before a bare point, and no further digits after a leading zero.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 提现金额输入框监听器
 */
class FetchMoneyAmountWatcher implements TextWatcher {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    FetchMoneyAmountWatcher(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(".")) {
            // Truncates to two decimals; for example, "12.345" becomes "12.34" and the cursor
            // moves to the end.
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                // setText runs this watcher again on the corrected text.
                activity.amountEdit.setText(s);
                activity.amountEdit.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." with the cursor placed after the point.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountEdit.setText(s);
            activity.amountEdit.setSelection(2);
        }

        // "05" is cut back to "0", while "0.5" is left as it is because its second character is
        // the point.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountEdit.setText(s.subSequence(0, 1));
                activity.amountEdit.setSelection(1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
