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
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.actionButton.setVisibility(View.GONE);
        ForumApi.getInstance().unfollowBoard(activity.boardId,
                new BoardInfoUnfollowCallback(this));
    }
}
