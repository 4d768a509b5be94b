package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Asks the server for the newest version; the item stays disabled until the answer.
 */
class UpdateCheckListener implements View.OnClickListener {
    final SettingsActivity activity;

    UpdateCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkAppUpdate();
    }
}
