/*
 * Shows three lists of the user's own content in one ListView and swaps among three adapters as
 * the tabs change. All three lists load at once in onCreate, whatever tab is showing. Each
 * anonymous callback appends its results and notifies its own adapter, so a tab shows whatever has
 * arrived so far. Only rows of the posts list open anything.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.adapter.MyReplyAdapter;
import com.ixdelin.mobile.module.forum.adapter.MyVoteAdapter;
import com.ixdelin.mobile.module.forum.adapter.PostListAdapter;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.MyReply;
import com.ixdelin.mobile.module.forum.models.MyVote;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

/**
 * My posts (with their boards and a delete link), my replies and my votes, one tab each.
 */
public class MyPostActivity extends ForumWrapperActivity implements TabLayout.OnTabSelectedListener,
        AdapterView.OnItemClickListener {

    /**
     * Each list belongs to the adapter built on it below; results are appended here and then the
     * adapter is notified.
     */
    private final ArrayList<Post> posts = new ArrayList<>();
    private final ArrayList<MyReply> replies = new ArrayList<>();
    private final ArrayList<MyVote> votes = new ArrayList<>();
    private PostListAdapter postAdapter;
    private MyReplyAdapter replyAdapter;
    private MyVoteAdapter voteAdapter;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_my_post);
        findViewById(R.id.my_post_back).setOnClickListener(new MyPostBackListener(this));
        listView = (ListView) findViewById(R.id.my_post_list);
        listView.setOnItemClickListener(this);
        postAdapter = new PostListAdapter(this, posts, true);
        replyAdapter = new MyReplyAdapter(this, replies);
        voteAdapter = new MyVoteAdapter(this, votes);
        // The posts adapter is set first to match the first tab.
        listView.setAdapter(postAdapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.my_post_tabs);
        // The order in which tabs are added fixes their positions as onTabSelected reads them: 0
        // posts, 1 replies, 2 votes.
        tabs.addTab(tabs.newTab().setText(R.string.activity_my_post_post));
        tabs.addTab(tabs.newTab().setText(R.string.activity_my_post_reply));
        tabs.addTab(tabs.newTab().setText(R.string.activity_my_post_vote));
        // Added after the tabs, so the first tab's selection when it is added is not reported; the
        // adapter set above already matches it.
        tabs.addOnTabSelectedListener(this);

        // Only page 0 is requested, and only once; nothing here loads later pages.
        ForumApi.getInstance().getMyPosts(UserManager.getInstance().getUserId(this), 0,
                new ApiCallback<MaxResponse<Post>>() {
                    @Override
                    public void onSuccess(MaxResponse<Post> response) {
                        // Appends without clearing; this callback is registered only once, in
                        // onCreate.
                        posts.addAll(response.getResults());
                        postAdapter.notifyDataSetChanged();
                    }
                });
        ForumApi.getInstance().getMyReplies(new ApiCallback<MaxResponse<MyReply>>() {
            @Override
            public void onSuccess(MaxResponse<MyReply> response) {
                replies.addAll(response.getResults());
                replyAdapter.notifyDataSetChanged();
            }
        });
        ForumApi.getInstance().getMyVotes(new ApiCallback<MaxResponse<MyVote>>() {
            @Override
            public void onSuccess(MaxResponse<MyVote> response) {
                votes.addAll(response.getResults());
                voteAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 shows posts, 1 shows replies, and any other value shows votes.
        listView.setAdapter(tab.getPosition() == 0 ? postAdapter : tab.getPosition() == 1 ? replyAdapter : voteAdapter);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * A post opens its page.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on replies or votes do nothing.
        if (parent.getAdapter() == postAdapter) {
            Intent intent = new Intent(this, PostDetailActivity.class);
            // The list has no header, so position indexes posts directly; "postId" is the extra
            // that PostDetailActivity reads.
            intent.putExtra("postId", posts.get(position).getId());
            startActivity(intent);
        }
    }
}
