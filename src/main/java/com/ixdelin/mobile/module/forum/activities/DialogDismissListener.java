/*
 * Dialog click listener that only dismisses the dialog it was clicked in.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final PostDetailActivity activity;

    DialogDismissListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
