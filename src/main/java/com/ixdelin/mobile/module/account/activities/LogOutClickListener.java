/*
 * Click handler for the sign-out control on the settings screen; the real sign-out waits behind a
 * confirmation dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.account.R;

/**
 * Asks before signing out.
 */
class LogOutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogOutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Confirm hands the settings screen to LogOutConfirmListener; the cancel button has no
        // listener, so it only closes the dialog and nothing changes.
        new AlertDialog.Builder(activity).setMessage(R.string.activity_settings_log_out_message)
                .setPositiveButton(R.string.fragment_account_dialog_confirm, new LogOutConfirmListener(activity))
                .setNegativeButton(R.string.fragment_account_dialog_cancel, null).show();
    }
}
