/*
 * Hides a recommended board's follow button and asks ForumApi to follow the board. It hands itself
 * to FollowBoardCallback, which reads these package-private fields to update the adapter or
 * restore the button.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.view.View;

import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.models.Board;

class FollowBoardClickListener implements View.OnClickListener {

    final BoardListAdapter owner;
    final BoardViewHolder holder;
    final Board board;

    FollowBoardClickListener(BoardListAdapter owner, BoardViewHolder holder, Board board) {
        this.owner = owner;
        this.holder = holder;
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        // Hidden before the request so the same board cannot be sent twice while it is pending;
        // only the callback's failure paths make it visible again.
        holder.followButton.setVisibility(View.GONE);
        ForumApi.getInstance().followBoard(board.getId(), new FollowBoardCallback(this));
    }

}
