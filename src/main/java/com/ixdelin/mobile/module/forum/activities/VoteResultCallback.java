package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.VoteOptionAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Option;
import com.ixdelin.mobile.module.forum.models.Post;

class VoteResultCallback implements ApiCallback<Post> {
    final VoteCallback postDetailCallback;

    VoteResultCallback(VoteCallback voteCallback) {
        this.postDetailCallback = voteCallback;
    }

    @Override
    public void onSuccess(Post post) {
        postDetailCallback.activity.progressBar.setVisibility(View.GONE);
        postDetailCallback.activity.post = post;
        int voteCount = 0;
        for (Option option : postDetailCallback.activity.post.getOptions()) {
            if (!TextUtils.isEmpty(option.getVoteCount())) {
                voteCount += Integer.parseInt(option.getVoteCount());
            }
        }
        postDetailCallback.activity.voteCountText.setText(String.format(postDetailCallback.activity.context.getString(R
                        .string.activity_post_detail_vote_count),
                voteCount));
        postDetailCallback.activity.voteAdapter = new VoteOptionAdapter(postDetailCallback.activity.context, postDetailCallback.activity.post, postDetailCallback.activity.post.getVoteType());
        postDetailCallback.activity.voteListView.setAdapter(postDetailCallback.activity.voteAdapter);
    }

    @Override
    public void onError(Throwable e) {
        postDetailCallback.activity.progressBar.setVisibility(View.GONE);
    }
}
