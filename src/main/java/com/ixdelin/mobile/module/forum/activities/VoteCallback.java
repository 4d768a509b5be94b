/*
 * After a vote succeeds, disables the vote button and fetches the post again so that
 * VoteResultCallback can show the new counts.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;

import okhttp3.ResponseBody;

class VoteCallback implements ApiCallback<ResponseBody> {
    final PostDetailActivity activity;

    VoteCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        // The progress bar is not hidden here. It stays visible until VoteResultCallback finishes,
        // either way.
        activity.voteButton.setEnabled(false);
        ForumApi.getInstance().getPost(activity.postId, new VoteResultCallback(this));
    }
}
