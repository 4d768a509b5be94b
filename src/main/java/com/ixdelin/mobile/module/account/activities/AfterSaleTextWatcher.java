/*
 * Keeps a character counter and the apply info's description in step with the description field as
 * the user types.
 */
package com.ixdelin.mobile.module.account.activities;

import android.widget.TextView;

import com.ixdelin.mobile.module.common.listeners.SimpleTextWatcher;

class AfterSaleTextWatcher extends SimpleTextWatcher {
    final AfterSaleApplyDetailActivity activity;
    final TextView textView;

    AfterSaleTextWatcher(AfterSaleApplyDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The counter shows the current length over 140, for example "25/140" after 25 characters.
        // Nothing here stops input past 140.
        textView.setText(charSequence.length() + "/140");
        activity.applyInfo.setServiceDescribe(charSequence.toString());
    }
}
