/*
 * When the server confirms a zan on the post, updates the post's local state so the view matches
 * without reloading it. Errors only show a server-error toast and change nothing.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.User;

import okhttp3.ResponseBody;

class AddZanCallback implements ApiCallback<ResponseBody> {
    final PostDetailActivity activity;

    AddZanCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.show(activity.context, R.string.server_error);
    }

    @Override
    public void onSuccess(ResponseBody body) {
        ToastUtils.show(activity.context,
                activity.getString(R.string.activity_post_detail_add_zan_success));
        // The local copy is patched by hand: the flag is set, and a User built from the stored id,
        // nickname and icon is appended so that refreshZanView can draw it.
        activity.post.setIsZan(true);
        User mine = new User();
        mine.setId(activity.userId);
        mine.setNickname(UserManager.getInstance().getNickname(activity.context));
        mine.setIcon(UserManager.getInstance().getIcon(activity.context));
        activity.post.getZans().add(mine);
        // Runs last, after both the flag and the zan list have been updated.
        activity.refreshZanView();
    }
}
