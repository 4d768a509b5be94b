/*
 * Adds the posts from each successful reply to BoardInfoActivity's posts list, creating the list
 * on first use, and then calls refresh(). A null response or a null results list shows the
 * post-fetch-failed toast. A failed request shows the same toast.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

class BoardPostsCallback implements ApiCallback<MaxResponse<Post>> {

    final BoardInfoActivity activity;

    BoardPostsCallback(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Post> object) {
        if(object != null && object.getResults() != null) {
            if(activity.posts == null)
                activity.posts = new ArrayList<>();
            // addAll appends rather than replaces, so posts from earlier replies stay in the list.
            // A reply delivered twice adds its posts twice.
            activity.posts.addAll(object.getResults());
            activity.refresh();
        } else {
            // The empty case shows two toasts in a row: this fixed text first, then the resource
            // string.
            ToastUtils.show("get post success,but none");
            ToastUtils.show(activity, R.string.activity_board_info_post_get_failed);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, R.string.activity_board_info_post_get_failed);
    }
}
