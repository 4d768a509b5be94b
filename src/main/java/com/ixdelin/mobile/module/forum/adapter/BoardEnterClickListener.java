/*
 * Handles the enter button on a board row. When the board's isAttentionIn flag is false,
 * BoardActivity opens at once. When the flag is true, the server is asked through
 * getBoardAttention, and BoardEnterAttentionCallback picks the next step, which may lead through a
 * follow dialog to FollowThenEnterCallback. This object holds owner and board for that whole
 * callback chain.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.api.ForumApi;
import com.ixdelin.mobile.module.forum.login.LoginPromptDialog;
import com.ixdelin.mobile.module.forum.models.Board;

/**
 * Enter button on a board row. It needs a user token, otherwise the login prompt is shown.
 */
class BoardEnterClickListener implements View.OnClickListener {
    final BoardBannerAdapter owner;
    final Board board;

    BoardEnterClickListener(BoardBannerAdapter owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        String userToken = UserManager.getInstance().getSessionToken(owner.context);
        // An empty or null token counts as logged out, which leads to the login dialog.
        if (!TextUtils.isEmpty(userToken)) {
            if (!board.isAttentionIn()) {
                Intent intent = new Intent(owner.context, BoardActivity.class);
                intent.putExtra("intent_key_board_id", board.getId());
                owner.context.startActivity(intent);
            } else {
                // Runs asynchronously; the click returns at once, and the callback holds this
                // listener to reach the context and board later.
                ForumApi.getInstance().getBoardAttention(board.getId(), new BoardEnterAttentionCallback(this));
            }
        } else {
            LoginPromptDialog.showLoginDialog(owner.context);
        }
    }
}
