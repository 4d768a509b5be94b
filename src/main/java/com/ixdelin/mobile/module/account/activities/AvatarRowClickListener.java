/*
 * Passes a click on the avatar row to showAvatarDialog of the UserInfoActivity it was built with.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AvatarRowClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    AvatarRowClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAvatarDialog();
    }
}
