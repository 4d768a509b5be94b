/*
 * Fills the withdrawal activity's bank name array from a bank list response, which the bank picker
 * then offers as its choices.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.Bank;
import com.ixdelin.mobile.module.common.models.MaxResponse;

/**
 * 银行列表回调
 */
class BankListCallback implements ApiCallback<MaxResponse<Bank>> {
    final FetchMoneyActivity activity;

    /**
     * 构造函数
     *
     * @param activity 父亲
     */
    BankListCallback(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Bank> response) {
        // A null or empty response leaves bankNames as it was, possibly null, which
        // BankPickerListener checks before showing a dialog.
        if (response != null && response.getCount() > 0) {
            // The array is sized from the results list, not from getCount.
            activity.bankNames = new String[response.getResults().size()];
            for (int i = 0; i < activity.bankNames.length; i++) {
                activity.bankNames[i] = response.getResults().get(i).getName();
            }
        }
    }

    /**
     * Failures are ignored, so the picker stays unavailable until names load.
     */
    @Override
    public void onFailure(Throwable e) {
        // do nothing;
    }
}
