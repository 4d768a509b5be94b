package com.ixdelin.mobile.module.account.adapter;

import android.content.DialogInterface;

/**
 * Closes the confirm dialog from ApplyClickListener and leaves the order status unchanged, with
 * nothing sent to the server.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {

    final ApplyClickListener applyListener;

    CancelDialogListener(ApplyClickListener applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
