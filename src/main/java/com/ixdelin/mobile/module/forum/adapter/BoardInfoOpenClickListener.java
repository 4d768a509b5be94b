/*
 * Runs the same steps as BoardInfoClickListener: on a click it launches BoardInfoActivity from the
 * owning BoardListAdapter's context, with the bound board's id stored under "intent_key_board_id".
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardInfoOpenClickListener implements View.OnClickListener {

    private final BoardListAdapter owner;
    private final Board board;

    BoardInfoOpenClickListener(BoardListAdapter owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, BoardInfoActivity.class);
        intent.putExtra("intent_key_board_id", board.getId());
        owner.context.startActivity(intent);
    }

}
