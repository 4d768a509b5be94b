/*
 * Opens MyFollowActivity from MyForumActivity when the follow entry is clicked. No extras are
 * passed.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

class MyForumFollowClickListener implements View.OnClickListener {

    final MyForumActivity activity;

    MyForumFollowClickListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyFollowActivity.class);
        activity.startActivity(intent);
    }
}
