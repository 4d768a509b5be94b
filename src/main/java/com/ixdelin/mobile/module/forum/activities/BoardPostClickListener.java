/*
 * Starts the post-writing screen with the current board under the "board" extra. It then closes
 * the menu dialog the action was picked from.
 */
package com.ixdelin.mobile.module.forum.activities;

import android.content.Intent;
import android.view.View;

class BoardPostClickListener implements View.OnClickListener {

    final BoardActivity activity;

    BoardPostClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendPostActivity.class);
        intent.putExtra("board", activity.board);
        activity.startActivity(intent);
        activity.menuDialog.dismiss();
    }
}
