/*
 * Positive-button handler of the delete dialog: it closes the dialog, then asks ForumApi to delete
 * the post by its id, with DeletePostCallback handling the result.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.api.ForumApi;

class ConfirmDeletePostListener implements DialogInterface.OnClickListener {
    final ConfirmDeletePostClickListener parent;

    ConfirmDeletePostListener(ConfirmDeletePostClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ForumApi.getInstance().deletePost(parent.post.getId(), new DeletePostCallback(this));
    }
}
