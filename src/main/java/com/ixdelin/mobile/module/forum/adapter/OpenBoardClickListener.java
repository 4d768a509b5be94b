/*
 * Starts BoardInfoActivity for the tapped board and passes the board id under the
 * "intent_key_board_id" extra. The search adapter supplies the context that builds the intent and
 * starts the activity.
 */
package com.ixdelin.mobile.module.forum.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.forum.activities.BoardInfoActivity;
import com.ixdelin.mobile.module.forum.models.Board;

class OpenBoardClickListener implements View.OnClickListener {
    final BoardSearchAdapter adapter;
    final Board board;

    OpenBoardClickListener(BoardSearchAdapter adapter, Board board) {
        this.adapter = adapter;
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BoardInfoActivity.class);
        intent.putExtra("intent_key_board_id", board.getId());
        adapter.context.startActivity(intent);
    }
}
