/*
 * Receives a page of product comments. Non-empty results are appended to the activity's comment
 * list and the total count is passed to the adapter. On failure the adapter is only asked to
 * redraw.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Comment;

class CommentResponseCallback implements ApiCallback<MaxResponse<Comment>> {

    final ProductDetailActivity activity;

    CommentResponseCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Comment> commentMaxResponse) {
        // An empty result leaves both the comment list and the review count unchanged.
        if (commentMaxResponse.getResults().size() > 0) {
            activity.comments.addAll(commentMaxResponse.getResults());
            activity.commentAdapter.setReviewCount(commentMaxResponse.getCount());
        }
    }

    @Override
    public void onFail(Throwable throwable) {
        activity.commentAdapter.notifyDataSetChanged();
    }
}
