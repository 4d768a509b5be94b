/*
 * Send button handler for a reply. Empty input shows a prompt toast; otherwise the activity sends
 * the reply. The keyboard's send action in StoreyEditorActionListener uses the same rule.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

class SendReplyClickListener implements android.view.View.OnClickListener {

    final PostReplyActivity activity;

    SendReplyClickListener(PostReplyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Only an empty string blocks the send; whitespace-only text is sent.
        if (TextUtils.isEmpty(activity.replyInput.getText().toString()))
            ToastUtils.show(activity.context, activity.getString(R.string.activity_post_reply_input_comment));
        else
            activity.sendReply();
    }
}
