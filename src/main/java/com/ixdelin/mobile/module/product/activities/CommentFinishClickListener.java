/*
 * Closes the comment screen by calling finish on the held CommentActivity when the attached view
 * is clicked.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class CommentFinishClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentFinishClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
