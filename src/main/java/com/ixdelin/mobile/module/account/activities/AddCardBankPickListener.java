/*
 * Opens a single-choice dialog of the loaded bank names when the bank field is tapped.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AddCardBankPickListener implements View.OnClickListener {
    final AddCardActivity activity;

    AddCardBankPickListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until AddCardBankListCallback has filled bankNames.
        if (activity.bankNames == null || activity.bankNames.length <= 0) {

            return;
        }

        // Passing -1 leaves no item preselected, and the choice is handled by
        // BankPickDialogListener.
        new AlertDialog.Builder(activity).setSingleChoiceItems(activity.bankNames, -1, new BankPickDialogListener(this)).show();

    }
}
