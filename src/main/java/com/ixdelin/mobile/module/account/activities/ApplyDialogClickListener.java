/*
 * Closes the registration screen when the user confirms the dialog that RegisterApplyCallback
 * shows after a successful apply request. It reaches the activity through that callback's holder.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

/**
 * 申请对话框点击监听器
 */

class ApplyDialogClickListener implements DialogInterface.OnClickListener {

    private final RegisterApplyCallback parent;

    ApplyDialogClickListener(RegisterApplyCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.holder.activity.finish();
    }
}
