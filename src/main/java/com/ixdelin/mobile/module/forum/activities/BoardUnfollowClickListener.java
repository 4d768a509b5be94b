package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.api.ForumApi;

class BoardUnfollowClickListener implements View.OnClickListener {

    final BoardInfoActivity activity;

    BoardUnfollowClickListener(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the not-followed views before the reply arrives. BoardInfoUnfollowCallback restores
        // the followed views if the request fails.
        activity.followButton.setVisibility(View.VISIBLE);
        activity.unfollowButton.setVisibility(View.GONE);
        ForumApi.getInstance().unfollowBoard(activity.boardId,
                new BoardInfoUnfollowCallback(this));
    }
}
