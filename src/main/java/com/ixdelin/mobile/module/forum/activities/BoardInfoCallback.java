/*
 * Stores a loaded board on the board screen and asks the screen to redraw. A null board or a
 * failed request only shows a toast and keeps the earlier board.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardInfoCallback implements ApiCallback<Board> {

    final BoardActivity activity;

    BoardInfoCallback(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Board board) {
        if (board != null) {
            // The board is assigned before refreshBoard so the redraw reads the new data.
            activity.board = board;
            activity.refreshBoard();
        } else {
            ToastUtils.show(activity, R.string.activity_board_info_get_failed);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, R.string.activity_board_info_get_failed);
    }
}
