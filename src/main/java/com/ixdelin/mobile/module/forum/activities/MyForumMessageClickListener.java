/*
 * Opens MyMessageActivity and passes the unread zan and reply counts in extras. These are the
 * values MyForumCountCallback last stored on the activity.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

class MyForumMessageClickListener implements View.OnClickListener {

    final MyForumActivity activity;

    MyForumMessageClickListener(MyForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyMessageActivity.class);
        intent.putExtra("intent_key_unread_zan_count", activity.unreadZanCount)
                .putExtra("intent_key_unread_reply_count", activity.unreadReplyCount);
        activity.startActivity(intent);
    }
}
