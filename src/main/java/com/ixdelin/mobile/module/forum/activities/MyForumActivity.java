package com.ixdelin.mobile.module.forum.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.BadgeView;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ForumApi;

/**
 * My forum: my posts, my follows, and my messages with the number of unread likes and replies.
 */
public class MyForumActivity extends ForumWrapperActivity {

    int unreadZanCount;
    int unreadReplyCount;
    BadgeView badgeView;
    TextView messageText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_my_forum);
        messageText = (TextView) findViewById(R.id.my_forum_message);
        messageText.setOnClickListener(new MyForumMessageClickListener(this));
        findViewById(R.id.my_forum_post).setOnClickListener(new MyForumPostClickListener(this));
        findViewById(R.id.my_forum_follow).setOnClickListener(new MyForumFollowClickListener(this));
        findViewById(R.id.my_forum_back).setOnClickListener(new MyForumBackListener(this));
    }

    /**
     * The unread counts change while the messages are open, so they load each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ForumApi.getInstance().getMyForumCount(new MyForumCountCallback(this));
    }
}
