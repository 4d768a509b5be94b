/*
 * Click handler bound to one Board that opens BoardActivity for it. It puts the board's id in the
 * intent under the key "intent_key_board_id" and starts the activity from the owning
 * BoardListAdapter's context, read at click time.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.forum.activities.BoardActivity;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardClickListener implements View.OnClickListener {

    private final BoardListAdapter owner;
    private final Board board;

    BoardClickListener(BoardListAdapter owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, BoardActivity.class);
        intent.putExtra("intent_key_board_id", board.getId());
        owner.context.startActivity(intent);
    }

}
