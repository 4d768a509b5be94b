/*
 * Starts comment submission when the submit button is clicked, using the comments collected by the
 * activity's adapter.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.List;

class CommentSubmitClickListener implements View.OnClickListener {
    final CommentActivity activity;

    CommentSubmitClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null list from the adapter stops here with a failure toast, but an empty list is still
        // submitted.
        List<Comment> comments = activity.commentAdapter.getComments();
        if (comments == null) {
            ToastUtils.show(activity, ProductResourceIds.activity_comment_failed);
        } else {
            // Disables the button, clears its label and shows the progress view, so no second
            // upload starts until a callback restores them.
            activity.submitButton.setEnabled(false);
            activity.submitButton.setText("");
            activity.progressView.setVisibility(View.VISIBLE);
            ProductApi.getInstance().submitComments(comments, new CommentSubmitCallback(this));
        }
    }
}
