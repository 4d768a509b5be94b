/*
 * Dialog button handler that asks the activity to start the update download and then closes the
 * dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

/**
 * Starts downloading the new version.
 */
class UpdateDownloadListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    UpdateDownloadListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startDownload();
        dialog.dismiss();
    }
}
