/*
 * Lets the keyboard's send action submit a reply, with the same empty-input check as the send
 * button. The send action is always reported as handled, even when only a toast shows, and every
 * other action is passed on.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;

class StoreyEditorActionListener implements android.widget.TextView.OnEditorActionListener {

    final PostReplyActivity activity;

    StoreyEditorActionListener(PostReplyActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = true;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            if (TextUtils.isEmpty(activity.replyInput.getText().toString())) {
                ToastUtils.show(activity.context, activity.getString(R.string.activity_post_reply_input_comment));
            } else {
                activity.sendReply();
            }
        } else {
            // Returning false lets the text view apply its default handling.
            handled = false;
        }
        return handled;
    }
}
