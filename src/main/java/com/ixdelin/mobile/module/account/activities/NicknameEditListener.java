package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * Opens the nickname dialog of the profile screen.
 */
class NicknameEditListener implements View.OnClickListener {
    final UserInfoActivity activity;

    NicknameEditListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNicknameDialog();
    }
}
