package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.api.ForumApi;

/**
 * Follows the board, but only after a first load has set boardInfo.
 */
class BoardInfoFollowClickListener implements View.OnClickListener {

    final BoardInfoActivity activity;

    BoardInfoFollowClickListener(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.boardInfo != null) {
            // The unfollow button shows in place of the follow button before the reply arrives.
            activity.unfollowButton.setVisibility(View.VISIBLE);
            activity.followButton.setVisibility(View.GONE);
            ForumApi.getInstance().followBoardFromInfo(activity.boardId, new BoardInfoFollowCallback(this));
        }
    }
}
