/*
 * Opens MyPostActivity from MyForumActivity when the post entry is clicked. No extras are passed.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

class MyForumPostClickListener implements View.OnClickListener {

    final MyForumActivity activity;

    MyForumPostClickListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyPostActivity.class);
        activity.startActivity(intent);
    }
}
