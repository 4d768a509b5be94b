/*
 * Hides the reply action views while the comment field has focus and shows them again when focus
 * leaves, so the two never appear together.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

class CommentFocusListener implements android.view.View.OnFocusChangeListener {

    final PostDetailActivity activity;

    CommentFocusListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus)
            activity.replyActionsView.setVisibility(View.GONE);
        else
            activity.replyActionsView.setVisibility(View.VISIBLE);
    }
}
