/*
 * Dialog button handler that only closes the dialog it was clicked in and does nothing else.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    final PostReplyActivity activity;

    DismissDialogListener(PostReplyActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
