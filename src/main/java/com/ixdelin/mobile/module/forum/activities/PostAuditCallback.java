/*
 * Sets PostDetailActivity's hasMatchingPost flag when the server reports at least one matching
 * post.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Post;

class PostAuditCallback implements ApiCallback<MaxResponse<Post>> {
    final PostDetailActivity activity;

    PostAuditCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Post> postMaxResponse) {
        // The flag is only ever set to true here. A zero count or an error leaves it at its
        // previous value.
        if (postMaxResponse.getCount() > 0) {
            activity.hasMatchingPost = true;
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
