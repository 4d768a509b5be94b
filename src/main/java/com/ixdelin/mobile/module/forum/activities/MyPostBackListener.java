/*
 * Finishes MyPostActivity when its back view is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class MyPostBackListener implements View.OnClickListener {

    final MyPostActivity activity;

    MyPostBackListener(MyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
