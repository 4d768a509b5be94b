/*
 * Asks for confirmation before a post is deleted from the PostListAdapter list. The positive
 * button gets ConfirmDeletePostListener, which later reaches the adapter and the post through this
 * object; the negative button only closes the dialog.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Post;

class ConfirmDeletePostClickListener implements View.OnClickListener {
    final PostListAdapter adapter;
    final Post post;

    ConfirmDeletePostClickListener(PostListAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        new android.support.v7.app.AlertDialog.Builder(adapter.context)
                .setMessage(adapter.context.getString(R.string.activity_my_post_del_dialog_message))
                .setPositiveButton(R.string.activity_my_post_del, new ConfirmDeletePostListener(this))
                .setNegativeButton(R.string.activity_my_post_del_dialog_cancel,new CancelDeletePostListener(this))
                .show();
    }
}
