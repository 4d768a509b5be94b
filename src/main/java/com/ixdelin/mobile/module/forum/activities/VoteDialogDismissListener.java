/*
 * Dialog button handler that only dismisses the dialog. The stored activity is not used and no
 * vote state changes.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

class VoteDialogDismissListener implements DialogInterface.OnClickListener {

    final SendVoteActivity activity;

    VoteDialogDismissListener(SendVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
