/*
 * Fills the add-card activity's bankNames array from the bank list response, one name per result,
 * and leaves it unchanged when the response is empty or the request fails.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ApiCallback;
import com.ixdelin.mobile.module.account.models.Bank;
import com.ixdelin.mobile.module.common.models.MaxResponse;

class AddCardBankListCallback implements ApiCallback<MaxResponse<Bank>> {
    final AddCardActivity activity;

    AddCardBankListCallback(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Bank> bankMaxResponse) {
        // A null response or a count of zero returns early, so bankNames stays null and the bank
        // picker ignores taps.
        if (bankMaxResponse == null || bankMaxResponse.getCount() <= 0) {
            return;
        }
        // The array is sized from the results list rather than from getCount, so each result gets
        // exactly one slot.
        activity.bankNames = new String[bankMaxResponse.getResults().size()];
        for (int i = 0; i < activity.bankNames.length; i++) {
            activity.bankNames[i] = bankMaxResponse.getResults().get(i).getName();
        }
    }

    @Override
    public void onFailure(Throwable t) {

    }
}
