/*
 * Builds the board screen from a board id carried in the launching intent, then requests the board
 * and its follow state through two asynchronous ForumApi calls whose callbacks receive this
 * activity. The click and touch listeners are small classes that also hold this activity and call
 * back into its package-private methods, such as showMenu and finishScroll. The header and the
 * post pager share one vertical offset, from 0 down to minus maxHeaderOffset, so the posts always
 * start right under the header.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.forum.DrawableResources;
import com.ixdelin.mobile.module.forum.ForumDimens;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.StringResources;
import com.ixdelin.mobile.module.forum.adapter.TabFragmentAdapter;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.customscrollview.ScrollDirection;
import com.ixdelin.mobile.module.forum.customscrollview.TouchInterceptionLayout;
import com.ixdelin.mobile.module.forum.fragments.BoardPostFragment;
import com.ixdelin.mobile.module.forum.models.Board;

/**
 * A board: its header with the follow button, and its posts, newest and hottest, in two pages. A
 * drag first moves the header out of the way, then scrolls the posts.
 */
public class BoardActivity extends ForumWrapperActivity {

    /**
     * Null until set outside onCreate; showMenu returns early while it is null, and refreshBoard
     * needs it set.
     */
    Board board;
    String boardId;
    TextView followButton;
    Dialog menuDialog;
    View headerView;
    /**
     * How far the header can be pushed up, in pixels: the full header height minus the tabs that
     * stay visible.
     */
    int maxHeaderOffset;
    /**
     * The platform's scaled touch slop in pixels, the distance a finger must move before the
     * movement counts as a drag.
     */
    int touchSlop;
    boolean dragging;
    ScrollDirection scrollDirection = ScrollDirection.STOP;
    TabFragmentAdapter pagerAdapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mforum_activity_board);
        boardId = getIntent().getStringExtra("intent_key_board_id");
        headerView = findViewById(R.id.board_header);
        followButton = (TextView) findViewById(R.id.board_follow_btn);
        followButton.setOnClickListener(new BoardFollowClickListener(this));
        findViewById(R.id.board_back).setOnClickListener(new BoardBackListener(this));
        findViewById(R.id.board_menu).setOnClickListener(new BoardMenuClickListener(this));
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        // For example, a 200 px header with 48 px tabs gives 152, so a fully collapsed header
        // leaves only the tabs on screen.
        maxHeaderOffset = getResources().getDimensionPixelSize(ForumDimens.board_info_height) - (int) getMinHeaderHeight();
        TouchInterceptionLayout root = (TouchInterceptionLayout) findViewById(R.id.board_root);
        root.setTouchEventListener(new BoardScrollListener(this));

        viewPager = (ViewPager) findViewById(R.id.board_pager);
        ((FrameLayout.LayoutParams) viewPager.getLayoutParams()).bottomMargin = -maxHeaderOffset;
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // Both pages list this board's posts, ordered by creation time and by reply count
        // respectively.
        pagerAdapter.addFragment(BoardPostFragment.newInstance(boardId, "-createdAt", true),
                getString(R.string.activity_board_all));
        pagerAdapter.addFragment(BoardPostFragment.newInstance(boardId, "-replyCount", false),
                getString(R.string.activity_board_hot));
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.board_tabs)).setupWithViewPager(viewPager);

        // Nothing here orders the two responses, so the board details and the follow button may
        // update in either order.
        ForumApi.getInstance().getBoard(boardId, new BoardInfoCallback(this));
        ForumApi.getInstance().getBoardAttention(boardId, new BoardAttentionCallback(this));
    }

    /**
     * Fills the header from board, so it must run only after board is set; the counts line joins
     * the formatted follower and post counts with two spaces.
     */
    void refreshBoard() {
        ((TextView) findViewById(R.id.board_title)).setText(board.getTitle());
        ((TextView) findViewById(R.id.board_brief)).setText(board.getBrief());
        ((TextView) findViewById(R.id.board_counts)).setText(
                String.format(getString(StringResources.forum_fragment_forum_follow_num), board.getFollowNum()) + "  "
                        + String.format(getString(StringResources.forum_fragment_forum_post_num), board.getPostNum()));
        com.squareup.picasso.Picasso.with(this).load(ImageUrlUtil.getImageUrl(board.getPic()))
                .placeholder(DrawableResources.def_item).into((ImageView) findViewById(R.id.board_image));
    }

    void showFollowed() {
        followButton.setText(R.string.activity_board_info_unfollow_board);
    }

    void showUnfollowed() {
        followButton.setText(R.string.activity_board_info_follow_board);
    }

    /**
     * Shows the board as followed while the follow request runs.
     */
    void updateFollowedState() {
        showFollowed();
    }

    void updateUnfollowedState() {
        showUnfollowed();
    }

    /**
     * Offers a new post or a new vote in this board, once the board has loaded.
     */
    void showMenu() {
        if (board == null) {
            return;
        }
        // A new dialog is built on each call, and the field keeps only the latest one.
        menuDialog = new Dialog(this);
        menuDialog.setContentView(R.layout.mforum_dialog_board_menu);
        menuDialog.findViewById(R.id.board_menu_post).setOnClickListener(new BoardPostClickListener(this));
        menuDialog.findViewById(R.id.board_menu_vote).setOnClickListener(new BoardVoteClickListener(this));
        menuDialog.findViewById(R.id.board_menu_cancel).setOnClickListener(new BoardDismissClickListener(this));
        menuDialog.show();
    }

    /**
     * The height the header keeps when it is pushed up: its tabs.
     */
    float getMinHeaderHeight() {
        return getResources().getDimensionPixelSize(ForumDimens.tab_height);
    }

    View getCurrentView() {
        // Returns the root view of the fragment on the visible page; Fragment.getView is null
        // until that fragment has created its view.
        return pagerAdapter.getItem(viewPager.getCurrentItem()).getView();
    }

    /**
     * Moves the header, and the posts under it, all the way up (DOWN) or down (UP).
     */
    void finishScroll(ScrollDirection direction) {
        // With maxHeaderOffset 152, DOWN gives -152 (collapsed), UP gives 0 (expanded), and STOP
        // keeps the header's current offset, so nothing moves.
        float translationY = direction == ScrollDirection.DOWN ? -maxHeaderOffset
                : direction == ScrollDirection.UP ? 0 : headerView.getTranslationY();
        headerView.animate().translationY(translationY).start();
        // The pager goes to the same offset as the header so the posts stay attached to its bottom
        // edge.
        viewPager.animate().translationY(translationY).start();
    }
}
