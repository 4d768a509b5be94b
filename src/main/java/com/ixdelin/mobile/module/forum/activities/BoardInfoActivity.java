/*
 * Shows one board, chosen by the id in "intent_key_board_id", as a list header above its posts.
 * onCreate wires the header buttons to listeners and starts three independent requests: the board,
 * its follow state and the first page of posts, each with a callback that holds this activity.
 * Those callbacks and listeners reach into the package-private fields, so boardInfo, the two
 * buttons and posts are shared state. refresh redraws the header from boardInfo and tells the
 * adapter that the post list changed.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.adapter.BoardInfoPostAdapter;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Board;
import com.ixdelin.mobile.module.forum.models.Post;

import java.util.ArrayList;

/**
 * A board's introduction and its hottest posts, with follow, unfollow and enter. The follow
 * button (followButton) shows while the board is not followed, the unfollow button
 * (unfollowButton) while it is.
 */
public class BoardInfoActivity extends ForumWrapperActivity {

    /**
     * Null until the board loads; refresh and the enter listener both check it before using it.
     */
    Board boardInfo;
    String boardId;
    View followButton;
    View unfollowButton;
    /**
     * This is the list handed to the adapter, and refresh only notifies the adapter, so new posts
     * have to be added to this same list.
     */
    ArrayList<Post> posts = new ArrayList<>();
    private View header;
    private BoardInfoPostAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_board_info);
        boardId = getIntent().getStringExtra("intent_key_board_id");
        findViewById(R.id.board_info_close).setOnClickListener(new BoardInfoCloseListener(this));
        ListView listView = (ListView) findViewById(R.id.board_info_list);
        // Inflated against the list so it gets the list's layout params, but not attached;
        // addHeaderView does the attaching.
        header = getLayoutInflater().inflate(R.layout.mforum_head_board_info, listView, false);
        followButton = header.findViewById(R.id.board_info_follow);
        unfollowButton = header.findViewById(R.id.board_info_unfollow);
        followButton.setOnClickListener(new BoardInfoFollowClickListener(this));
        unfollowButton.setOnClickListener(new BoardUnfollowClickListener(this));
        header.findViewById(R.id.board_info_enter).setOnClickListener(new BoardInfoEnterClickListener(this));
        listView.addHeaderView(header);
        adapter = new BoardInfoPostAdapter(this, posts);
        listView.setAdapter(adapter);
        // ListView positions count the header, so the first post arrives at position 1.
        listView.setOnItemClickListener(new BoardInfoItemClickListener(this));

        ForumApi.getInstance().getBoard(boardId, new BoardFetchCallback(this));
        ForumApi.getInstance().getBoardAttention(boardId, new BoardInfoAttentionCallback(this));
        ForumApi.getInstance().getBoardPosts(boardId, "-replyCount", 0, new BoardPostsCallback(this));
    }

    void refresh() {
        if (boardInfo != null) {
            ((TextView) header.findViewById(R.id.board_info_title)).setText(boardInfo.getTitle());
            ((TextView) header.findViewById(R.id.board_info_brief)).setText(boardInfo.getBrief());
            ((TextView) header.findViewById(R.id.board_info_counts)).setText(
                    String.format(getString(StringResources.forum_fragment_forum_follow_num), boardInfo.getFollowNum()) + "  "
                            + String.format(getString(StringResources.forum_fragment_forum_post_num), boardInfo.getPostNum()));
            com.squareup.picasso.Picasso.with(this).load(ImageUrlUtil.getImageUrl(boardInfo.getPic()))
                    .placeholder(DrawableResources.def_item).into((ImageView) header.findViewById(R.id.board_info_image));
        }
        // Runs even while boardInfo is null, so posts that arrive before the board still show.
        adapter.notifyDataSetChanged();
    }
}
