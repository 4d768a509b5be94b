/*
 * Finishes MyForumActivity when its back view is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class MyForumBackListener implements View.OnClickListener {

    final MyForumActivity activity;

    MyForumBackListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
