/*
 * Handles the keyboard send action on the reply input. Empty text gets a toast; otherwise a
 * ReplyPostBody for the post is sent, and ReplySubmitCallback handles the result.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.ReplyPostBody;

class ReplyEditorActionListener implements TextView.OnEditorActionListener {
    final PostDetailActivity activity;

    ReplyEditorActionListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_SEND is consumed. Any other action returns false, so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (TextUtils.isEmpty(activity.replyInput.getText().toString())) {
                ToastUtils.show(activity.context, "请输入评论内容");
            } else {
                // The progress bar is shown here and hidden again by ReplySubmitCallback on both
                // success and error.
                activity.progressBar.setVisibility(View.VISIBLE);
                ReplyPostBody postBody = new ReplyPostBody(1, activity.postId, activity.replyInput.getText().toString());
                ForumApi.getInstance().replyPost(postBody, new ReplySubmitCallback(this));
            }
            // true is returned even for empty input, so the keyboard does not act on the send
            // itself.
            handled = true;
        }
        return handled;
    }
}
