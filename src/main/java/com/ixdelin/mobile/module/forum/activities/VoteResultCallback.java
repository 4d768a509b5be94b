/*
 * Takes the post fetched again after voting, stores it on PostDetailActivity, totals the votes
 * across its options, and rebuilds the vote list.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.VoteOptionAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;

class VoteResultCallback implements ApiCallback<Post> {
    final VoteCallback voteCallback;

    VoteResultCallback(VoteCallback voteCallback) {
        this.voteCallback = voteCallback;
    }

    @Override
    public void onSuccess(Post post) {
        voteCallback.activity.progressBar.setVisibility(View.GONE);
        voteCallback.activity.post = post;
        int voteCount = 0;
        // Option counts are strings. Empty ones are skipped and the rest are parsed and added; for
        // example, "3", "" and "5" give 8.
        for (Option option : voteCallback.activity.post.getOptions()) {
            if (!TextUtils.isEmpty(option.getVoteCount())) {
                voteCount += Integer.parseInt(option.getVoteCount());
            }
        }
        voteCallback.activity.voteCountText.setText(String.format(voteCallback.activity.context.getString(R
                        .string.activity_post_detail_vote_count),
                voteCount));
        // A new VoteOptionAdapter is built on the fresh post and its vote type, replacing the old
        // adapter.
        voteCallback.activity.voteAdapter = new VoteOptionAdapter(voteCallback.activity.context, voteCallback.activity.post, voteCallback.activity.post.getVoteType());
        voteCallback.activity.voteListView.setAdapter(voteCallback.activity.voteAdapter);
    }

    @Override
    public void onError(Throwable e) {
        voteCallback.activity.progressBar.setVisibility(View.GONE);
    }
}
