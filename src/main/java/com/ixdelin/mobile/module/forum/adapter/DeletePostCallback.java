/*
 * Receives the result of the delete-post request and walks back through the listener chain to the
 * PostListAdapter. On failure it shows a toast; on success it removes the post from the adapter's
 * list and redraws the list.
 */
package com.ixdelin.mobile.module.forum.adapter;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;

import okhttp3.ResponseBody;

class DeletePostCallback implements ApiCallback<ResponseBody> {
    final ConfirmDeletePostListener parent;

    DeletePostCallback(ConfirmDeletePostListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.show(parent.parent.adapter.context,parent.parent.adapter.context.getString(R.string.activity_my_post_del_failed));
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        //刷新UI页面
        parent.parent.adapter.posts.remove(parent.parent.post);
        parent.parent.adapter.notifyDataSetChanged();
    }
}
