/*
 * Writes the bank chosen in the picker dialog into the bank field and closes the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class BankPickDialogListener implements DialogInterface.OnClickListener {
    final AddCardBankPickListener parent;

    BankPickDialogListener(AddCardBankPickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes the same bankNames array that built the dialog items.
        parent.activity.bankInput.setText(parent.activity.bankNames[which]);
        dialog.dismiss();
    }
}
