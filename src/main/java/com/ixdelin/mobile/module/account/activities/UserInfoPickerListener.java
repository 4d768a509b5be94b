package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class UserInfoPickerListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoPickerListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarDialog();
    }
}
