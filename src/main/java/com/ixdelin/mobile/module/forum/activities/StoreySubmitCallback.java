/*
 * Handles the result of posting a reply to a storey. The progress bar is hidden in both the
 * success and failure paths. On success, a reply under review gives only a toast, while an
 * accepted reply is built locally from the signed-in user and the server's id and time, then
 * appended to the shown list. The input is then cleared and the keyboard hidden after a short
 * delay.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.models.Reply;
import com.ixdelin.mobile.module.forum.models.ReplyResponse;
import com.ixdelin.mobile.module.forum.models.User;

import java.util.Date;

class StoreySubmitCallback implements com.ixdelin.mobile.module.forum.api.ApiCallback<ReplyResponse> {
    final PostReplyActivity activity;

    StoreySubmitCallback(PostReplyActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ReplyResponse response) {
        activity.progressBar.setVisibility(View.GONE);
        // Set before the audit check, so it holds for replies under review and for shown replies
        // alike.
        activity.hasReplied = true;
        if (response.isAudit()) {
            ToastUtils.show(activity.context, activity.getString(R.string.activity_post_detail_reply_success));
        } else {
            activity.newStorey = new Reply.ReplyStorey();
            User user = new User();
            user.setId(UserManager.getInstance().getUserId(activity.context));
            user.setNickname(UserManager.getInstance().getNickname(activity.context));
            user.setIcon(UserManager.getInstance().getIcon(activity.context));
            activity.newStorey.setUser(user);
            activity.newStorey.setObjectId(response.getId());
            // Read here before the input is cleared below; this order keeps the text that was
            // sent.
            activity.newStorey.setContent(activity.replyInput.getText().toString());
            activity.newStorey.setPostId(activity.postId);
            // createdAt is read as epoch milliseconds in a string, and a non-numeric value makes
            // parseLong throw.
            activity.newStorey.setCreatedAt(MLUtils.dateToString(new Date(Long.parseLong(response.getCreatedAt()))));
            User repliedUser = new User();
            // Only the id of the replied-to user is filled in.
            repliedUser.setId(activity.reply.getUser().getId());
            activity.newStorey.setReplyUser(repliedUser);
            activity.storeys.add(activity.newStorey);
            activity.adapter.notifyDataSetChanged();
        }
        activity.replyInput.setText("");
        // Waits 100 ms before hiding the keyboard.
        activity.rootView.postDelayed(new HideKeyboardAfterReplyRunnable(this), 100L);
    }

    public void onFailure(Throwable throwable) {
        activity.progressBar.setVisibility(View.GONE);
        // The input is kept on failure, so the same text can be sent again.
        ToastUtils.show(activity.context, R.string.server_error);
    }
}
