/*
 * Takes the result of a board fetch for BoardInfoActivity. A non-null board is stored in the
 * activity's boardInfo field and the screen is redrawn through refresh(). A null result or a
 * failed request only shows the board-fetch-failed toast and leaves boardInfo as it was.
 */
package com.ixdelin.mobile.module.forum.activities;

import com.ixdelin.mobile.module.common.utils.ToastUtils;
import com.ixdelin.mobile.module.forum.R;
import com.ixdelin.mobile.module.forum.api.ApiCallback;
import com.ixdelin.mobile.module.forum.models.Board;

class BoardFetchCallback implements ApiCallback<Board> {

    final BoardInfoActivity activity;

    BoardFetchCallback(BoardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Board object) {
        if(object != null) {
            // The board is stored before refresh() is called, so the redraw reads the new board.
            activity.boardInfo = object;
            activity.refresh();
        }
        else
            ToastUtils.show(activity, R.string.activity_board_info_get_failed);
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.show(activity, R.string.activity_board_info_get_failed);
    }
}
