package com.ixdelin.mobile.module.account.adapter;

import android.content.DialogInterface;

/**
 * Confirms the dialog from ApplyClickListener by asking the adapter to update the status of the
 * order and item that listener captured, then closes the dialog. The outcome is handled in
 * UpdateStatusCallback.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final ApplyClickListener applyListener;

    ConfirmDialogListener(ApplyClickListener applyListener) {
        this.applyListener = applyListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        applyListener.adapter.updateOrderStatus(applyListener.order, applyListener.item);
        dialog.dismiss();
    }
}
