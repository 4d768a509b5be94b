/*
 * Dialog button listener that asks the server to delete one reply. It carries the type, storey and
 * replyIndex that DeleteReplyCallback needs to remove the same entry locally.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.api.ForumApi;

class DeleteReplyDialogListener implements DialogInterface.OnClickListener {

    final PostDetailActivity activity;
    final String replyId;
    final int type;
    final int storey;
    final int replyIndex;

    DeleteReplyDialogListener(PostDetailActivity activity, String replyId, int type, int storey, int replyIndex) {
        this.activity = activity;
        this.replyId = replyId;
        this.type = type;
        this.storey = storey;
        this.replyIndex = replyIndex;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored, so any button that has this listener attached sends the delete.
        ForumApi.getInstance().deleteReply(replyId, new DeleteReplyCallback(this, dialog));
    }
}
