/*
 * Opens the board info screen when a board row itself is clicked, passing the board id. A missing
 * session token shows the login prompt instead.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.UserManager;
import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.login.LoginPromptDialog;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardDetailClickListener implements View.OnClickListener {
    final BoardBannerAdapter owner;
    final Board board;

    BoardDetailClickListener(BoardBannerAdapter owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        String userToken = UserManager.getInstance().getSessionToken(owner.context);
        // An empty or null token is treated as logged out.
        if (!TextUtils.isEmpty(userToken)) {
            Intent intent = new Intent(owner.context, BoardInfoActivity.class);
            intent.putExtra("intent_key_board_id", board.getId());
            owner.context.startActivity(intent);
        } else {
            LoginPromptDialog.showLoginDialog(owner.context);
        }
    }
}
