/*
 * Stores the post returned by the server on PostDetailActivity, builds its view and then starts
 * loading its replies.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Post;

class PostDetailLoadCallback implements ApiCallback<Post> {
    final PostDetailActivity activity;

    PostDetailLoadCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Post post) {

        // page is reset to 0 before loadReplies. The reply callbacks clear replies when page is 0,
        // so a reload replaces the old list instead of appending to it.
        activity.page = 0;
        activity.post = post;
        activity.initPostView();
        activity.loadReplies();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity.context, R.string.server_error);
    }

}
