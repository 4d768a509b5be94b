/*
 * Opens BoardInfoActivity for one Board, passing its id under "intent_key_board_id". It starts
 * from the context of the owning BoardListAdapter, which is read when the click happens rather
 * than when the listener is created.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardInfoClickListener implements View.OnClickListener {

    private final BoardListAdapter owner;
    private final Board board;

    BoardInfoClickListener(BoardListAdapter owner, Board board) {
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
