/*
 * Dialog button handler that only dismisses the dialog; onClick does not use the stored activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DialogDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
