/*
 * When the server confirms a zan was removed, clears the post's zan flag and drops the current
 * user from its local zan list before redrawing.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.User;

import java.util.Iterator;

import okhttp3.ResponseBody;

class DeleteZanCallback implements ApiCallback<ResponseBody> {
    final PostDetailActivity activity;

    DeleteZanCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity.context, R.string.server_error);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        ToastUtils.show(activity.context, activity.getString(R.string.activity_post_detail_delte_zan_success));
        activity.post.setIsZan(false);
        // iterator.remove is used because removing through the list while a for-each loop is
        // running over it would throw ConcurrentModificationException. Every entry whose id equals
        // userId is removed, not only the first one.
        Iterator<User> iterator = activity.post.getZans().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getId().equals(activity.userId)) {
                iterator.remove();
            }
        }
        activity.refreshZanView();
    }
}
