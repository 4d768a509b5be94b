/*
 * Starts comment submission when the confirm button is clicked, passing the adapter's comments to
 * the order API with a CommentSubmitCallback.
 */
package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderApiManager;
import com.ixdelin.mobile.module.order.models.Comment;

import java.util.List;

class CommentSubmitListener implements View.OnClickListener {
    final CommentActivity commentActivity;

    CommentSubmitListener(CommentActivity commentActivity) {
        this.commentActivity = commentActivity;
    }

    @Override
    public void onClick(View view) {
        List<Comment> comments = commentActivity.adapter.getComments();
        // A null list stops here with a toast and leaves the button enabled.
        if (comments == null) {
            ToastUtils.show(commentActivity, R.string.activity_comment_failed);
            return;
        }
        // The button is disabled and blanked, and the spinner shown, until a callback restores
        // them; this blocks repeat submissions while the request is pending.
        commentActivity.confirmButton.setEnabled(false);
        commentActivity.confirmButton.setText("");
        commentActivity.progressBar.setVisibility(View.VISIBLE);

        OrderApiManager.getInstance().postComment(comments, new CommentSubmitCallback(this));
    }
}
