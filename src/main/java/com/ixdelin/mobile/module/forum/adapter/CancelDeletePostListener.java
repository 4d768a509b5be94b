/*
 * Negative-button handler of the delete-post dialog; it only dismisses the dialog and leaves the
 * post and the list unchanged.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.DialogInterface;

class CancelDeletePostListener implements DialogInterface.OnClickListener {
    final ConfirmDeletePostClickListener parent;

    CancelDeletePostListener(ConfirmDeletePostClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
