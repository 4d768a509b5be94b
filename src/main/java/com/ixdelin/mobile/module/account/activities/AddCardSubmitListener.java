/*
 * Checks the add-card form and passes the holder, card number and bank to submitCard only when all
 * three pass.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.AccountStrings;
import com.ixdelin.mobile.module.common.utils.ToastUtils;

class AddCardSubmitListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardSubmitListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        final String cardNumber = activity.cardNumberInput.getText().toString();
        final String holderName = activity.holderInput.getText().toString();
        final String bankName = activity.bankInput.getText().toString();
        // Only card numbers of 15 to 20 characters pass. A 16-digit number goes through, while a
        // 14-digit one shows the card-number error.
        if (!(cardNumber.length() <= 20 && cardNumber.length() >= 15)) {
            ToastUtils.show(activity, AccountStrings.activity_add_card_no_error);
            return;
        }

        // An empty holder or bank ends the click silently and shows no message.
        if (TextUtils.isEmpty(holderName) || TextUtils.isEmpty(bankName)) {
            return;
        }

        activity.submitCard(holderName, cardNumber, bankName);
    }
}
