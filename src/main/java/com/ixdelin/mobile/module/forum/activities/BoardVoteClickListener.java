/*
 * Starts the vote-writing screen with the current board under the "board" extra, then closes the
 * menu dialog the action was picked from.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

class BoardVoteClickListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardVoteClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendVoteActivity.class);
        intent.putExtra("board", activity.board);
        activity.startActivity(intent);
        activity.menuDialog.dismiss();
    }
}
