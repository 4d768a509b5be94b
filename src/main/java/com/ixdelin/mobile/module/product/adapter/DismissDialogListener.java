/*
 * Closes the freight-mode dialog when its cancel button is pressed, leaving the group's selected
 * mode and fee as they were.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final FreightChoiceListener choiceListener;

    DismissDialogListener(FreightChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
