/*
 * Adds a page of replies from the server to PostDetailActivity's list, with the same paging steps
 * as ReplyListCallback.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Reply;

class ReplyRefreshCallback implements ApiCallback<MaxResponse<Reply>> {
    final PostDetailActivity activity;

    ReplyRefreshCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Reply> replyMaxResponse) {
        activity.progressBar.setVisibility(View.GONE);
        activity.replyCount = replyMaxResponse.getCount();
        // page 0 means a fresh load: the old replies are cleared first, and otherwise the results
        // are appended.
        if (activity.page == 0) {
            activity.replies.clear();
        }
        activity.replies.addAll(replyMaxResponse.getResults());
        activity.page++;
        // isLoading is reset on both paths, so a failed request does not block later loads.
        activity.isLoading = false;
        activity.replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
    }
}
