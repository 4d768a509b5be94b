/*
 * Confirmation button handler that closes the dialog before calling the settings activity's
 * logOut.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class LogOutConfirmListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    LogOutConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first means the dialog is gone before the logout work begins.
        dialog.dismiss();
        activity.logOut();
    }
}
