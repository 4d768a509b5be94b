/*
 * Click handler that flags the next picked image as the avatar rather than a picture attribute,
 * then starts image picking.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

class AvatarPickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    AvatarPickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isAvatar = true;
        activity.pickImage();
    }
}
