/*
 * Handles the server's answer to a new reply. If the reply is held for audit, only a toast is
 * shown; otherwise a Reply is built locally from the response and the current user and appended to
 * the list. In both cases the input is then cleared and a keyboard-hiding task is scheduled.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Reply;
import com.ixdelin.mobile.module.forum.models.ReplyResponse;
import com.ixdelin.mobile.module.forum.models.User;

import java.util.Date;

class ReplySubmitCallback implements ApiCallback<ReplyResponse> {
    final ReplyEditorActionListener editorListener;

    ReplySubmitCallback(ReplyEditorActionListener editorListener) {
        this.editorListener = editorListener;
    }

    @Override
    public void onSuccess(ReplyResponse replyResponse) {
        editorListener.activity.progressBar.setVisibility(View.GONE);
        if (replyResponse.isAudit()) {
            ToastUtils.show(editorListener.activity.context,
                    editorListener.activity.getString(R.string.activity_post_detail_reply_success));
        } else {
            Reply mine = new Reply();
            // createdAt arrives as a string of epoch milliseconds, which is parsed to a long and
            // formatted by MLUtils.dateToString.
            mine.setCreatedAt(MLUtils.dateToString(new Date(Long.parseLong(replyResponse.getCreatedAt()))));
            mine.setObjectId(replyResponse.getId());
            // replyUserId is set to the id of the post's admin user.
            mine.setReplyUserId(editorListener.activity.post.getAdminUser().getId());
            User user = new User();
            user.setId(editorListener.activity.userId);
            user.setNickname(UserManager.getInstance().getNickname(editorListener.activity.context));
            user.setIcon(UserManager.getInstance().getIcon(editorListener.activity.context));
            mine.setUser(user);
            // The new storey follows the last loaded reply. For example, if the last one is 7 the
            // new reply gets 8, and an empty list gives 1.
            if (editorListener.activity.replies.size() > 0) {
                mine.setStorey(editorListener.activity.replies.get(editorListener.activity.replies.size() - 1).getStorey() + 1);
            } else {
                mine.setStorey(1);
            }
            mine.setContent(editorListener.activity.replyInput.getText().toString());
            editorListener.activity.replies.add(mine);
            editorListener.activity.replyAdapter.notifyDataSetChanged();
        }
        editorListener.activity.replyInput.setText("");
        // The 100 ms delay posts HideKeyboardRunnable on the activity's handler instead of running
        // it at once.
        editorListener.activity.handler.postDelayed(new HideKeyboardRunnable(this), 100);
    }

    @Override
    public void onError(Throwable e) {
        // On error the input text is kept, so the user can send it again.
        editorListener.activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(editorListener.activity.context, R.string.server_error);
    }
}
