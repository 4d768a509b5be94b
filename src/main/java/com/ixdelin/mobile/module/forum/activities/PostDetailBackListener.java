/*
 * Finishes PostDetailActivity when its back view is clicked.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class PostDetailBackListener implements View.OnClickListener {

    final PostDetailActivity activity;

    PostDetailBackListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
