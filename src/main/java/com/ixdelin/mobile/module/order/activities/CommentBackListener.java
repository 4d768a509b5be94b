/*
 * Closes the comment screen when the clicked view is pressed, finishing the activity passed to the
 * constructor.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
    final CommentActivity commentActivity;
    CommentBackListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick(View view) {
        commentActivity.finish();
    }
}
