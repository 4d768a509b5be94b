/*
 * Shows the likes and replies message lists as two ViewPager pages, with tappable tabs above them.
 * Unread counts arrive through the intent and become badges on the tabs.
 * MyMessagePageChangeListener, which holds this activity, handles each page as it is selected.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.BadgeView;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.TabFragmentAdapter;
import com.ixdelin.mobile.module.forum.fragments.MessageFragment;

/**
 * My messages: the likes on my posts, then the replies to my posts and replies. Each tab carries
 * its unread count until it is opened.
 */
public class MyMessageActivity extends ForumWrapperActivity implements View.OnClickListener {

    /**
     * Null when the tab had no unread count, so any code using them must check for null first.
     */
    BadgeView zanBadge;
    BadgeView replyBadge;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_my_message);
        findViewById(R.id.my_message_back).setOnClickListener(new MyMessageBackListener(this));
        TextView zanTab = (TextView) findViewById(R.id.my_message_zan_tab);
        TextView replyTab = (TextView) findViewById(R.id.my_message_reply_tab);
        zanTab.setOnClickListener(this);
        replyTab.setOnClickListener(this);
        // A missing extra reads as 0, which gives no badge.
        zanBadge = badge(zanTab, getIntent().getIntExtra("intent_key_unread_zan_count", 0));
        replyBadge = badge(replyTab, getIntent().getIntExtra("intent_key_unread_reply_count", 0));
        viewPager = (ViewPager) findViewById(R.id.my_message_pager);
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Page 0 is likes and page 1 is replies, the same order onClick uses to map the tabs.
        adapter.addFragment(MessageFragment.newInstance(true), zanTab.getText().toString());
        adapter.addFragment(MessageFragment.newInstance(false), replyTab.getText().toString());
        viewPager.setAdapter(adapter);
        MyMessagePageChangeListener pageListener = new MyMessagePageChangeListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        // ViewPager reports only changes of page: the first one is opened here.
        pageListener.onPageSelected(0);
    }

    /**
     * Returns null for a count of zero or below; a count of 3 gives a badge reading 3 at the right
     * middle of the tab.
     */
    private BadgeView badge(TextView tab, int count) {
        if (count <= 0) {
            return null;
        }
        BadgeView badgeView = new BadgeView(this);
        badgeView.setTargetView(tab);
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        badgeView.setBadgeCount(count);
        return badgeView;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the likes tab, which here means only the replies tab, selects page
        // 1.
        viewPager.setCurrentItem(v.getId() == R.id.my_message_zan_tab ? 0 : 1);
    }
}
