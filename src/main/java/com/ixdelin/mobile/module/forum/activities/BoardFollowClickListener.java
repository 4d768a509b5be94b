/*
 * Toggles whether the user follows a board. The action is chosen from the follow button's current
 * label rather than from a stored flag. The button is switched to its new state first, and then
 * the follow or unfollow request goes to ForumApi with a callback that holds this listener.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.view.View;

import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ForumApi;

class BoardFollowClickListener implements android.view.View.OnClickListener {

    final BoardActivity activity;

    BoardFollowClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A label that matches neither string does nothing.
        if (activity.followButton.getText().toString().equals(activity.getString(R.string.activity_board_info_follow_board))) {
            // The UI changes before the request returns, so the button shows the new state at
            // once.
            activity.updateFollowedState();
            ForumApi.getInstance().followBoard(activity.boardId, new BoardFollowCallback(this));
        } else if (activity.followButton.getText().toString().equals(activity.getString(R.string.activity_board_info_unfollow_board))) {
            if (activity.board != null) {
                activity.board.isAttentionIn();
            }
            activity.updateUnfollowedState();
            ForumApi.getInstance().unfollowBoard(activity.boardId, new BoardUnfollowCallback(this));
        }
    }
}
