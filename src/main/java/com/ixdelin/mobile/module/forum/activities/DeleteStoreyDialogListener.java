/*
 * Confirm-button handler of the delete dialog. It sends the delete request for one reply id and
 * gives the callback the dialog and the list position to update once the server answers.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.forum.api.ForumApi;

class DeleteStoreyDialogListener implements android.content.DialogInterface.OnClickListener {

    final PostReplyActivity activity;
    final String replyId;
    final int position;

    DeleteStoreyDialogListener(PostReplyActivity activity, String replyId, int position) {
        this.activity = activity;
        this.replyId = replyId;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The dialog stays open until the request succeeds.
        ForumApi.getInstance().deleteReply(replyId, new DeleteStoreyCallback(this, dialog));
    }
}
